package com.renremex.listen.base.widget;

import android.content.DialogInterface;

/**
 * Starts playback from the stored position after the user confirms.
 */
final class PlayConfirmListener implements DialogInterface.OnClickListener {
	final BookChapterListView owner;
	private final int position;

	PlayConfirmListener(BookChapterListView owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.playFrom(this.position);
	}
}
