/*
 * Positive-button handler of HistoryView's delete confirmation; it removes every checked history
 * entry from the database and the list.
 */
package com.renremex.listen.base.widget;

import android.content.DialogInterface;

final class HistoryDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	final HistoryView owner;

	HistoryDeleteConfirmListener(HistoryView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.removeChecked();
	}

}
