package android.adpromo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ScreenReceiver extends BroadcastReceiver implements AdCallback {
	private Context context;

	private boolean isIntervalElapsed(String st, String et) {
		long diff = 0;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			diff = sdf.parse(et).getTime() - sdf.parse(st).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return diff >= AppConnect.getInstance(context).getLockInterval();
	}

	@Override
	public final void onScreenAdLoaded(Bitmap bitmap, String path, int type) {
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
			String et = AdUtils.getCurrentTime();
			String st = AppConnect.getInstance(context.getApplicationContext()).getServiceStartTime();
			if (st != null) {
				long diff = 0;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					diff = sdf.parse(et).getTime() - sdf.parse(st).getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}

				if (diff >= AppConnect.getInstance(this.context).getLockDelay()) {
					String lst = AppConnect.getInstance(context.getApplicationContext()).getLockAdTime();
					if (lst == null || isIntervalElapsed(lst, et)) {
						int ver = AppConnect.getInstance(this.context).fetchLockVersion();
						if (AppConnect.getInstance(this.context).getScreenAdVer() < ver) {
							if (AppConnect.getInstance(this.context).updateScreenAd(0)) {
								AppConnect.getInstance(this.context).setScreenAdVer(ver);
							}
						}

						if (AppConnect.getInstance(context).isLockAdEnabled()) {
							ScreenAd lockAd = AppConnect.getInstance(context).getNextLockAd();
							if (lockAd != null && !TextUtils.isEmpty(lockAd.imageUrl)) {
								Bitmap b = AppConnect.getInstance(context).getFileCache().getBitmap(lockAd.imageUrl);
								if (b != null) {
									Intent i = new Intent(context, CommonDService.class);
									i.putExtra("show_type", 0);
									context.startService(i);
								} else {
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
