/*
 * Writes the app's messages to Android's log under one tag, either plain or prefixed with the
 * caller's simple class name. log writes at info level, the same as info.
 */
package com.renremex.listen.net;

import android.util.Log;

/**
 * The app's log wrapper; a null message (e.getMessage()) is logged as "null".
 */
public final class Logger {
	private static final String TAG = "listen";

	private Logger() {
	}

	/**
	 * Prefix used by every method that takes a class; e.g. Logger.class and "x" give "Logger: x".
	 */
	private static String text(Class cls, String msg) {
		return cls.getSimpleName() + ": " + msg;
	}

	public static void verbose(Class cls, String msg) {
		Log.v(TAG, text(cls, msg));
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(Class cls, String msg) {
		Log.d(TAG, text(cls, msg));
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void info(Class cls, String msg) {
		Log.i(TAG, text(cls, msg));
	}

	public static void warn(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void warn(Class cls, String msg) {
		Log.w(TAG, text(cls, msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void error(Class cls, String msg) {
		Log.e(TAG, text(cls, msg));
	}

	public static void log(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void log(Class cls, String msg) {
		Log.i(TAG, text(cls, msg));
	}
}
