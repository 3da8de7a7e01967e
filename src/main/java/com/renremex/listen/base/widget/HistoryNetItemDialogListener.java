/*
 * Handles the four-item menu built for network history entries with a non-negative id, where item
 * 1 toggles the favourite state. Indices 0, 2 and 3 do the same work as
 * HistoryItemDialogListener's 0, 1 and 2, shifted by the inserted favourite item.
 */
package com.renremex.listen.base.widget;

import android.content.DialogInterface;

import com.renremex.listen.App;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.model.SourceType;
import com.renremex.listen.ui.LCSourceFileActivity;
import com.renremex.listen.ui.SoureFileActivity;

final class HistoryNetItemDialogListener implements
		DialogInterface.OnClickListener {
	final HistoryView owner;
	private final HistoryEntry entry;
	private final boolean isFavorite;
	
	HistoryNetItemDialogListener(HistoryView owner, HistoryEntry entry, boolean isFavorite) {
		super();
		this.owner = owner;
		this.entry = entry;
		this.isFavorite = isFavorite;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			owner.playOrOpen(entry);
			break;
		case 1:
			// isFavorite was read when the menu was built, so the toggle acts on that snapshot: a
			// favourite is removed, otherwise the entry is saved as one.
			if (isFavorite) {
				App.getInstance().getDatabase()
						.deleteFavour(entry.id);
				// In both branches the view's handler, if one was set through setHandler, receives
				// an empty message with what 1.
				if (this.owner.handler != null) {
					this.owner.handler.sendEmptyMessage(1);
				}
			} else {
				App.getInstance().getDatabase().saveFavour((Book) entry);
				if (this.owner.handler != null) {
					this.owner.handler.sendEmptyMessage(1);
				}
			}
			break;
		case 2:
			if (entry.sourceType == SourceType.NetBook)
				SoureFileActivity.startForBook(
						this.owner.getContext(), (Book) entry);
			else
				LCSourceFileActivity.startFromSource(
						this.owner.getContext(), (Book) entry);
			break;
		case 3:
			App.getInstance().getDatabase().deleteHistory(entry);
			this.owner.loadHistory();
			break;
		}
	}

}
