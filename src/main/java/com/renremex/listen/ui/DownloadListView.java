/*
 * List view for downloads: a row click opens the activity's task menu for the tapped position, and
 * the id argument is ignored.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.renremex.listen.base.widget.list.EmptyListView;

final class DownloadListView extends EmptyListView {
	final DownloadManagerActivity activity;

	DownloadListView(DownloadManagerActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		activity.showTaskMenu(position);
	}
}
