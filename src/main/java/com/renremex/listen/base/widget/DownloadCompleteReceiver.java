/*
 * Reloads the owner's file list when a download-completed broadcast arrives.
 */
package com.renremex.listen.base.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadCompleteReceiver extends BroadcastReceiver {
	final DownloadManagerView owner;
	
	DownloadCompleteReceiver(DownloadManagerView owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Accepts only the same action string that DownloadManagerView registers this receiver
		// for.
		if ("com.galritra.download.action.DOWNLOAD_COMPLETED".equals(intent.getAction()))
			owner.reloadFiles();
	}
}
