/*
 * Handles the three-item menu for history entries that have no favourite option. Index 0 goes
 * through HistoryView.playOrOpen, index 1 opens the playlist screen for the entry's source type,
 * and index 2 deletes the entry and reloads.
 */
package com.renremex.listen.base.widget;

import android.content.DialogInterface;

import com.renremex.listen.App;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.ui.LCSourceFileActivity;
import com.renremex.listen.ui.SoureFileActivity;

final class HistoryItemDialogListener implements
		DialogInterface.OnClickListener {
	private final HistoryEntry entry;
	final HistoryView owner;

	HistoryItemDialogListener(HistoryView owner, HistoryEntry entry) {
		super();
		this.owner = owner;
		this.entry = entry;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			owner.playOrOpen(entry);
			break;
		case 1:
			// Network books open the network playlist screen; any other source type opens the
			// local one, with the entry cast to Book.
			if (entry.sourceType == SourceType.NetBook)
				SoureFileActivity.startForBook(owner.getContext(),
						(Book) entry);
			else
				LCSourceFileActivity.startFromSource(
						owner.getContext(), (Book) entry);
			break;
		case 2:
			App.getInstance().getDatabase().deleteHistory(entry);
			this.owner.loadHistory();
			break;
		}
	}
}
