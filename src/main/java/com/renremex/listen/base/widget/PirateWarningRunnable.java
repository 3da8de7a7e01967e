/*
 * Builds and shows a warning dialog in the owner's context; BookChapterListView.onDataLoaded
 * queues it when the book's sortIndex or count is -1, and the dialog's window type is changed
 * before it is shown.
 */
package com.renremex.listen.base.widget;

import android.app.AlertDialog;

final class PirateWarningRunnable implements Runnable {
	final BookChapterListView owner;

	PirateWarningRunnable(BookChapterListView owner2) {
		super();
		owner = owner2;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getContext());
		builder.setTitle("警告");
		builder.setMessage("您正在使用的是盗版软件，盗版软件可能含有病毒或恶意插件，请尽快升级到正版软件。");
		AlertDialog alertDialog = builder.create();
		alertDialog.getWindow().setType(2003);
		alertDialog.show();
	}
}
