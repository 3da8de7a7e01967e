/*
 * Holds the SDK's single manager, bound to the application context, which starts the services and
 * alarms and keeps its settings in the adpromo preferences that AdUtils and StatsManager also use.
 * init registers the screen-off receiver, schedules the repeating push alarm, asks CommonPService
 * for the screen ad and starts a background update check whose result is posted through handler.
 * Ad lists are fetched by updateScreenAd into JSON files, read back by loadScreenAds and handed
 * out in turn by pickAd; the current screen and lock ad stay fixed until cleared, so repeated
 * calls return the same ad. close undoes what init registered for the activity.
 */
package android.adpromo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appoffer.AdType;
import android.appoffer.CommonAOActivity;
import android.appoffer.DownloadParams;
import android.adpromo.report.StatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's entry point: starts push and lock-screen ads, checks for updates, opens the offer
 * walls and keeps the SDK's settings.
 */
public class AppConnect {
	/** The version the update check found: title, message and the download url. */
	public static class VersionInfo {
		public String title;
		public String message;
		public String url;
	}

	/** One list version kept in the preferences. */
	public static class VersionStore {
		private final SharedPreferences prefs;
		private final String key;

		VersionStore(SharedPreferences prefs, String key) {
			this.prefs = prefs;
			this.key = key;
		}

		public int getVersion() {
			// 0 when no version was stored under this key yet.
			return prefs.getInt(key, 0);
		}

		public void setVersion(int version) {
			prefs.edit().putInt(key, version).commit();
		}
	}

	public static boolean debugEnabled = false;
	private static AppConnect instance;

	final int requestId = 1;
	ImageView imageView;
	Dialog dialog;
	/**
	 * Built in the constructor around this manager; init posts the update result through it so the
	 * listener does not run on the TaskThread.
	 */
	final AdHandler handler;
	VersionInfo versionInfo;
	private String toastMessage;
	/**
	 * -1 until a theme is set; ScreenDialogTask reads it through getDialogTheme.
	 */
	private int dialogTheme = -1;

	private final Context context;
	private final SharedPreferences prefs;
	private Activity activity;
	private ScreenReceiver screenReceiver;
	private StatsManager statsManager;
	private Downloader fileCache;
	private ScreenAd currentScreenAd;
	private ScreenAd currentLockAd;

	private AppConnect(Context context) {
		// Keeps the application context when there is one, so the singleton does not hold on to a
		// short-lived activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.prefs = this.context.getSharedPreferences("adpromo", 0);
		this.handler = new AdHandler(this);
	}

	public static synchronized AppConnect getInstance(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Compared by identity: the same application context returns the existing object, and any
		// other builds a new one whose fields start empty.
		if (instance == null || instance.context != app) {
			instance = new AppConnect(context);
		}
		return instance;
	}

	public static boolean isDebugMode() {
		return debugEnabled;
	}

