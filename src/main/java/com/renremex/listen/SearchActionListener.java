package com.renremex.listen;

import android.view.View;
import android.adpromo.AppConnect;

/**
 * Every click opens the offer list for the search screen's activity.
 */
final class SearchActionListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppConnect.getInstance(this.activity.asActivity());
		AppConnect.openOfferList(this.activity.asActivity(), false);
	}

}
