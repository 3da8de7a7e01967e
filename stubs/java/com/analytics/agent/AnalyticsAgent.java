// Stand-in for the analytics SDK's agent com.analytics.agent.AnalyticsAgent (outside code that
// can't be had): it only records each call in the log.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public final class AnalyticsAgent {

	private AnalyticsAgent() {
	}

	public static void onResume(Context context) {
		Log.i("AnalyticsAgent", "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("AnalyticsAgent", "onPause " + context.getClass().getName());
	}
}
