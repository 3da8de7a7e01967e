/*
 * Holds SearchActivity's keyword container and a ten-slot TextView array. It attaches the random
 * fade layout animation that SearchActivity replays when the container is shown again.
 */
package com.renremex.listen;

import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

/**
 * Holds the keyword container and applies the random fade layout animation to it.
 */
final class KeywordPanel {
	final SearchActivity activity;

	ViewGroup layout;
	TextView[] textViews;

	public KeywordPanel(SearchActivity activity, ViewGroup layout) {
		this.activity = activity;
		textViews = new TextView[10];
		this.layout = layout;
		
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity.getApplicationContext(), R.anim.layout_random_fade);
		layout.setLayoutAnimation(controller);
	}

}
