/*
 * Chapter list view whose row clicks play the tapped entry: the adapter item is a CheckableItem
 * whose payload must be a TrackInfo, and it is passed to playEntry with 0.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.base.widget.list.EmptyListView;
import com.renremex.listen.model.TrackInfo;

final class SelectListView extends EmptyListView {
	final ChapterListController parent;

	SelectListView(ChapterListController parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		parent.activity.playEntry((TrackInfo) ((CheckableItem) parent.adapter.getItem(position)).payload, 0);
	}
}
