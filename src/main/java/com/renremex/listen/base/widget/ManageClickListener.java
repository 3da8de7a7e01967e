/*
 * Opens the download manager from the row's context when the row's action button is in its manage
 * state.
 */
package com.renremex.listen.base.widget;

import android.view.View;

import com.galritra.download.DownloadManager;

final class ManageClickListener implements View.OnClickListener {
	final ChapterItemView row;

	ManageClickListener(ChapterItemView row2) {
		super();
		row = row2;
	}

	@Override
	public final void onClick(View view) {
		DownloadManager.getInstance(this.row.getContext())
				.openDownloadManager();
	}
}
