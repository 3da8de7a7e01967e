/*
 * Click listener for a panel's hide button that calls showContent on the owning panel.
 */
package com.renremex.listen;

import android.view.View;

final class PanelHideListener implements View.OnClickListener {

	final ExpandablePanel owner;

	PanelHideListener(ExpandablePanel panel) {
		owner = panel;
	}

	@Override
	public final void onClick(View v) {
		owner.showContent();
	}
}
