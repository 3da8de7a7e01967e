/*
 * An ExpandablePanel tied to the SearchPanel that owns it, with no behaviour of its own.
 */
package com.renremex.listen;

import android.view.View;

final class ProgressPanel extends ExpandablePanel {
	final SearchPanel owner;

	ProgressPanel(SearchPanel owner, View rootView) {
		super(rootView);
		this.owner = owner;
	}

}
