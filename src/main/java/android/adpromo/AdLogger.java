/*
 * Writes the SDK's messages to the Android log under one fixed tag. The Class overloads prefix the
 * class's simple name, and the others pass the message through String.valueOf, so a null message
 * logs as the text null.
 */
package android.adpromo;

import android.util.Log;

public final class AdLogger {
	private static final String TAG = "AdPromo";

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void warn(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void warn(Class cls, String msg) {
		Log.w(TAG, cls.getSimpleName() + ": " + msg);
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void info(Class cls, String msg) {
		Log.i(TAG, cls.getSimpleName() + ": " + msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
