/*
 * An ArrayAdapter of DownloadItem objects that draws each row with a DownloadedBookView.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public final class FileListAdapter extends ArrayAdapter {
	public ListView listView;
	final DownloadManagerView owner;
	
	public FileListAdapter(DownloadManagerView owner, Context context, ListView listView) {
		// The resource id is 0 because getView builds its rows itself and never uses the default
		// layout.
		super(context, 0);
		this.owner = owner;
		this.listView = listView;
	}

	/**
	 * Reuses convertView when given one and rebinds it to the item at this position. This relies
	 * on every recycled view being a DownloadedBookView.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = new DownloadedBookView(owner, getContext(), listView);
		((DownloadedBookView)convertView).bind(position, (DownloadItem)getItem(position));
		return convertView;
	}
}
