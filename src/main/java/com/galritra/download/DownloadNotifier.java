package com.galritra.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Tracks one DownloadNotification per active download id so each pass updates the same
 * notification.
 */
public final class DownloadNotifier {

    Context context;
    public NotificationManager notificationManager;
    private HashMap notifications;

    DownloadNotifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = new HashMap();
    }

    private static String getTitle(DownloadInfo info) {
        return !TextUtils.isEmpty(info.title) ? info.title
                : !TextUtils.isEmpty(info.hint) ? info.hint
                        : !TextUtils.isEmpty(info.fileName) ? info.fileName
                                : info.uri;
    }

    /**
     * Visibility 1 and status 200 or above get a one-time notification; success text differs from
     * interruption.
     */
    private void showCompletedNotifications(Collection downloads) {
        for (Iterator iterator = downloads.iterator(); iterator.hasNext();) {
            DownloadInfo info = (DownloadInfo) iterator.next();
            boolean finished = info.status >= 200
                    && info.visibility == 1;
            if (finished) {
                Notification notification = new Notification(
                        android.R.drawable.stat_sys_download_done,
                        getTitle(info), System.currentTimeMillis());
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                String text;
                if (DownloadStatus.isSuccess(info.status))
                    text = "下载完成";
                else
                    text = "下载中断...";
                Intent intent = new Intent(
                        "com.galritra.download.action.DOWNLOAD_NOTIFICATION_CLICKED");
                intent.setPackage(context.getPackageName());
                intent.putExtra("extras", info.extras);
                intent.putExtra("id", info.downloadId);
                // The request code is the download's id, so each download keeps its own
                // PendingIntent and extras.
                PendingIntent contentIntent = PendingIntent.getBroadcast(
                        context, (int) info.downloadId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                notification.setLatestEventInfo(context,
                        getTitle(info), text, contentIntent);
                // The id is narrowed to int to serve as the notification id, so each download
                // keeps its own notification slot.
                notificationManager.notify((int) info.downloadId,
                        notification);
            }
        }
    }

    public final void updateNotifications(Collection downloads) {
        for (Iterator iterator = downloads.iterator(); iterator.hasNext();) {
            DownloadInfo info = (DownloadInfo) iterator.next();
            // Status 100 to 199 counts as active; visibility 2 never shows progress.
            boolean active = 100 <= info.status && info.status < 200
                    && info.visibility != 2;
            if (active) {
                DownloadNotification entry = (DownloadNotification) notifications
                        .get(Long.valueOf(info.downloadId));
                if (entry == null) {
                    entry = new DownloadNotification(this,
                            info);
                    notifications.put(Long.valueOf(info.downloadId),
                            entry);
                } else {
                    // The entry is kept and only its info replaced, so the notification object and
                    // timestamp survive.
                    entry.info = info;
                }
                entry.notification.flags = Notification.FLAG_AUTO_CANCEL;
                entry.notification.icon = android.R.drawable.stat_sys_download;
                entry.notification.tickerText = entry
                        .getTitle();
                Intent intent = new Intent(
                        "com.galritra.download.action.DOWNLOAD_NOTIFICATION_CLICKED");
                intent.setPackage(entry.notifier.context
                        .getPackageName());
                intent.putExtra("extras", entry.info.extras);
                intent.putExtra("id", entry.info.downloadId);
                String text;
                // The text takes the first match: success, description, percentage, interruption,
                // then waiting for information.
                if (DownloadStatus.isSuccess(entry.info.status))
                    text = "下载完成";
                else if (!TextUtils.isEmpty(entry.info.description))
                    text = entry.info.description;
                else if (entry.info.totalBytes > 0L)
                    text = "大小:"
                            + Formatter.formatFileSize(
                                    entry.notifier.context,
                                    entry.info.totalBytes)
                            + " 已下载:"
                            + (int) ((entry.info.currentBytes * 100L) / entry.info.totalBytes)
                            + "%";
                else if (DownloadStatus.isCompleted(entry.info.status))
                    text = "下载中断...";
                else
                    text = "正在获取下载相关信息";
                PendingIntent contentIntent = PendingIntent.getBroadcast(
                        entry.notifier.context,
                        (int) entry.info.downloadId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                entry.notification.setLatestEventInfo(
                        entry.notifier.context,
                        entry.getTitle(), text, contentIntent);
                entry.notifier.notificationManager.notify(
                        (int) entry.info.downloadId,
                        entry.notification);
            } else {
                // Downloads that are not active lose their progress notification and tracked
                // entry.
                DownloadNotification entry = (DownloadNotification) notifications
                        .get(Long.valueOf(info.downloadId));
                if (entry != null)
                    entry.notifier.notificationManager
                            .cancel((int) entry.info.downloadId);
                notifications.remove(Long.valueOf(info.downloadId));
            }
        }
        // Runs after the progress pass so completed items can show their final notification.
        showCompletedNotifications(downloads);
    }
}
