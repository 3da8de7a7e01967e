package com.renremex.listen.base.widget;

import android.view.View;

/**
 * Starts playback of the whole chapter list from this row's position.
 */
final class PlayClickListener implements View.OnClickListener {
	final ChapterItemView row;

	PlayClickListener(ChapterItemView row) {
		super();
		this.row = row;
	}

	@Override
	public final void onClick(View view) {
		this.row.listView.playFrom(this.row.position);
	}
}
