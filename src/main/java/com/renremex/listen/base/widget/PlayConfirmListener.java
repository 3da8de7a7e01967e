/*
 * Positive button of the overwrite-history dialog; plays from the position captured when the
 * dialog was built.
 */
package com.renremex.listen.base.widget;

import android.content.DialogInterface;

final class PlayConfirmListener implements DialogInterface.OnClickListener {
	final BookChapterListView owner;
	private final int position;

	PlayConfirmListener(BookChapterListView owner2, int i) {
		super();
		owner = owner2;
		position = i;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.playFrom(this.position);
	}
}
