/*
 * Adapter whose rows are CheckableItemViews built by the owning layout. Each getView rebinds the
 * item at that position and shows checkboxes only while owner.managing is true.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * ArrayAdapter implementation for checkable item presentation
 *
 */
@SuppressWarnings("rawtypes")
public final class WidgetArrayAdapter extends ArrayAdapter {
	
	public ListView listView;
	
	final ManageableListLayout owner;
	
	@SuppressWarnings("unchecked")
	public WidgetArrayAdapter(ManageableListLayout owner, Context context, ListView listView) {
		super(context, 0);
		this.owner=owner;
		this.listView=listView;
	}//end constructor
	
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// Recycled views are reused as they are. The cast on the next line relies on
		// createItemView returning a CheckableItemView.
		if(view==null) view=owner.createItemView(getContext(), listView);
		((CheckableItemView) view).bind(position, (CheckableItem) getItem(position),owner.managing);
		return view;
	}//end method
	
}//end class
