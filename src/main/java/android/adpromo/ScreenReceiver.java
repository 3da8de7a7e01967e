package android.adpromo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * On screen-off, may refresh the lock ad data and start CommonDService to show a lock ad.
 */
public class ScreenReceiver extends BroadcastReceiver implements AdCallback {
	private Context context;

	/**
	 * Times use minute resolution, so diff is in whole minutes of milliseconds, e.g. "10:00" to
	 * "10:05" gives 300000. If parsing fails, diff stays 0.
	 */
	private boolean isIntervalElapsed(String since, String now) {
		long diff = 0;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			diff = format.parse(now).getTime() - format.parse(since).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return diff >= AppConnect.getInstance(context).getLockInterval();
	}

	@Override
	public final void onScreenAdLoaded(Bitmap bitmap, String path, int type) {
		// Only type 1, a lock ad image load, starts the display service.
		ScreenAd ad = AppConnect.getInstance(context).getNextLockAd();
		if (ad != null && bitmap != null) {
			switch (type) {
			case 1:
				Intent intent = new Intent(context, CommonDService.class);
				intent.putExtra("show_type", 0);
				context.startService(intent);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		final String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			String now = AdUtils.getCurrentTime();
			String startTime = AppConnect.getInstance(context.getApplicationContext()).getServiceStartTime();
			// Nothing happens until a service start time is recorded.
			if (startTime != null) {
				long diff = 0;
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					diff = format.parse(now).getTime() - format.parse(startTime).getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// The same minute-resolution millisecond difference as isIntervalElapsed is
				// compared with the lock delay here.
				if (diff >= AppConnect.getInstance(this.context).getLockDelay()) {
					String lockAdTime = AppConnect.getInstance(context.getApplicationContext()).getLockAdTime();
					// The first lock ad, with no earlier time, is not limited by the interval.
					if (lockAdTime == null || isIntervalElapsed(lockAdTime, now)) {
						int ver = AppConnect.getInstance(this.context).fetchLockVersion();
						if (AppConnect.getInstance(this.context).getScreenAdVer() < ver) {
							if (AppConnect.getInstance(this.context).updateScreenAd(0)) {
								AppConnect.getInstance(this.context).setScreenAdVer(ver);
							}
						}

						if (AppConnect.getInstance(context).isLockAdEnabled()) {
							ScreenAd lockAd = AppConnect.getInstance(context).getNextLockAd();
							if (lockAd != null && !TextUtils.isEmpty(lockAd.imageUrl)) {
								Bitmap bitmap = AppConnect.getInstance(context).getFileCache().getBitmap(lockAd.imageUrl);
								if (bitmap != null) {
									Intent showIntent = new Intent(context, CommonDService.class);
									showIntent.putExtra("show_type", 0);
									context.startService(showIntent);
								} else {
									// On a cache miss the image loads with type 1, and
									// onScreenAdLoaded starts the service.
									AppConnect.getInstance(context).getFileCache().loadBitmap(lockAd.imageUrl, 1, this);
								}
							}
						}
					}
				}
			}
		}
	}
}
