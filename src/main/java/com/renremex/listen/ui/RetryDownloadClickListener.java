/*
 * Click handler for an interrupted download row that asks the download manager to resume the
 * currently bound task by id.
 */
package com.renremex.listen.ui;

import android.view.View;

import com.galritra.download.DownloadManager;

final class RetryDownloadClickListener implements View.OnClickListener {
	final DownloadItemView itemView;

	RetryDownloadClickListener(DownloadItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View v) {
		DownloadManager.getInstance(itemView.getContext()).resumeDownload(itemView.task.downloadId);
	}
}
