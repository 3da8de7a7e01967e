package com.renremex.listen.ui;

import android.view.View;

class SourceFileClickListener implements View.OnClickListener {
	final SoureFileActivity owner;

	SourceFileClickListener(SoureFileActivity owner) {
		this.owner = owner;
	}

	/**
	 * Any click opens the offers for the owning activity.
	 */
	public final void onClick(View v) {
		SoureFileActivity.showOffers(owner);
	}
}
