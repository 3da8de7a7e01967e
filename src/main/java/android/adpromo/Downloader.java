package android.adpromo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/** The ad image cache: one file per image url in the cache folder. */
public class Downloader {
	private final Context context;

	Downloader(Context context) {
		this.context = context;
	}

	public String getCachePath() {
		return new File(context.getCacheDir(), "adimages").getAbsolutePath();
	}

	static String fileName(String url) {
		// Names come from String.hashCode, so two URLs with the same hash share one file. A hash
		// of 255 gives "ff.img"; a negative hash gives eight hex digits.
		return Integer.toHexString(url.hashCode()) + ".img";
	}

	/** The cached image of the url, or null. */
	public Bitmap getBitmap(String url) {
		File file = new File(getCachePath(), fileName(url));
		// Decodes the file on every call and keeps nothing in memory; an undecodable file also
		// gives null.
		return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}

	/** Downloads the image in the background, then hands it to the callback (null on failure). */
	public void loadBitmap(final String url, final int type, final AdCallback callback) {
		// A new thread is started for every call.
		new Thread("AdImage") {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if (AdUtils.downloadFile(context, url, getCachePath(), fileName(url))) {
					bitmap = getBitmap(url);
				}
				// Called on failure too, with the path the file would have had.
				callback.onScreenAdLoaded(bitmap, new File(getCachePath(), fileName(url)).getAbsolutePath(), type);
			}
		}.start();
	}

	/** Shows the url's image in the view: the cached one at once, else the downloaded one on the UI thread. */
	public void show(final Activity activity, final ImageView image, String url) {
		Bitmap bitmap = getBitmap(url);
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
			return;
		}
		// Type 2 is neither a screen nor a lock ad; this callback ignores it.
		loadBitmap(url, 2, new AdCallback() {
			@Override
			public void onScreenAdLoaded(final Bitmap loaded, String path, int type) {
				// The callback runs on the download thread, but views may only be touched on the
				// UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (loaded != null) {
							image.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}
}
