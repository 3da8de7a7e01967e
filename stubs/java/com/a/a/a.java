// Stand-in for the obfuscated analytics agent com.a.a.a (outside code that can't be had): a(ctx) and
// d(ctx) are its start-up calls, b(ctx) and c(ctx) its page pause and resume. It only records each
// call in the log.
package com.a.a;

import android.content.Context;
import android.util.Log;

public final class a {
	private static final String TAG = "com.a.a.a";

	private a() {
	}

	public static void a(Context context) {
		Log.i(TAG, "a (start) " + context.getClass().getName());
	}

	public static void b(Context context) {
		Log.i(TAG, "b (pause) " + context.getClass().getName());
	}

	public static void c(Context context) {
		Log.i(TAG, "c (resume) " + context.getClass().getName());
	}

	public static void d(Context context) {
		Log.i(TAG, "d (start) " + context.getClass().getName());
	}
}
