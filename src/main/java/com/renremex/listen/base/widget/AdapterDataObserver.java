/*
 * Watches an adapter's data set and, after each change, recounts the owning ManageableListLayout's
 * selected entries and stores that count back on it.
 */
package com.renremex.listen.base.widget;

import android.database.DataSetObserver;

final class AdapterDataObserver extends DataSetObserver {
	
	final ManageableListLayout owner;
	
	AdapterDataObserver(ManageableListLayout owner) {
		super();
		this.owner=owner;
	}//end constructor

	/**
	 * 有数据变化时,触发这里,刷新选中的数目
	 */
	@Override
	public final void onChanged() {
		super.onChanged();
		owner.setSelectedCount(owner.countSelected());
	}//end method
	
} // end class
