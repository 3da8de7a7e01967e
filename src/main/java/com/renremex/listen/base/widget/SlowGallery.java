/*
 * A Gallery that passes a reduced horizontal fling speed to the standard fling handling.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class SlowGallery extends Gallery {

	public SlowGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlowGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Damp horizontal flings so the gallery scrolls fewer items at once
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Only the x velocity is divided by 2.5, so 2500 px/s becomes 1000 px/s; the y velocity
		// passes through unchanged.
		return super.onFling(e1, e2, velocityX / 2.5f, velocityY);
	}
}
