/*
 * Deletes the row's downloaded chapter file, then rebinds the row so its action button reflects
 * the new download state.
 */
package com.renremex.listen.base.widget;

import android.view.View;

import com.renremex.listen.App;

final class DeleteClickListener implements View.OnClickListener {
	final ChapterItemView row;

	DeleteClickListener(ChapterItemView row2) {
		super();
		row = row2;
	}

	@Override
	public final void onClick(View view) {
		App.getInstance().deleteBookFile(this.row.item.chapter);
		this.row.bind(this.row.position, this.row.item);
	}
}
