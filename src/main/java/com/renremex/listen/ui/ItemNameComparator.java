/*
 * Sorts checkable TrackInfo items for LoadFilesTask by payload name, using case-sensitive String
 * order.
 */
package com.renremex.listen.ui;

import java.util.Comparator;

import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.model.TrackInfo;

class ItemNameComparator implements Comparator {
	final LoadFilesTask task;

	ItemNameComparator(LoadFilesTask task) {
		this.task = task;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final int compare(Object left, Object right) {
		CheckableItem<TrackInfo> item1 = (CheckableItem<TrackInfo>) left;
		CheckableItem<TrackInfo> item2 = (CheckableItem<TrackInfo>) right;

		// compareTo puts every uppercase ASCII letter before any lowercase one, so "Zed" sorts
		// ahead of "apple".
		return item1.payload.name.compareTo(item2.payload.name);		
	}
}
