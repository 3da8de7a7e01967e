/*
 * Click handler for a paused download row: it sets the bound task's control back to 0 through the
 * download manager.
 */
package com.renremex.listen.ui;

import android.view.View;

import com.galritra.download.DownloadManager;

final class ResumeDownloadClickListener implements View.OnClickListener {
	final DownloadItemView itemView;

	ResumeDownloadClickListener(DownloadItemView itemView) {
		this.itemView = itemView;
	}

	// Attached while paused; lets the task run again
	@Override
	public final void onClick(View v) {
		DownloadManager.getInstance(itemView.getContext()).setControl(itemView.task.downloadId, 0);
	}
}
