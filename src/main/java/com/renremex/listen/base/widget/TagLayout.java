/*
 * A horizontal row of indicator dots. setItems rebuilds it with count ImageViews that all show the
 * normal drawable. setSelectedIndex then swaps the highlight from the old dot to the new one. The
 * row must be filled with setItems before selection can show anything.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TagLayout extends LinearLayout {
	/**
	 * Drawables from the last setItems call, used for each dot.
	 */
	private Drawable selectedDrawable, normalDrawable;
	/**
	 * selectedIndex is -1 when no dot is highlighted; count is the number of child dots.
	 */
	private int selectedIndex, count;

	public TagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Does nothing when the index is unchanged. Any index is stored, but only an index from 0 to
	 * count-1 is drawn: with 3 dots, moving from 1 to 2 resets dot 1 and highlights dot 2, while 5
	 * just clears dot 1.
	 */
	public final void setSelectedIndex(int index) {
		if (index != selectedIndex) {
			// The bounds check against count keeps getChildAt from being asked for a dot that
			// doesn't exist.
			if (selectedIndex != -1 && selectedIndex < count) ((ImageView)getChildAt(selectedIndex)).setImageDrawable(normalDrawable);
			selectedIndex = index;
			if (selectedIndex != -1 && selectedIndex < count)
				((ImageView)getChildAt(selectedIndex)).setImageDrawable(selectedDrawable);
		}
	}
	
	/**
	 * Resets the selection to -1, so the next setSelectedIndex call, even with 0, takes effect.
	 */
	public final void setItems(int count, Drawable normalDrawable, Drawable selectedDrawable) {
		selectedIndex = -1;
		this.count = count;
		removeAllViews();
		this.normalDrawable = normalDrawable;
		this.selectedDrawable = selectedDrawable;
		// A 2dp margin on each side, converted to pixels for this display, so dots sit 4dp apart.
		int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setImageDrawable(normalDrawable);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = padding;
			params.rightMargin = padding;
			addView(imageView, params);
		}
	}
}
