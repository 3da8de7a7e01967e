package com.renremex.listen.ui;

import android.view.View;

class SourceFileClickListener implements View.OnClickListener {
	final SoureFileActivity owner;

	SourceFileClickListener(SoureFileActivity owner) {
		this.owner = owner;
	}

	/**
	 * Any click starts the batch download flow of the owning activity.
	 */
	public final void onClick(View v) {
		SoureFileActivity.showBatchDownload(owner);
	}
}
