package com.renremex.listen.base.widget;

import android.view.View;

import com.renremex.listen.App;

/**
 * Starts downloading the chapter bound to the row when clicked.
 */
final class DownloadClickListener implements View.OnClickListener {
	final ChapterItemView row;

	DownloadClickListener(ChapterItemView row) {
		super();
		this.row = row;
	}

	@Override
	public final void onClick(View view) {
		App.getInstance().startDownload(row.item.chapter);
	}
}
