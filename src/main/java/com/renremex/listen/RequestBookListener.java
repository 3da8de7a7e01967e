/*
 * Click listener that opens the book request screen, using the activity held by its SearchPanel.
 */
package com.renremex.listen;

import android.view.View;

final class RequestBookListener implements View.OnClickListener {
	final SearchPanel owner;

	RequestBookListener(
			SearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		RequestBook.start(owner.activity);
	}

}
