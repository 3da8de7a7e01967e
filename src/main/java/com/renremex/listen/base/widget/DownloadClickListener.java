/*
 * Starts downloading the row's chapter through App when the download button is tapped; the row is
 * not rebound here.
 */
package com.renremex.listen.base.widget;

import android.view.View;

import com.renremex.listen.App;

final class DownloadClickListener implements View.OnClickListener {
	final ChapterItemView row;

	DownloadClickListener(ChapterItemView row2) {
		super();
		row = row2;
	}

	@Override
	public final void onClick(View view) {
		App.getInstance().startDownload(row.item.chapter);
	}
}
