/*
 * Click listener that ExpandablePanel attaches to its back button, keeping the panel as owner.
 */
package com.renremex.listen;

import android.view.View;

final class PanelBackListener implements View.OnClickListener {
	final ExpandablePanel owner;

	PanelBackListener(ExpandablePanel panel) {
		owner = panel;
	}

	@Override
	public final void onClick(View v) {
	}
}