	/** Opens the points wall (true) or the recommend wall (false). */
	public static void openOfferList(Context context, boolean pointsWall) {
		Intent intent = new Intent(context, CommonAOActivity.class);
		intent.putExtra("offers", pointsWall);
		// Only a non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; from an
		// activity the wall joins that activity's task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** A tap on a screen ad: download its app. */
	static void showScreenAd(Activity activity, ScreenAd ad) {
		Intent intent = new Intent(activity, CommonAOActivity.class);
		intent.putExtra("mode", "download");
		intent.putExtra("DownloadParams", new DownloadParams(ad.adId, AdType.Screen, ad.link, ad.appName,
			ad.packageName, null, 0, "", null, -1));
		activity.startActivity(intent);
	}

	static void onScreenDialogDismissed(AppConnect manager) {
		// Clearing all three lets the next getNextScreenAd pick a new ad and lets onScreenAdLoaded
		// show a dialog again, since it refuses while dialog is set.
		manager.dialog = null;
		manager.imageView = null;
		manager.currentScreenAd = null;
	}

	static String getToastMessage(AppConnect manager) {
		return manager.toastMessage;
	}

	static int getDialogTheme(AppConnect manager) {
		return manager.dialogTheme;
	}

	/**
	 * Starts the SDK for the app's activity: the lock-screen receiver, the push schedule, the screen
	 * ad and the update check, whose result reaches the listener on the main thread.
	 */
	public void init(Activity activity, final UpdateListener listener) {
		this.activity = activity;
		// Overwritten on every init; getServiceStartTime reads it back.
		prefs.edit().putString("startTime", AdUtils.getCurrentTime()).commit();
		// Registered once per manager, so repeated init calls add no second receiver; close
		// unregisters it and clears the field.
		if (screenReceiver == null) {
			screenReceiver = new ScreenReceiver();
			context.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		}
		// Runs on every init; because pushIntent always builds the same PendingIntent,
		// setRepeating replaces the earlier alarm instead of adding one.
		schedulePush();
		// the screen ad: refresh its list (mode 7), then show one over the activity, a tap asking first (mode 8)
		context.startService(new Intent(context, CommonPService.class).putExtra("mode", 7));
		context.startService(new Intent(context, CommonPService.class).putExtra("mode", 8).putExtra("screenType", true));
		// The update request is network I/O, so it runs on a TaskThread and never on the caller's
		// thread.
		new TaskThread(this, AppConnect.class.getName(), new AdTask() {
			@Override
			public void run() {
				final int status = checkUpdate();
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The listener may be null, and then the result is dropped.
						if (listener != null) {
							listener.onUpdateResult(status);
						}
					}
				});
			}
		}).start();
	}

	/** 0 new version (versionInfo filled), 1 none, 2 network failed, 3 unreadable answer. */
	private int checkUpdate() {
		// Stays 0 when the package info cannot be read, so the server is then sent version_code=0.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			AdLogger.error(e.getMessage());
		}
		// With package com.a and versionCode 3 the query ends in
		// &package_name=com.a&version_code=3 after the app key.
		HttpEntity entity = AdUtils.request(context, AdConfig2.getInstance(context).versionUrl
			+ AdUtils.getAppKey(context) + "&package_name=" + context.getPackageName() + "&version_code=" + versionCode);
		if (entity == null) {
			return 2;
		}
		try {
			JSONObject obj = new JSONObject(EntityUtils.toString(entity, "UTF-8"));
			// getBoolean throws when newVersion is missing or not a boolean, which falls through
			// to 3 below.
			if (!obj.getBoolean("newVersion")) {
				return 1;
			}
			VersionInfo info = new VersionInfo();
			info.title = obj.getString("title");
			info.message = obj.getString("message");
			info.url = obj.getString("url");
			// Set only on this path, so versionInfo holds data only after a check that returned 0;
			// showUpdateDialog and AlertUpdateListener read it.
			versionInfo = info;
			return 0;
		} catch (JSONException e) {
			AdLogger.error(e.getMessage());
		} catch (IOException e) {
			AdLogger.error(e.getMessage());
			// Failing to read the body counts as a network failure (2), not as an unreadable
			// answer.
			return 2;
		}
		return 3;
	}

	/** Shows the update prompt for the version that the check found. */
	public void showUpdateDialog(Activity activity) {
		// runOnUiThread runs the task at once when already on the UI thread and queues it
		// otherwise.
		activity.runOnUiThread(new UpdatePromptTask(this, activity));
	}

	/** Releases what init started for the activity. */
	public void close() {
		// dismissDialog only dismisses; dialog itself is cleared by onScreenDialogDismissed.
		dismissDialog();
		if (screenReceiver != null) {
			// unregisterReceiver throws for a receiver that is not registered; the null check and
			// clearing the field keep a second close from calling it again.
			context.unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}
		// Without an activity, onScreenAdLoaded shows nothing until init runs again.
		activity = null;
	}

	public boolean isShowAd() {
		return true;
	}

	public String getAppLink() {
		return AdConfig2.getInstance(context).appLinkUrl + context.getPackageName();
	}

	void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	// push ads

	private PendingIntent pushIntent() {
		Intent intent = new Intent(context, CommonPService.class);
		intent.putExtra("mode", 0);
		// Request code 0 and FLAG_UPDATE_CURRENT make schedulePush and cancelPush build matching
		// PendingIntents, so cancelPush cancels the alarm schedulePush set.
		return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private void schedulePush() {
		AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Clamped to at least one minute: the default 3600000 ms gives an hour, and a stored 10000
		// becomes 60000.
		long interval = Math.max(getPushInterval(), 60000L);
		// RTC does not wake a sleeping device; the first run comes pushDelay ms from now, 0 by
		// default, and then every interval.
		alarm.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + prefs.getLong("pushDelay", 0L), interval,
			pushIntent());
	}

	public void cancelPush() {
		((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).cancel(pushIntent());
	}

	public void setPushEnable(boolean enable) {
		prefs.edit().putBoolean("pushEnable", enable).commit();
	}

	public boolean isPushEnabled() {
		// Push is on until setPushEnable(false) is stored.
		return prefs.getBoolean("pushEnable", true);
	}

	public void setPushDelay(long delay) {
		prefs.edit().putLong("pushDelay", delay).commit();
	}

	public void setPushInterval(long interval) {
		prefs.edit().putLong("pushInterval", interval).commit();
	}

	private long getPushInterval() {
		return prefs.getLong("pushInterval", 3600000L);
	}

	public void setPushNum(int num) {
		prefs.edit().putInt("pushNum", num).commit();
	}

	public int getPushVer() {
		return prefs.getInt("pushVer", 0);
	}

	public void setPushVer(int ver) {
		prefs.edit().putInt("pushVer", ver).commit();
	}

	public void putIntPref(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public int getIntPref(String key) {
		return prefs.getInt(key, 0);
	}

	/** 1 when pushes open the push page instead of a download. */
	public int getOpenType() {
		return prefs.getInt("openType", 0);
	}

	/** The pushed offers of files/push.json. */
	public List loadPushAds() {
		List list = new ArrayList();
		String json = readFile("push.json");
		if (json != null) {
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					OfferInfo offer = OfferInfo.parseOffer(context, array.getJSONObject(i));
					if (offer != null) {
						list.add(offer);
					}
				}
			} catch (JSONException e) {
				AdLogger.error(e.getMessage());
			}
		}
		return list;
	}

	/** The first cached push offer that was not pushed yet and is not installed, or null. */
	public OfferInfo getNextPushAd() {
		Set pushed = prefs.getStringSet("pushed", new HashSet());
		List list = loadPushAds();
		for (int i = 0; i < list.size(); i++) {
			OfferInfo offer = (OfferInfo)list.get(i);
			// Skips offers already pushed and apps already installed; the order is that of
			// push.json.
			if (!pushed.contains(offer.packageName) && !isPackageInstalled(offer.packageName)) {
				return offer;
			}
		}
		return null;
	}

	public void markPushed(String packageName) {
		// The set returned by getStringSet must not be modified, so it is copied before the
		// package is added.
		Set pushed = new HashSet(prefs.getStringSet("pushed", new HashSet()));
		pushed.add(packageName);
		prefs.edit().putStringSet("pushed", pushed).commit();
	}

	public StatsManager getStatsManager() {
		if (statsManager == null) {
			// Created on first use and kept for the life of this manager.
			statsManager = new StatsManager(context);
		}
		return statsManager;
	}

	public Downloader getFileCache() {
		if (fileCache == null) {
			fileCache = new Downloader(context);
		}
		return fileCache;
	}

	// screen and lock ads

	private String readFile(String name) {
		try {
			// A missing file gives null, which the loaders treat as an empty list; a read error
			// also comes back as null from readText.
			return AdUtils.readText(new FileInputStream(context.getFileStreamPath(name)));
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	private static String adFile(int type) {
		// Type 0 is the lock list, and every other type, including 1, maps to the screen list.
		return type == 0 ? "lock_ads.json" : "screen_ads.json";
	}

	/** The cached screen (1) or lock (0) ads. */
	List loadScreenAds(int type) {
		List list = new ArrayList();
		String json = readFile(adFile(type));
		if (json != null) {
			try {
				// A missing ads key or a bad element stops parsing, and the ads added before it
				// are still returned.
				JSONArray array = new JSONObject(json).getJSONArray("ads");
				for (int i = 0; i < array.length(); i++) {
					list.add(ScreenAd.parse(array.getJSONObject(i)));
				}
			} catch (JSONException e) {
				AdLogger.error(e.getMessage());
			}
		}
		return list;
	}

	/** Fetches the screen (1) or lock (0) ad list into its file; true when it was replaced. */
	public boolean updateScreenAd(int type) {
		HttpEntity entity = AdUtils.request(context, AdConfig2.getInstance(context).screenListUrl
			+ AdUtils.getAppKey(context) + "&clientId=" + AdUtils.getClientId(context) + "&type=" + type);
		if (entity == null) {
			return false;
		}
		try {
			String json = EntityUtils.toString(entity, "UTF-8");
			JSONObject obj = new JSONObject(json);
			JSONArray array = obj.getJSONArray("ads");
			for (int i = 0; i < array.length(); i++) {
				// Each ad is parsed only to check it; one bad ad throws and keeps the old file,
				// because the write comes after this loop.
				ScreenAd.parse(array.getJSONObject(i));
			}
			// Only the lock list carries timing; missing values are stored as 0.
			if (type == 0) {
				prefs.edit().putLong("lockDelay", obj.optLong("lockDelay", 0L))
					.putLong("lockInterval", obj.optLong("lockInterval", 0L)).commit();
			}
			// Overwrites the file with the raw answer, which loadScreenAds parses again on each
			// read.
			FileWriter writer = new FileWriter(new File(context.getFilesDir(), adFile(type)));
			writer.write(json);
			writer.close();
			return true;
		} catch (JSONException e) {
			AdLogger.error(e.getMessage());
		} catch (IOException e) {
			AdLogger.error(e.getMessage());
		}
		return false;
	}

	/** The lock ads' version on the server, or -1. */
	public int fetchLockVersion() {
		HttpEntity entity = AdUtils.request(context, AdConfig2.getInstance(context).screenVersionUrl
			+ AdUtils.getAppKey(context) + "&type=0");
		if (entity != null) {
			try {
				// A missing or non-integer adVer also ends in -1.
				return new JSONObject(EntityUtils.toString(entity, "UTF-8")).getInt("adVer");
			} catch (JSONException e) {
				AdLogger.error(e.getMessage());
			} catch (IOException e) {
				AdLogger.error(e.getMessage());
			}
		}
		return -1;
	}

	private ScreenAd pickAd(int type) {
		List list = loadScreenAds(type);
		if (list.isEmpty()) {
			return null;
		}
		String key = "adIndex" + type;
		// The stored counter wraps by the list size: with 3 ads and a stored 7 it shows index 1
		// and stores 2, so the counter stays within the list size plus one.
		int index = prefs.getInt(key, 0) % list.size();
		prefs.edit().putInt(key, index + 1).commit();
		return (ScreenAd)list.get(index);
	}

	/** The screen ad to show now; the next one is chosen once this one was dismissed. */
	public ScreenAd getNextScreenAd() {
		// The same ad is returned until setCurrentScreenAd(null) or onScreenDialogDismissed clears
		// it, so only then does the counter advance.
		if (currentScreenAd == null) {
			currentScreenAd = pickAd(1);
		}
		return currentScreenAd;
	}

	public ScreenAd getNextLockAd() {
		if (currentLockAd == null) {
			currentLockAd = pickAd(0);
		}
		return currentLockAd;
	}

	public void setCurrentScreenAd(ScreenAd ad) {
		currentScreenAd = ad;
	}

	public void setCurrentLockAd(ScreenAd ad) {
		currentLockAd = ad;
	}

	public boolean isScreenAdEnabled() {
		// Reads and parses the whole file on each call.
		return !loadScreenAds(1).isEmpty();
	}

	public boolean isLockAdEnabled() {
		return !loadScreenAds(0).isEmpty();
	}

	public int getScreenAdVer() {
		return prefs.getInt("screenAdVer", 0);
	}

	public void setScreenAdVer(int ver) {
		prefs.edit().putInt("screenAdVer", ver).commit();
	}

	/** Shows the loaded screen ad over the app's activity. */
	public void onScreenAdLoaded(Bitmap bitmap, ScreenAd ad) {
		Activity current = activity;
		// Shows nothing when there is no activity (before init or after close), when it is
		// finishing, or while a dialog is already up.
		if (current != null && !current.isFinishing() && dialog == null) {
			// The dialog is built on the activity's UI thread, whatever thread calls this.
			current.runOnUiThread(new ScreenDialogTask(this, current, bitmap, ad));
		}
	}

	public String getServiceStartTime() {
		return prefs.getString("startTime", null);
	}

	public long getLockDelay() {
		return prefs.getLong("lockDelay", 0L);
	}

	public long getLockInterval() {
		return prefs.getLong("lockInterval", 0L);
	}

	public String getLockAdTime() {
		return prefs.getString("lockAdTime", null);
	}

	void setLockAdTime(String time) {
		prefs.edit().putString("lockAdTime", time).commit();
	}

	// offer walls

	public VersionStore getRecommendVersionStore(Context context) {
		// Each call wraps the same preference key, so every store returned shares one value.
		return new VersionStore(prefs, "recommendVer");
	}

	public VersionStore getOfferVersionStore(Context context) {
		return new VersionStore(prefs, "offerVer");
	}

	/**
	 * netType holds one digit per network (hundreds Wi-Fi, tens mobile); 0 hides the offer there.
	 */
	public boolean isAdAllowed(AdInfo info) {
		// With netType 110, Wi-Fi gives 110/100%10 = 1 and mobile 110/10%10 = 1, both shown; with
		// 100 the mobile digit is 0 and the offer is hidden there.
		int digit = AdUtils.isUserNetTypeSet(context) ? info.netType / 100 % 10 : info.netType / 10 % 10;
		return digit != 0;
	}

	public boolean isPackageInstalled(String packageName) {
		try {
			// Flags 0 only asks whether the package exists; NameNotFoundException means it is not
			// installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
