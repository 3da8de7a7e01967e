/*
 * Wires a search screen: the constructor looks up the result list, count label and loader area,
 * wraps the loader in a ProgressPanel, and hands list and loader to a SearchController that
 * reports back through the SearchCallback methods. When a search starts, the adapter is cleared.
 * When it finishes, the spinner is hidden, the loader text becomes a clickable not-found message,
 * the content is shown, and the count label gets the keyword in quotes and the adapter's row
 * count.
 */
package com.renremex.listen;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class SearchPanel implements SearchCallback {
	final SearchActivity activity;
	View rootView;
	ExpandablePanel loader;
	ListView resultList;
	TextView countText;
	SearchController controller;

	public SearchPanel(SearchActivity activity, View content) {
		this.activity = activity;
		this.rootView = content;
		countText = (TextView) content.findViewById(R.id.resultcount);
		resultList = (ListView) content.findViewById(R.id.search_results_list);

		View view = content.findViewById(R.id.search_loader_layout);
		loader = new ProgressPanel(this, view);

		controller = new SearchController(activity);
		controller.setup(resultList, loader);
		controller.setListener(this);
	}

	@Override
	public final void onSearchStarted() {
		controller.adapter.clear();
	}

	public final void setVisible(int visible) {
		rootView.setVisibility(visible);
	}

	@Override
	public final void onSearchFinished() {
		ProgressBar bar = (ProgressBar) loader.contentView.findViewById(R.id.search_loader_progress);
		bar.setVisibility(View.GONE);

		TextView loaderText = (TextView) loader.contentView.findViewById(R.id.search_loader_text);
		loaderText.setText(R.string.search_not_find);
		loaderText.setTextSize(18);
		loaderText.setOnClickListener(new RequestBookListener(this));

		loader.showContent();
		int count = this.controller.adapter.getCount();
		countText.setText("\"" + controller.keyword + "\"" + "共搜到" + count + "本");
	}
}
