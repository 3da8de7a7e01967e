/*
 * Pairs a DownloadInfo with the single Notification object that DownloadNotifier keeps reusing
 * while that download is in progress.
 */
package com.galritra.download;

import android.app.Notification;
import android.text.TextUtils;

final class DownloadNotification {

    final DownloadNotifier notifier;
    DownloadInfo info;
    Notification notification;

    public DownloadNotification(DownloadNotifier downloadnotifier,
            DownloadInfo downloadinfo)
    {
        notifier = downloadnotifier;
        info = downloadinfo;
        int i = android.R.drawable.stat_sys_download;
        String s = getTitle();
        long l = System.currentTimeMillis();
        notification = new Notification(i, s, l);
    }

    public final String getTitle()
    {
        // Falls back from title to hint to file name, and finally to the uri when all three are
        // empty.
        return !TextUtils.isEmpty(info.title) ? info.title : !TextUtils
                .isEmpty(info.hint) ? info.hint : !TextUtils
                .isEmpty(info.fileName) ? info.fileName : info.uri;
    }
}
