/*
 * Opens the detail screen for the Book held in the clicked view's tag and finishes the current
 * one.
 */
package com.renremex.listen;

import android.view.View;

import com.renremex.listen.model.Book;

final class BookSelectListener implements View.OnClickListener {

	final BookDetail detail;

	BookSelectListener(BookDetail detail) {
		this.detail = detail;
	}

	@Override
	public final void onClick(View v) {
		Book book = (Book) v.getTag();

		BookDetail.start(this.detail, book);

		this.detail.finish();
	}
}
