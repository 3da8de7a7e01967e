package com.renremex.listen.ui;

import android.content.DialogInterface;

class SourceFileActionListener implements DialogInterface.OnClickListener {
	final SoureFileActivity owner;

	SourceFileActionListener(SoureFileActivity owner) {
		this.owner = owner;
	}

	/**
	 * Ignores which button was pressed and opens the network type dialog.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		SoureFileActivity.showNetTypeDialog(owner);
	}
}
