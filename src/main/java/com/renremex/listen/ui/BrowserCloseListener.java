/*
 * Click handler that closes the owning BrowserActivity by calling finish, whatever view was
 * clicked.
 */
package com.renremex.listen.ui;

import android.view.View;

class BrowserCloseListener implements View.OnClickListener {
	final BrowserActivity owner;

	BrowserCloseListener(BrowserActivity owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		owner.finish();
	}
}
