package com.renremex.listen.ui;

import java.util.Comparator;

import com.renremex.listen.base.widget.CheckableItem;
import com.renremex.listen.model.TrackInfo;

/**
 * Orders checkable track items by their payload's progress value, smallest first.
 */
class ItemIdComparator implements Comparator {
	final LoadFilesTask task;

	ItemIdComparator(LoadFilesTask task) {
		this.task = task;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final int compare(Object item1, Object item2) {
		CheckableItem<TrackInfo> i1 = (CheckableItem<TrackInfo>) item1;
		CheckableItem<TrackInfo> i2 = (CheckableItem<TrackInfo>) item2;
		
		// Boxing to Integer lets compareTo be used and avoids the overflow that subtracting two
		// ints could cause.
		Integer r1 = i1.payload.getProgress();
		Integer r2 = i2.payload.getProgress();
		
		return r1.compareTo(r2);
	}
}
