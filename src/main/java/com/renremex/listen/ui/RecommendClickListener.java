/*
 * Click handler that gets the AppConnect instance for the view's context, then opens its offer
 * list with false.
 */
package com.renremex.listen.ui;

import android.adpromo.AppConnect;
import android.view.View;

final class RecommendClickListener implements View.OnClickListener {
	final CommonListActivity activity;

	RecommendClickListener(CommonListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppConnect.getInstance(v.getContext());
		AppConnect.openOfferList(v.getContext(), false);
	}
}
