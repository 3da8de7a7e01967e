/*
 * Sends resume to PlayService2 with the row's context; bind offers it on the playing row when the
 * state is 3.
 */
package com.renremex.listen.base.widget;

import android.view.View;

import com.renremex.listen.service.PlayService2;

final class ResumeClickListener implements View.OnClickListener {
	final ChapterItemView row;

	ResumeClickListener(ChapterItemView row2) {
		super();
		row = row2;
	}

	@Override
	public final void onClick(View view) {
		PlayService2.sendResume(this.row.getContext());
	}
}
