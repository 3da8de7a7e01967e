/*
 * Cursor-backed adapter for the download list: each row is a DownloadItemView, and every bind
 * builds a new DownloadInfo from the cursor's current row and hands it to that view.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.galritra.download.DownloadInfo;
import com.renremex.listen.R;

final class DownloadAdapter extends CursorAdapter {
	final DownloadManagerActivity activity;

	public DownloadAdapter(DownloadManagerActivity activity, Context context, Cursor cursor) {
		super(context, cursor);
		this.activity = activity;
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		return new DownloadItemView(activity, context);
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		// The background is reapplied on each bind, recycled views included.
		view.setBackgroundResource(R.drawable.selector_item_backgroud);
		DownloadInfo task = new DownloadInfo(context);
		task.loadFromCursor(cursor);
		((DownloadItemView) view).bindTask(task);
	}
}
