package com.renremex.listen;

import android.content.Context;
import android.view.View;
import android.adpromo.b;

/**
 * Every click passes the search screen's activity to two calls on b.a, in this order.
 */
final class SearchActionListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		b.a((Context) this.activity.getActivity());
		b.a(this.activity.getActivity(), false);
	}

}
