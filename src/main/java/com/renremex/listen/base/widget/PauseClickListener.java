package com.renremex.listen.base.widget;

import android.view.View;

import com.renremex.listen.service.PlayService2;

/**
 * Pauses playback through the play service.
 */
final class PauseClickListener implements View.OnClickListener {
	final ChapterItemView row;

	PauseClickListener(ChapterItemView row) {
		super();
		this.row = row;
	}

	@Override
	public final void onClick(View view) {
		PlayService2.sendPause(this.row.getContext());
	}
}
