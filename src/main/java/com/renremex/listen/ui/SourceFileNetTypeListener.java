package com.renremex.listen.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener; it only forwards to the owner's static showNetTypeDialog.
 */
class SourceFileNetTypeListener implements DialogInterface.OnClickListener {
	final SoureFileActivity owner;

	SourceFileNetTypeListener(SoureFileActivity owner) {
		this.owner = owner;
	}

	/**
	 * Ignores which button was pressed and opens the network type dialog.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		SoureFileActivity.showNetTypeDialog(owner);
	}
}
