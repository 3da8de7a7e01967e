package com.renremex.listen.ui;

import java.util.Comparator;

import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.model.TrackInfo;

/**
 * Orders checkable track items by the payload's name, using case-sensitive String ordering.
 */
class ItemNameComparator implements Comparator {
	final LoadFilesTask task;

	ItemNameComparator(LoadFilesTask task) {
		this.task = task;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final int compare(Object item1, Object item2) {
		CheckableItem<TrackInfo> i1 = (CheckableItem<TrackInfo>) item1;
		CheckableItem<TrackInfo> i2 = (CheckableItem<TrackInfo>) item2;

		// A null name on the first item throws NullPointerException, and a null on the second also
		// fails inside compareTo.
		return i1.payload.name.compareTo(i2.payload.name);		
	}
}
