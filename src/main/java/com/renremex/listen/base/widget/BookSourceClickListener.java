/*
 * Click handler for a book row's source button: it takes the Book stored in the clicked view's tag
 * and opens the source file screen for it.
 */
package com.renremex.listen.base.widget;

import android.view.View;

import com.renremex.listen.model.Book;
import com.renremex.listen.ui.SoureFileActivity;

final class BookSourceClickListener implements View.OnClickListener {

	final BaseBookListView owner;
	
	BookSourceClickListener(BaseBookListView owner) {
		this.owner=owner;
	}//end constructor

	@Override
	public final void onClick(View v) {
		Book book = (Book) v.getTag();
		//书籍源文件列表
		SoureFileActivity.startForBook(owner.getContext(), book);
	}//end method
	
}//end class
