package com.renremex.listen.base.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.renremex.listen.base.widget.list.EmptyListView;

/**
 * List whose item clicks toggle the item's selection in the owning layout.
 */
final class ItemClickListView extends EmptyListView {
	
	final ManageableListLayout owner;
	
	ItemClickListView(ManageableListLayout owner, Context context) {
		super(context);
		this.owner=owner;
	}//end method

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.onItemToggled(owner.adapter, position);
	}//end method

}//end class
