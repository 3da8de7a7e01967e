package com.renremex.util;

import android.util.Log;

/**
 * Log wrapper of the download helpers; a null message is logged as "null".
 */
public final class LogUtil {
	/**
	 * One tag for every level, so filtering on "util" shows all of it.
	 */
	private static final String TAG = "util";

	private LogUtil() {
	}

	public static void verbose(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	/**
	 * cls must not be null; msg is concatenated, so null prints as "null".
	 */
	public static void info(Class cls, String msg) {
		Log.i(TAG, cls.getSimpleName() + ": " + msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void error(Class cls, String msg) {
		Log.e(TAG, cls.getSimpleName() + ": " + msg);
	}
}
