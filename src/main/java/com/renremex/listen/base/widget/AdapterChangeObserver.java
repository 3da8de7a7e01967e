/*
 * Rebuilds the download panel's button label with the current checked count each time its adapter
 * reports changed data.
 */
package com.renremex.listen.base.widget;

import android.database.DataSetObserver;

final class AdapterChangeObserver extends DataSetObserver {
	
	final DownloadPanel panel;

	AdapterChangeObserver(DownloadPanel p) {
		panel = p;
	}
	
	@Override
	public final void onChanged() {
		super.onChanged();
		panel.downloadButton.setText("下载(" + panel.getCheckedCount() + ")");
	}

}
