package android.adpromo;

import android.graphics.Bitmap;

/** Called when an ad image has been loaded; type 0 is a screen ad, 1 a lock ad. */
public interface AdCallback {
	/**
	 * Downloader calls this on its download thread; bitmap is null when the image could not be
	 * fetched or decoded.
	 */
	void onScreenAdLoaded(Bitmap bitmap, String path, int type);
}
