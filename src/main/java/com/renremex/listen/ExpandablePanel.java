/*
 * Base for a panel whose root starts hidden and that holds a content view and a control view. The
 * control view's back and hide buttons get listeners at construction, and the hide path goes
 * through showContent, which shows the content and hides the controls.
 */
package com.renremex.listen;

import android.view.View;

public abstract class ExpandablePanel {

	public View contentView;
	public View controlView;

	private View root;

	public ExpandablePanel(View container) {
		root = container;
		root.setVisibility(View.GONE);

		contentView = container.findViewById(R.id.w_container);
		controlView = container.findViewById(R.id.panel_control);

		controlView.findViewById(R.id.panel_back_button)
				.setOnClickListener(new PanelBackListener(this));
		controlView.findViewById(R.id.panel_hide_button)
				.setOnClickListener(new PanelHideListener(this));
	}

	public final void showContent() {
		contentView.setVisibility(View.VISIBLE);
		controlView.setVisibility(View.GONE);
	}

	public final View getRoot() {
		return root;
	}
}
