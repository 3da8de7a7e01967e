/*
 * A list base class in which subclasses supply a row's view through createView and fill it through
 * bindView. The final getItemView creates a view only when there is none to recycle, binds it, and
 * then applies the item_search_selector background.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.view.View;

import com.renremex.listen.R;
import com.renremex.listen.base.widget.list.AsynListView;

public abstract class TemplateListView extends AsynListView {
	protected TemplateListView(Context context) {
		super(context);
	}
	
	/**
	 * Called only when there is no recycled view to reuse.
	 */
	protected abstract View createView();
	
	/**
	 * Called for every row, whether the view is new or recycled, with the same isScrolling flag
	 * getItemView received.
	 */
	protected abstract void bindView(int position, View view, boolean isScrolling);

	@Override
	protected final View getItemView(int position, View convertView, boolean isScrolling) {
		if (convertView == null)
			convertView = createView();
		bindView(position, convertView, isScrolling);
		// Set after bindView, so this selector replaces any background that bindView set.
		convertView.setBackgroundResource(R.drawable.item_search_selector);
		return convertView;
	}
}
