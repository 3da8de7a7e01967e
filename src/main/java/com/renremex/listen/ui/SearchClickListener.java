/*
 * Click handler that opens the search screen, starting it from the held list activity rather than
 * from the view's context.
 */
package com.renremex.listen.ui;

import android.view.View;

import com.renremex.listen.SearchActivity;

final class SearchClickListener implements View.OnClickListener {
	final CommonListActivity activity;

	SearchClickListener(CommonListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SearchActivity.start(activity.asActivity());
	}
}
