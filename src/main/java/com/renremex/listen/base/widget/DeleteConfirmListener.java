package com.renremex.listen.base.widget;

import android.content.DialogInterface;

import java.util.List;

/**
 * Positive-button handler that starts the background delete of the confirmed items.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DownloadManagerView owner;
	private final List files;
	
	DeleteConfirmListener(DownloadManagerView owner, List files) {
		this.owner = owner;
		this.files = files;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new DeleteFilesTask(owner, files).execute(new Void[0]);
	}
}
