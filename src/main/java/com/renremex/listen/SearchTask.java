/*
 * Background search by book name. It reads the response from CacheManager under a per-keyword key,
 * or downloads it and caches it. It parses the JSON array into Book objects and, on the UI thread,
 * replaces the adapter's contents unless the task was cancelled. The listener hears
 * onSearchStarted before the work and onSearchFinished after it, whether or not the search
 * succeeded.
 */
package com.renremex.listen;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.renremex.listen.model.Book;
import com.renremex.listen.model.BookType;
import com.renremex.listen.net.Logger;
import com.renremex.listen.net.NetworkUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchTask extends AsyncTask {
	String keyword;
	final SearchController controller;
	List books = new ArrayList();

	public SearchTask(SearchController controller, String keyword) {
		super();
		this.controller = controller;
		this.keyword = keyword;
	}

	private Boolean loadBooks() {
		// For keyword "abc" the cache key is SEARCH_NAME_abc, so repeated searches for the same
		// words skip the network.
		String key = "SEARCH_NAME_" + keyword;
		// URLEncoder.encode without a charset uses the platform default encoding.
		String url = "http://api.example/json/listen/search_name.jsp?p1=" + URLEncoder.encode(keyword);
		String content = CacheManager.getInstance().get(key);
		
		Logger.log("SEARCH_LIST:" + url);

		if(TextUtils.isEmpty(content)){
			Context context = (Context) controller.contextRef.get();
			// The Context is held weakly, so if it has already been collected the search fails.
			if (context == null) {
				return false;
			}
			HttpEntity entity = NetworkUtil.httpGet(context, url);
			
			if (entity == null) { 
				return false; 
			}

			try {
				// A read error leaves content empty, so the check below returns false and nothing
				// is cached.
				content = EntityUtils.toString(entity);
				CacheManager.getInstance().put(key, content);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 
		
		if(TextUtils.isEmpty(content)){
			return false; 
		}else{
			try {
				JSONArray array = new JSONArray(content);
				int count = array.length();
				// A missing or wrongly typed field in any element throws and fails the whole
				// search.
				for (int index = 0; index < count; index++) {
					JSONObject json = array.getJSONObject(index);
					Book book = new Book();
					
					book.id = json.getInt("id");
					book.name = json.getString("name");
					book.count = json.getInt("count");
					
					book.largeName = json.getString("largeName");
					book.smallName = json.getString("smallName");
					
					book.coverUrl = json.getString("picture");
					book.detail = json.getString("memo");
					books.add(book);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A body that doesn't parse is dropped from the cache, and the search fails.
				CacheManager.getInstance().put(key, "");
				return false;
			}
			
			return true;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return this.loadBooks();
	}

	@Override
	protected final void onPostExecute(Object result) {
		boolean success = ((Boolean) result).booleanValue();
		super.onPostExecute(result);
		// A cancelled task neither touches the adapter nor calls onSearchFinished.
		if (!this.isCancelled()) {
			if (success) {
				synchronized (this.controller.adapter) {
					// Notifications are held off while clearing and adding, so the list refreshes
					// once.
					this.controller.adapter.setNotifyOnChange(false);
					this.controller.adapter.clear();
					for (Object bookType : this.books) {
						this.controller.adapter.add((BookType) bookType);
					}
					this.controller.adapter.notifyDataSetChanged();
				}
			}
			if (this.controller.listener != null) {
				this.controller.listener.onSearchFinished();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		this.books.clear();
		if (this.controller.listener != null) {
			this.controller.listener.onSearchStarted();
		}
	}
}
