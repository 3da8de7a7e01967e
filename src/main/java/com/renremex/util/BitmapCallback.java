package com.renremex.util;

import android.graphics.Bitmap;

/**
 * Called on the UI thread when ImageCache.fetch ends; bitmap is null when the picture couldn't be
 * had, url is the key that was asked for.
 */
public interface BitmapCallback {

	/**
	 * Runs once per fetch call; with a null or empty url, bitmap is always null.
	 */
	void onBitmapLoaded(Bitmap bitmap, String url);
}
