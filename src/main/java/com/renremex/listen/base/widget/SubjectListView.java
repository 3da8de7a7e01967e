/*
 * An AsynListView of subjects that starts loading page 1, 20 items, as soon as it is built.
 * loadData returns the whole subject feed: it reads the cached JSON first, or fetches it over HTTP
 * and caches it after a full parse. Rows show a name, a memo and a cover. Cover images come from
 * the app's coverCache, with this view as the callback. Each ImageView is tagged with its picture
 * URL so onBitmapLoaded can find the matching row. Tapping a row opens that subject's book list.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renremex.util.BitmapCallback;
import com.renremex.listen.App;
import com.renremex.listen.CacheManager;
import com.renremex.listen.R;
import com.renremex.listen.base.widget.list.AsynListView;
import com.renremex.listen.model.Subject;
import com.renremex.listen.net.Logger;
import com.renremex.listen.net.NetworkUtil;
import com.renremex.listen.ui.SubjectBookActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class SubjectListView extends AsynListView implements BitmapCallback {

	public SubjectListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Both constructors start the first load right away.
		pageLoader.startLoad(1, 20);
	}

	public SubjectListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pageLoader.startLoad(1, 20);
	}

	/**
	 * Builds or reuses a subject_item row and fills it from the adapter item at this position.
	 */
	@Override
	protected final View getItemView(int position, View convertView, boolean isScrolling) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.subject_item, null);
		Subject subject = (Subject)getAdapter().getItem(position);
		TextView nameView = (TextView)convertView.findViewById(R.id.subject_name);
		TextView memoView = (TextView)convertView.findViewById(R.id.subjectlist_memo);
		// The first row's memo is overwritten on the model object itself with a fixed Chinese
		// text, each time the row is bound.
		if (position == 0) subject.memo = "这里有小编精心为您推荐的书籍";
		memoView.setText(subject.memo);
		nameView.setText(subject.name);
		ImageView imageView = (ImageView)convertView.findViewById(R.id.subjectlist_image);
		// While the app is not ready, the image is hidden and its tag cleared, so late bitmaps
		// can't match this row.
		if (App.getInstance().ready) {
			// The tag is set before any fetch, so a recycled row takes on its new URL and the old
			// callback no longer finds it.
			imageView.setTag(subject.picture);
			imageView.setVisibility(VISIBLE);
			// Row 0 always uses the head_subject drawable; rows with no picture use the book
			// drawable.
			if (position == 0)
				imageView.setImageResource(R.drawable.head_subject);
			else if (TextUtils.isEmpty(subject.picture))
				imageView.setImageResource(R.drawable.book);
			else {
				imageView.setVisibility(VISIBLE);
				Bitmap bitmap = App.getInstance().coverCache.get(subject.picture);
				// On a cache miss, a fetch starts with this as the callback and a placeholder is
				// shown until onBitmapLoaded fills in the image.
				if (bitmap == null) {
					App.getInstance().coverCache.fetch(subject.picture, this);
					imageView.setImageResource(R.drawable.book_default);
				} else
					imageView.setImageBitmap(bitmap);
			}
		} else {
			imageView.setTag(null);
			imageView.setVisibility(GONE);
		}
		return convertView;
	}

	/**
	 * A non-null result hides the loader footer. A null result, meaning the load failed, leaves
	 * the footer shown.
	 */
	@Override
	public final void onDataLoaded(int page, int pageSize, ArrayList results) {
		super.onDataLoaded(page, pageSize, results);
		if (results != null)
			pageLoader.hideFooter();
	}
	
	/**
	 * The row is looked up by its URL tag. If the row has scrolled away or been rebound to another
	 * URL, it isn't found and the bitmap is dropped.
	 */
	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) {
			ImageView imageView = (ImageView)listView.findViewWithTag(url);
			if (imageView != null) imageView.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * The page and pageSize arguments are ignored, and the full feed comes back as a single list.
	 * It returns null on a parse error, on any entry that Subject.fromJson rejects, or on a failed
	 * or empty HTTP response.
	 */
	@Override
	protected final ArrayList loadData(int page, int pageSize) {
		// SUBJECT_FEED is both the cache key and the request URL.
		String json = CacheManager.getInstance().get(SUBJECT_FEED);
		ArrayList list = new ArrayList();
		// A non-empty cached copy is used without contacting the network. If the cached JSON won't
		// parse, the method ends by returning null.
		if (!TextUtils.isEmpty(json))
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); ++i) {
					Subject subject = Subject.fromJson(array.getJSONObject(i));
					// One bad entry rejects the whole list instead of skipping that entry.
					if (subject == null) 
						return null;
					list.add(subject);
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		else {
			// Network path, used when nothing is cached.
			HttpEntity httpEntity = NetworkUtil.httpGet(getContext(), SUBJECT_FEED);
			if (httpEntity != null) {
				try {
					json = EntityUtils.toString(httpEntity);
					if (!TextUtils.isEmpty(json)) {
						JSONArray array = new JSONArray(json);
						for (int i = 0; i < array.length(); ++i) {
							Subject subject = Subject.fromJson(array.getJSONObject(i));
							if (subject == null) 
								return null;
							list.add(subject);
						}
						// The JSON is cached only after every entry has parsed, so a bad response
						// is never stored.
						CacheManager.getInstance().put(SUBJECT_FEED, json);
						return list;
					}
				} catch (ParseException e) {
					Logger.warn(SubjectListView.class, e.getMessage());
					e.printStackTrace();
				} catch (IOException e) {
					Logger.warn(SubjectListView.class, e.getMessage());
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached after any caught exception, a null entity or an empty body.
		return null;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		Subject subject = (Subject)getAdapter().getItem(position);
		SubjectBookActivity.start(getContext(), subject);
	}
	
	/**
	 * The feed URL, also used as the CacheManager key.
	 */
	static final String SUBJECT_FEED = "http://listen.example/json/listen/subject_list.jsp";
}
