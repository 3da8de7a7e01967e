/*
 * Sorts checkable TrackInfo items for LoadFilesTask by the progress value of each payload, lowest
 * first.
 */
package com.renremex.listen.ui;

import java.util.Comparator;

import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.model.TrackInfo;

class ItemIdComparator implements Comparator {
	final LoadFilesTask task;

	ItemIdComparator(LoadFilesTask task) {
		this.task = task;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final int compare(Object left, Object right) {
		CheckableItem<TrackInfo> item1 = (CheckableItem<TrackInfo>) left;
		CheckableItem<TrackInfo> item2 = (CheckableItem<TrackInfo>) right;
		
		Integer progress1 = item1.payload.getProgress();
		Integer progress2 = item2.payload.getProgress();
		
		// Example: progress 3 against progress 7 gives a negative result, so the item at 3 comes
		// first; equal progress gives 0.
		return progress1.compareTo(progress2);
	}
}
