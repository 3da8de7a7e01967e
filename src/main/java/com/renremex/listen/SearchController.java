/*
 * Runs book searches for the search screen. Each search replaces the running SearchTask. That
 * task's results refill the shared BookArrayAdapter, and its start and end are reported to the
 * optional SearchCallback. Tapping a result opens BookDetail.
 */
package com.renremex.listen;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.renremex.listen.model.Book;

/**
 * 专门用于管理搜索的控制器
 * 
 */
public final class SearchController extends BaseBookList {
	SearchTask task = null;
	public String keyword;
	SearchCallback listener;

	public SearchController(Context context) {
		super(context);

		adapter = new BookArrayAdapter(this, (Context) contextRef.get());
	}

	public final void setListener(SearchCallback callback) {
		listener = callback;
	}

	public final void search(String keyword) {
		this.keyword = keyword;
		
		// The older task is cancelled so that onPostExecute drops its late result instead of
		// overwriting the newer one.
		if (task != null) {
			task.cancel(true);
		}
		task = new SearchTask(this, keyword);
		task.execute(new Void[0]);
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Book book = (Book) parent.getItemAtPosition(position);
		Context context = (Context) contextRef.get();
		if (context != null) {
			BookDetail.start(context,book);
		}
	}
	
}
