/*
 * Plays the list from this row's position through BookChapterListView.playFrom, reading the
 * position at click time.
 */
package com.renremex.listen.base.widget;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
	final ChapterItemView row;

	PlayClickListener(ChapterItemView row2) {
		super();
		row = row2;
	}

	@Override
	public final void onClick(View view) {
		this.row.listView.playFrom(this.row.position);
	}
}
