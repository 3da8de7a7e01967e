/*
 * Handles picks from a download's menu by index. 0 toggles the task like the row button does, and
 * 1 deletes it. 2 and 3 pass 0 or 1 to the activity's batch action. 4 deletes every listed
 * download.
 */
package com.renremex.listen.ui;

import android.content.DialogInterface;
import android.database.Cursor;

import com.galritra.download.DownloadInfo;
import com.galritra.download.DownloadManager;
import com.galritra.download.DownloadStatus;
import com.renremex.listen.App;

final class DownloadMenuListener implements DialogInterface.OnClickListener {
	final DownloadManagerActivity activity;
	private final DownloadInfo task;

	DownloadMenuListener(DownloadManagerActivity activity, DownloadInfo task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// control 1 means paused, 0 means running
			if (task.control == 1) {
				// Mirrors DownloadItemView: a paused task runs again, an interrupted one restarts
				// through resumeDownload, and any other task is paused.
				DownloadManager.getInstance(activity.asActivity()).setControl(task.downloadId, 0);
			} else if (DownloadStatus.isInterrupted(task.status)) {
				DownloadManager.getInstance(activity.asActivity()).resumeDownload(task.downloadId);
			} else {
				DownloadManager.getInstance(activity.asActivity()).setControl(task.downloadId, 1);
			}
			break;
		case 1:
			App.getInstance().deleteDownload(task.downloadId);
			break;
		case 2:
			activity.applyBatchAction(0);
			break;
		case 3:
			activity.applyBatchAction(1);
			break;
		case 4:
			for (int i = 0; i < activity.adapter.getCount(); i++) {
				// CursorAdapter.getItem moves the shared cursor to row i and returns it, so the
				// _id read here belongs to that row.
				Cursor cursor = (Cursor) activity.adapter.getItem(i);
				App.getInstance().deleteDownload(cursor.getInt(cursor.getColumnIndex("_id")));
			}
			break;
		}
	}
}
