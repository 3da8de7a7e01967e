// Stand-in for the Baidu mobile statistics SDK's com.baidu.mobstat.StatService (outside code that
// can't be had): it only records each call in the log.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {

	private StatService() {
	}

	public static void onResume(Context context) {
		Log.i("StatService", "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("StatService", "onPause " + context.getClass().getName());
	}
}
