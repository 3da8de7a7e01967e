package com.renremex.listen.ui;

import android.view.View;

import com.galritra.download.DownloadManager;

final class CancelClickListener implements View.OnClickListener {
	final DownloadItemView itemView;

	CancelClickListener(DownloadItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View v) {
		DownloadManager.getInstance(itemView.getContext()).resumeDownload(itemView.task.downloadId);
	}
}
