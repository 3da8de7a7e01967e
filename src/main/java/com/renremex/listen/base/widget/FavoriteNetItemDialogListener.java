/*
 * Handles the three-item long-press menu shown for a favourite that has a history entry. Index 0
 * opens the album screen from that entry, index 1 opens the book's playlist, and index 2 deletes
 * the favourite and reloads. The indices match the item array built in
 * FavoritesView.onItemLongClick.
 */
package com.renremex.listen.base.widget;

import android.content.DialogInterface;

import com.renremex.listen.App;
import com.renremex.listen.model.Book;
import com.renremex.listen.model.HistoryEntry;
import com.renremex.listen.ui.SoureFileActivity;

final class FavoriteNetItemDialogListener implements
		DialogInterface.OnClickListener {
	private final HistoryEntry netBook;
	private final Book book;
	final FavoritesView owner;

	FavoriteNetItemDialogListener(FavoritesView owner, HistoryEntry netBook,
			Book book) {
		super();
		this.owner = owner;
		this.netBook = netBook;
		this.book = book;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			SoureFileActivity.startForAlbum(this.owner.getContext(), this.netBook);
			break;
		case 1:
			SoureFileActivity.startForBook(this.owner.getContext(), this.book);
			break;
		case 2:
			App.getInstance().getDatabase()
					.deleteFavour(this.book.id);
			this.owner.loadFavorites();
			break;
		}
	}
}
