/*
 * Shows the current lock ad when started with show_type 0, taking its image only from the
 * Downloader cache and adding an inflated layout over the screen through WindowManager. After a
 * shown ad the time is stored and the current lock ad cleared, so the next start picks another.
 * Without a cached image, or while an ad view is already up, the start adds no window. The buttons
 * either open the download in CommonAOActivity or close the window, and closing stops the service.
 */
package android.adpromo;

import android.app.Service;
import android.appoffer.AdType;
import android.appoffer.CommonAOActivity;
import android.appoffer.DownloadParams;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/** Shows the lock-screen ad (show_type 0) in a window over the screen. */
public class CommonDService extends Service {
	private View adView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A set adView means an ad is already on screen, so a second start never stacks a second
		// window.
		if (intent != null && intent.getIntExtra("show_type", -1) == 0 && adView == null) {
			final AppConnect manager = AppConnect.getInstance(this);
			final ScreenAd ad = manager.getNextLockAd();
			// Nothing is downloaded here, so an ad whose image is not cached is skipped.
			Bitmap bitmap = ad == null ? null : manager.getFileCache().getBitmap(ad.imageUrl);
			if (bitmap != null) {
				showLockAd(ad, bitmap);
				manager.setLockAdTime(AdUtils.getCurrentTime());
				// Clearing the current lock ad makes the next getNextLockAd advance to another ad.
				manager.setCurrentLockAd(null);
				return START_NOT_STICKY;
			}
		}
		// Stops only this start id when no window is up; with a window up the service keeps
		// running until closeAd.
		if (adView == null) {
			stopSelf(startId);
		}
		return START_NOT_STICKY;
	}

	private int id(String name) {
		return getResources().getIdentifier(name, "id", getPackageName());
	}

	private void showLockAd(final ScreenAd ad, Bitmap bitmap) {
		// Layout and view ids are looked up by name at run time, so the host app must ship
		// android_ad_lock_dialog_layout with screenImage, btnOk, btnCancel and btnMini.
		adView = View.inflate(this, getResources().getIdentifier("android_ad_lock_dialog_layout", "layout",
			getPackageName()), null);
		((ImageView)adView.findViewById(id("screenImage"))).setImageBitmap(bitmap);
		adView.findViewById(id("btnOk")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommonDService.this, CommonAOActivity.class);
				// A service has no task of its own, so starting an activity needs a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("mode", "download");
				intent.putExtra("DownloadParams", new DownloadParams(ad.adId, AdType.LockAd, ad.link, ad.appName,
					ad.packageName, null, 0, "", null, -1));
				startActivity(intent);
				closeAd();
			}
		});
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeAd();
			}
		};
		adView.findViewById(id("btnCancel")).setOnClickListener(close);
		adView.findViewById(id("btnMini")).setOnClickListener(close);
		// TYPE_SYSTEM_ALERT needs the SYSTEM_ALERT_WINDOW permission; flags 0 lets this
		// full-screen window take focus and touches.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
			0, PixelFormat.TRANSLUCENT);
		((WindowManager)getSystemService(WINDOW_SERVICE)).addView(adView, params);
	}

	void closeAd() {
		if (adView != null) {
			((WindowManager)getSystemService(WINDOW_SERVICE)).removeView(adView);
			adView = null;
		}
		// stopSelf without an id stops the service even if other starts are pending.
		stopSelf();
	}

	@Override
	public void onDestroy() {
		// Removes a window still shown when the service is destroyed, so the view does not stay
		// attached to the window manager.
		if (adView != null) {
			((WindowManager)getSystemService(WINDOW_SERVICE)).removeView(adView);
			adView = null;
		}
		super.onDestroy();
	}
}
