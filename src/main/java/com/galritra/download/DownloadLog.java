/*
 * Sends download-manager messages to Android's log under one tag. Warnings and debug lines are
 * prefixed with the caller's simple class name, and error logs a null message as "null".
 */
package com.galritra.download;

import android.util.Log;

/**
 * Log wrapper of the download manager.
 */
final class DownloadLog {

    private static final String TAG = "DownloadManager";

    private DownloadLog() {
    }

    static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    static void warn(Class cls, String msg) {
        Log.w(TAG, cls.getSimpleName() + ": " + msg);
    }

    static void debug(Class cls, String msg) {
        Log.d(TAG, cls.getSimpleName() + ": " + msg);
    }
}
