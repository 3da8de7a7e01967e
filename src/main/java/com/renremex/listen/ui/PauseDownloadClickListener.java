/*
 * Click handler for a download row that sets the row's current task control to 1 through the
 * download manager.
 */
package com.renremex.listen.ui;

import android.view.View;

import com.galritra.download.DownloadManager;

final class PauseDownloadClickListener implements View.OnClickListener {
	final DownloadItemView itemView;

	PauseDownloadClickListener(DownloadItemView itemView) {
		this.itemView = itemView;
	}

	// Attached while downloading; pauses the task
	@Override
	public final void onClick(View v) {
		DownloadManager.getInstance(itemView.getContext()).setControl(itemView.task.downloadId, 1);
	}
}
