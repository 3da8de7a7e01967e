// Stand-in for the analytics SDK's page tracker com.analytics.tracker.Tracker (outside code that
// can't be had): it only records each call in the log.
package com.analytics.tracker;

import android.content.Context;
import android.util.Log;

public final class Tracker {

	private Tracker() {
	}

	public static void onResume(Context context) {
		Log.i("Tracker", "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("Tracker", "onPause " + context.getClass().getName());
	}
}
