package com.renremex.listen.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renremex.util.BitmapCallback;
import com.renremex.listen.App;
import com.renremex.listen.BookDetail;
import com.renremex.listen.CacheManager;
import com.renremex.listen.R;
import com.renremex.listen.base.LifecycleListener;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.BookType;
import com.renremex.listen.model.Playlist;
import com.renremex.listen.net.Logger;
import com.renremex.listen.net.NetworkUtil;
import com.renremex.listen.service.PlayCallback;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged book list for a category that reads a cached response first and registers itself for play
 * callbacks while resumed.
 */
public class BaseBookListView extends TemplateListView
	implements BitmapCallback,LifecycleListener,PlayCallback {
	
	BookType category;
	
	/**
	 * Does not load; a subclass sets its own fields and then calls loadData itself.
	 */
	public BaseBookListView(Context context){
		super(context);
	}//end method
	
	public BaseBookListView(Context context,BookType category) {
		super(context);
		this.category=category;
		pageLoader.startLoad(1, 20);
	}//end constructor
	
	/**
	 * Needs a non-null category; subclasses without one must override this.
	 */
	protected String buildListUrl(int curpage,int pageSize){
		return "http://audiobook-server.example/json/listen/listen_list.jsp"+
		"?cateId="+category.id+
		"&type="+category.type+
		"&p="+curpage+
		"&size="+pageSize;
	}//end method
	
	@Override
	public final void onPause() {
		App.getInstance().setService((PlayCallback)null);
	}//end method

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String url) {
		if(bitmap==null) return;
		//获取该条item上的coverView
		View view = listView.findViewWithTag(url);
		if(view!=null) ((ImageView)view).setImageBitmap(bitmap);
	}//end method

	@Override
	public final void onBuffering(Playlist playlist, int percent) {}

	@Override
	public final void onDestroy() {}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		Book book=(Book) adapterView.getItemAtPosition(position);
		BookDetail.start(getContext(), book);
	}//end method
	
	@SuppressWarnings({"rawtypes","unchecked"})
	@Override
	protected final ArrayList loadData(int curpage, int pageSize) {
		ArrayList books=new ArrayList();
		final String url=buildListUrl(curpage, pageSize);
		//优先读取缓存数据
		String json=CacheManager.getInstance().get(url);
		if(TextUtils.isEmpty(json)){
		//获取书籍列表,返回类型JSONArray
		Logger.info("NET BOOK_LIST:"+url);
		HttpEntity entity=NetworkUtil.httpGet(getContext(), url);
		// A request failure gives null and the page counts as failed.
		if(entity==null) return null;
			try {
				json=EntityUtils.toString(entity);
			} catch (ParseException e) {
				Logger.error(BaseBookListView.class, e.getMessage());
				e.printStackTrace();
			} catch (IOException e) {
				Logger.error(BaseBookListView.class, e.getMessage());
				e.printStackTrace();
			}//end try
		}//end if
			
			if(TextUtils.isEmpty(json)) return null;
			Logger.info(BaseBookListView.class, json);
			JSONArray jsonArray=null;
			JSONObject jsonObject=null;
			try {
				jsonArray=new JSONArray(json);
				int length = jsonArray.length();
				for(int i=0;i!=length;++i){
					jsonObject = jsonArray.getJSONObject(i);
					Book book = new Book();
					book.id=jsonObject.getInt("id");
					book.name=jsonObject.getString("name");
					// Without a category the book's type is left at its default.
					if(category!=null) book.type=category.type;
					book.count=jsonObject.getInt("count");
					book.largeName=jsonObject.getString("largeName");
					book.smallName=jsonObject.getString("smallName");
					book.coverUrl=jsonObject.getString("picture");
					book.detail=jsonObject.getString("memo");
					books.add(book);
				}//end for
				// Caching happens only after the whole page parses, so a malformed reply is not
				// stored.
				CacheManager.getInstance().put(url, json);
				return books;
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.error(BaseBookListView.class, e.getMessage());
			}
			return null;
	}//end method
	
	@Override
	public final void onResume() {
		App.getInstance().setService(this);
	}//end method

	/**
	 * 绑定item view
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected final void bindView(int position, View view, boolean isScrolling) {
		final Book book =(Book) getAdapter().getItem(position);
		((TextView)view.findViewById(R.id.title)).setText(book.name);
		((TextView)view.findViewById(R.id.count)).setText(book.detail);
		ImageView coverView=((ImageView)view.findViewById(R.id.cover));
		App app=App.getInstance();
		if(app.ready){
			coverView.setTag(book.coverUrl);
			if(TextUtils.isEmpty(book.coverUrl)){
				coverView.setVisibility(View.VISIBLE);
				coverView.setImageResource(R.drawable.nocover);
			}else{
				coverView.setVisibility(View.VISIBLE);
				Bitmap bitmap = app.coverCache.get(book.coverUrl);
				if(bitmap==null){
					// Fetching is skipped during scrolling; the loading cover stays until the row
					// is bound again when not scrolling.
					if(!isScrolling) app.coverCache.fetch(book.coverUrl, this);
					coverView.setImageResource(R.drawable.loadincover);
				}else{
					coverView.setImageBitmap(bitmap);
				}//end if
			}//end if
		}else{
			coverView.setTag(null);
			coverView.setVisibility(View.GONE);
		}//end if
		TextView sourceButton=((TextView) view.findViewById(R.id.source));
		sourceButton.setTag(book);
		// The book travels in the view's tag, so the listener reads the current row's book even
		// after the row is recycled.
		sourceButton.setOnClickListener(new BookSourceClickListener(this));
	}//end method

	@Override
	public final void onProgress(Playlist playlist, int position) {
	}//end method

	@Override
	protected final View createView() {
		return View.inflate(getContext(), R.layout.item_listbook, null);
	}//end method

	@Override
	public final void onStateChanged(int state) {
		getAdapter().notifyDataSetChanged();
	}//end method
	
}//end class
