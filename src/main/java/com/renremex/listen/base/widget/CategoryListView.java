/*
 * Single-page list of book categories. With no parent category it shows the top-level list: this
 * is read from a private file, with the bundled raw resource as fallback, and a LargeListLoader is
 * started to refresh that file in the background. With a parent it shows that parent's
 * sub-categories, taken from the cache or downloaded. Clicking a top-level entry opens the search
 * screen or the list screen according to its type. Clicking a sub-category opens search using the
 * parent's type.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renremex.listen.R;
import com.renremex.listen.base.widget.list.AsynListView;
import com.renremex.listen.model.BookType;
import com.renremex.listen.net.Logger;
import com.renremex.listen.net.NetworkUtil;
import com.renremex.listen.CacheManager;
import com.renremex.listen.ui.CommonListActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListView extends AsynListView {
	
	BookType category;
	
	public CategoryListView(final Context context,BookType category) {
		super(context);
		this.category=category;
		pageLoader.startLoad(1, 20);
	}//end constructor
	
	/**
	 * Every call starts a LargeListLoader that may rewrite largelist.json, so a freshly downloaded
	 * list appears only on a later load, not this one.
	 */
	private List loadList(){
		//先从文件中读取,如果文件中没有,则从资源中加载一份
		//并更新file的内容
		String json=null;
		try {
			json = NetworkUtil.readStream(getContext().openFileInput("largelist.json"));
		} catch (FileNotFoundException e) {
			// When the file is missing, json stays null and parseLargeList returns null, which
			// triggers the raw-resource fallback.
			e.printStackTrace();
		}
		List bookTypes = parseLargeList(json);
		if(bookTypes==null){
			json=NetworkUtil.readStream(getContext().getResources().openRawResource(R.raw.largelist));
			bookTypes=parseLargeList(json);
		}
		new LargeListLoader(this).execute();
		return bookTypes;
	}//end method
	
	@SuppressWarnings({"rawtypes","unchecked"})
	static List parseLargeList(String json){
		List bookTypes=new ArrayList();
		if(!TextUtils.isEmpty(json)){
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(json);
					int length = jsonArray.length();
					for(int i=0;i!=length;++i){
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						BookType bookType = new BookType();
						bookType.id=jsonObject.getInt("largeId");
						bookType.name=jsonObject.getString("largeName");
						bookType.type=jsonObject.getInt("type");
						bookType.count=jsonObject.getInt("count");
						//largeId为-1和-2的分类不加入列表
						if(bookType.id!=-1 && bookType.id!=-2) bookTypes.add(bookType);
					}//end for
					return bookTypes;
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.error(LargeListLoader.class, e.getMessage());
				}//end try
		}//end if
		return null;
	}//end method

	@Override
	protected final View getItemView(int position, View view, boolean isScrolling) {
		// Reuses the recycled row when one is given and inflates a new one only otherwise.
		if (view==null) view=View.inflate(getContext(), R.layout.item_booktype, null);
		BookType bookType = (BookType) getAdapter().getItem(position);
		((TextView)view.findViewById(R.id.title)).setText(bookType.name);
		((TextView)view.findViewById(R.id.count)).setText(""+bookType.count);
		return view;
	}//end method

	@SuppressWarnings({"rawtypes","unchecked"})
	@Override
	protected final ArrayList loadData(int curpage, int pageSize) {
		ArrayList bookTypes;
		// The whole category list arrives in one reply, so every page after the first is empty.
		if(curpage>1) return new ArrayList();
		//category为空时获取大分类列表,否则获取该大分类下的子分类列表
		if(category==null){
			bookTypes = (ArrayList) loadList();
		}else{
			bookTypes=new ArrayList();
			final String url="http://audiobook-server.example/json/listen/small_list.jsp"+
			"?largeId="+category.id;
			Logger.info("TYPE_LIST:"+url);
			// This key is built from the parent id, unlike the page URL keys used by
			// BaseBookListView.
			final String cacheKey="TYPE_LIST_"+category.id;
			String json=CacheManager.getInstance().get(cacheKey);
			if(TextUtils.isEmpty(json)){
				Context context=getContext();
				// A null context means the view can no longer make the request, so the method
				// returns null.
				if(context==null) return null;
				HttpEntity entity=NetworkUtil.httpGet(context, url);
				if(entity==null) return null;
				try {
					json=EntityUtils.toString(entity);
				} catch (ParseException e) {
					Logger.error(CategoryListView.class, e.getMessage());
					e.printStackTrace();
				} catch (IOException e) {
					Logger.error(CategoryListView.class, e.getMessage());
					e.printStackTrace();
				}
			}//end if
			if(TextUtils.isEmpty(json)) return null;
			Logger.info(CategoryListView.class, json);
			JSONArray jsonArray=null;
			JSONObject jsonObject=null;
			try {
				jsonArray=new JSONArray(json);
				int length = jsonArray.length();
				for(int i=0;i!=length;++i){
					jsonObject = jsonArray.getJSONObject(i);
					BookType bookType = new BookType();
					bookType.id=jsonObject.getInt("smallId");
					bookType.name=jsonObject.getString("smallName");
					// The fixed type 1 here is replaced by the parent's type in onItemClick.
					bookType.type=1;
					bookType.count=jsonObject.getInt("count");
					// Zero-count sub-categories are dropped here. The cached JSON still holds
					// them, so they are filtered again on every parse.
					if(bookType.count==0) continue;
					bookTypes.add(bookType);
				}
				// Cached only once the reply parses, so a malformed one is fetched again next time.
				CacheManager.getInstance().put(cacheKey, json);
				return bookTypes;
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.error(CategoryListView.class, e.getMessage());
			}
			return null;
		}//end if
		return bookTypes;
	}//end method

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		BookType bookType=(BookType) adapterView.getItemAtPosition(position);
		// A top-level entry whose type is neither 0 nor 1 does nothing when clicked.
		if(category==null){
			if(bookType.type==1) CommonListActivity.startWithSearch(getContext(), bookType);
			else if(bookType.type==0) CommonListActivity.startWithList(getContext(), bookType);
		}else{
			// A copy carries the parent's type, so the BookType held by the adapter stays
			// unchanged.
			BookType copy = new BookType();
			copy.id=bookType.id;
			copy.name=bookType.name;
			copy.count=bookType.count;
			copy.type=category.type;
			CommonListActivity.startWithSearch(getContext(), copy);
		}//end if
	}//end method

}//end class
