package com.renremex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pictures by URL: a memory cache of the most recently used ones, and a disk cache in cacheDir
 * (file name HttpDownloader.md5(url)) that is filled over HTTP.
 */
public class ImageCache {
	/**
	 * At most 40 bitmaps in memory; putting a 41st drops the least recently used one.
	 */
	private static final int MEMORY_SIZE = 40;

	private final Context context;
	private final File cacheDir;
	/**
	 * Access order (true) makes every get count as a use, so eviction is least recently used, not
	 * oldest inserted.
	 */
	private final Map memory = new LinkedHashMap(16, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry eldest) {
			return size() > MEMORY_SIZE;
		}
	};
	/** URL to the callbacks waiting for it, so one picture is fetched once at a time. */
	private final Map pending = new HashMap();
	/**
	 * Two threads, so at most two disk or network reads run at once.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageCache(Context context, File cacheDir) {
		this.context = context;
		this.cacheDir = cacheDir;
	}

	/**
	 * The picture from memory, or null.
	 */
	public final Bitmap get(String url) {
		if (url == null)
			return null;
		synchronized (memory) {
			return (Bitmap) memory.get(url);
		}
	}

	/**
	 * Loads the picture from disk, or else from the network, in the background, and hands it to
	 * callback on the UI thread.
	 */
	public final void fetch(final String url, BitmapCallback callback) {
		// A url already in flight only gains a callback here; the first fetch delivers to all of
		// them.
		synchronized (pending) {
			List callbacks = (List) pending.get(url);
			if (callbacks != null) {
				callbacks.add(callback);
				return;
			}
			callbacks = new ArrayList();
			callbacks.add(callback);
			pending.put(url, callbacks);
		}
		// Memory hits and null or empty urls still go through deliver, so pending is cleared and
		// callbacks always run later on the UI thread.
		Bitmap bitmap = get(url);
		if (bitmap != null || url == null || url.length() == 0) {
			deliver(url, bitmap);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				deliver(url, read(url));
			}
		});
	}

	private Bitmap read(String url) {
		String name = HttpDownloader.md5(url);
		File file = new File(cacheDir, name);
		Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
		// A cached file that won't decode gets one download attempt.
		if (bitmap == null && HttpDownloader.downloadFile(context, url, cacheDir, name)) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
		}
		if (bitmap == null) {
			// Not a picture: fetched again next time.
			file.delete();
		} else {
			synchronized (memory) {
				memory.put(url, bitmap);
			}
		}
		return bitmap;
	}

	private void deliver(final String url, final Bitmap bitmap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				List callbacks;
				synchronized (pending) {
					// Removing on the UI thread closes the batch; a fetch after this starts a
					// fresh read.
					callbacks = (List) pending.remove(url);
				}
				for (Iterator i = callbacks.iterator(); i.hasNext();) {
					((BitmapCallback) i.next()).onBitmapLoaded(bitmap, url);
				}
			}
		});
	}
}
