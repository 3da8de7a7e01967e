package com.renremex.listen.ui;

import android.content.DialogInterface;

class SourceFileActionListener implements DialogInterface.OnClickListener {
	final SoureFileActivity owner;

	SourceFileActionListener(SoureFileActivity owner) {
		this.owner = owner;
	}

	/**
	 * Ignores which button was pressed and only refreshes the adapter.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		SoureFileActivity.refreshAdapter(owner);
	}
}
