/*
 * Handles the two-item long-press menu shown for a favourite with no listening history. Index 0
 * opens the book's playlist screen, and index 1 deletes the favourite and then reloads the whole
 * list.
 */
package com.renremex.listen.base.widget;

import android.content.DialogInterface;

import com.renremex.listen.App;
import com.renremex.listen.model.Book;
import com.renremex.listen.ui.SoureFileActivity;

final class FavoriteItemDialogListener implements
		DialogInterface.OnClickListener {
	final FavoritesView owner;
	private final Book book;

	FavoriteItemDialogListener(FavoritesView owner, Book book) {
		super();
		this.owner = owner;
		this.book = book;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			SoureFileActivity.startForBook(owner.getContext(), this.book);
			break;
		case 1:
			App.getInstance().getDatabase()
					.deleteFavour(this.book.id);
			this.owner.loadFavorites();
			break;
		}
	}
}
