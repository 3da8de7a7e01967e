package com.renremex.listen;

import android.view.View;

/**
 * Wraps a root view for the search panel and only keeps a reference to that owner.
 */
final class ProgressPanel extends ExpandablePanel {
	final SearchPanel owner;

	ProgressPanel(SearchPanel owner2, View rootView) {
		super(rootView);
		owner = owner2;
	}

}
