package com.renremex.listen.base.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.renremex.listen.base.widget.list.EmptyListView;

/**
 * List whose item clicks go to the owning layout's onItemClicked.
 */
final class ItemClickListView extends EmptyListView {
	
	final ManageableListLayout owner;
	
	ItemClickListView(ManageableListLayout owner, Context context) {
		super(context);
		this.owner=owner;
	}//end method

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.onItemClicked(owner.adapter, position);
	}//end method

}//end class
