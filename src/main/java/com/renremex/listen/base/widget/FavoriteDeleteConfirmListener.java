/*
 * Positive-button handler of the favourites delete confirmation; it removes every checked
 * favourite from the database and the list.
 */
package com.renremex.listen.base.widget;

import android.content.DialogInterface;

final class FavoriteDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	final FavoritesView owner;

	FavoriteDeleteConfirmListener(FavoritesView owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.removeChecked();
	}

}
