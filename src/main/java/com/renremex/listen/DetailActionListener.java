package com.renremex.listen;

import android.content.Context;
import android.view.View;
import android.adpromo.b;

/**
 * Every click passes the detail screen's activity to two calls on b.a, in this order.
 */
final class DetailActionListener implements View.OnClickListener {

	final BookDetail detail;

	DetailActionListener(BookDetail detail) {
		this.detail = detail;
	}

	@Override
	public final void onClick(View v) {
		b.a((Context) this.detail.getActivity());
		b.a(this.detail.getActivity(), false);
	}

}
