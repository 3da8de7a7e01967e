/*
 * Sends pause to PlayService2 with the row's context; bind offers it on the playing row when the
 * state is neither 6 nor 3.
 */
package com.renremex.listen.base.widget;

import android.view.View;

import com.renremex.listen.service.PlayService2;

final class PauseClickListener implements View.OnClickListener {
	final ChapterItemView row;

	PauseClickListener(ChapterItemView row2) {
		super();
		row = row2;
	}

	@Override
	public final void onClick(View view) {
		PlayService2.sendPause(this.row.getContext());
	}
}
