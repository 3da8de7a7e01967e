/*
 * Handles the confirm button of the delete dialog by running a DeleteFilesTask on the chosen
 * files.
 */
package com.renremex.listen.base.widget;

import android.content.DialogInterface;

import java.util.List;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DownloadManagerView owner;
	private final List files;
	
	DeleteConfirmListener(DownloadManagerView downloadManagerView, List files) {
		owner = downloadManagerView;
		this.files = files;
	}
	
	/**
	 * The clicked button is not checked, because confirmDelete attaches this listener only to the
	 * positive button.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DeleteFilesTask deleteFilesTask = new DeleteFilesTask(owner, files);
		deleteFilesTask.execute(new Void[0]);
	}
}
