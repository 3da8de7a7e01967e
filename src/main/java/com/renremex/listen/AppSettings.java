/*
 * Wraps the app's preference file with typed getters and setters for sleep timer values, the
 * user's network type, playback flags and a per-version checked flag. Each setter writes through
 * commit, so the value is on disk when the setter returns, and each getter supplies its own
 * default when the key is absent.
 */
package com.renremex.listen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppSettings {

	private Context context;
	private SharedPreferences prefs;

	public AppSettings(Context context) {
		this.context = context;
		// The same file as the default shared preferences.
		this.prefs = this.context.getSharedPreferences(
				context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	/**
	 * Returns "0.0" when the package manager cannot find this package; the exception is only
	 * logged.
	 */
	private String getVersionName() {
		String version = "0.0";
		try {
			PackageInfo packageInfo = this.context.getPackageManager()
					.getPackageInfo(this.context.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;

	}

	public final int getSleepTime() {
		return this.prefs.getInt("sleeptime", 30);
	}

	public final void setSleepTime(int time) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("sleeptime", time);
		editor.commit();
	}

	public final boolean getFlag(String name, boolean defaultValue) {
		return this.prefs.getBoolean(name, defaultValue);
	}

	public final int getSleepTimeLeft() {
		// With no stored remaining time this falls back to the stored sleep time, and with neither
		// stored it returns 30.
		return prefs.getInt("ramaintime", getSleepTime());
	}

	public final void setSleepTimeLeft(int minutes) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("ramaintime", minutes);
		editor.commit();
	}

	public final void setFlag(String name, boolean flag) {
		this.prefs.edit().putBoolean(name, flag).commit();
	}

	public final void setUserNetType(int networkType) {
		this.prefs.edit().putInt("userNetType", networkType).commit();
	}

	public final boolean isAutoStop() {
		return prefs.getBoolean("autostop", false);
	}

	public final boolean isLoop() {
		return prefs.getBoolean("isloop", true);
	}

	public final boolean isImageDisabled() {

		return this.prefs.getBoolean("noImage", false);
	}

	public final int getUserNetType() {
		return prefs.getInt("userNetType", -1);
	}

	// the current version name is stored as a flag key
	public final boolean isVersionChecked() {
		// Because the key changes with the version name, an update to a new version name reads
		// false until setFlag stores true under that name.
		return getFlag(getVersionName(), false);
	}
}
