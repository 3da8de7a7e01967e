package com.renremex.listen;

import android.view.View;
import android.adpromo.AppConnect;

/**
 * Every click opens the offer list for the detail screen's activity.
 */
final class DetailActionListener implements View.OnClickListener {

	final BookDetail detail;

	DetailActionListener(BookDetail detail) {
		this.detail = detail;
	}

	@Override
	public final void onClick(View v) {
		AppConnect.getInstance(this.detail.asActivity());
		AppConnect.openOfferList(this.detail.asActivity(), false);
	}

}
