/*
 * Turns the service's DownloadInfo collection into status-bar notifications. updateNotifications
 * keeps one DownloadNotification per in-progress download in a map keyed by id, refreshes its text
 * and click intent, and posts it under the download id. Entries that no longer qualify are
 * cancelled and forgotten. It then calls showCompletedNotifications over the same collection,
 * which posts a new notification for each finished row with visibility 1. Both kinds use the id as
 * the notification id, so a completion notice takes the place of the cancelled progress notice.
 */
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

    /**
     * Uses the same fallback order as DownloadNotification.getTitle, for finished rows that have
     * no DownloadNotification.
     */
    private static String getTitle(DownloadInfo downloadinfo) {
        return !TextUtils.isEmpty(downloadinfo.title) ? downloadinfo.title
                : !TextUtils.isEmpty(downloadinfo.hint) ? downloadinfo.hint
                        : !TextUtils.isEmpty(downloadinfo.fileName) ? downloadinfo.fileName
                                : downloadinfo.uri;
    }

    private void showCompletedNotifications(Collection collection) {
        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            DownloadInfo downloadinfo = (DownloadInfo) iterator.next();
            // Because this runs on every update pass, a qualifying notice is posted again on each
            // pass for as long as the row stays in the table.
            boolean flag = downloadinfo.status >= 200
                    && downloadinfo.visibility == 1;
            if (flag) {
                Notification notification = new Notification(
                        android.R.drawable.stat_sys_download_done,
                        getTitle(downloadinfo), System.currentTimeMillis());
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                String s;
                // The text depends only on DownloadStatus.isSuccess; any other finished status
                // gets the interrupted text.
                if (DownloadStatus.isSuccess(downloadinfo.status))
                    s = "下载完成";
                else
                    s = "下载中断...";
                Intent intent = new Intent(
                        "com.galritra.download.action.DOWNLOAD_NOTIFICATION_CLICKED");
                intent.setPackage(context.getPackageName());
                intent.putExtra("extras", downloadinfo.extras);
                intent.putExtra("id", downloadinfo.downloadId);
                // The request code is the download's id, so each download keeps its own
                // PendingIntent and extras.
                PendingIntent contentIntent = PendingIntent.getBroadcast(
                        context, (int) downloadinfo.downloadId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                notification.setLatestEventInfo(context,
                        getTitle(downloadinfo), s, contentIntent);
                notificationManager.notify((int) downloadinfo.downloadId,
                        notification);
            }
        }
    }

    public final void updateNotifications(Collection collection) {
        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            DownloadInfo downloadinfo = (DownloadInfo) iterator.next();
            // Statuses 100 to 199 show progress unless visibility is 2. That is the value
            // enqueueDownload stores, so rows inserted there get no per-download progress notice
            // while their visibility stays 2.
            boolean flag = 100 <= downloadinfo.status && downloadinfo.status < 200
                    && downloadinfo.visibility != 2;
            if (flag) {
                DownloadNotification downloadnotification = (DownloadNotification) notifications
                        .get(Long.valueOf(downloadinfo.downloadId));
                // The first qualifying pass creates the entry. Later passes point the entry at the
                // current DownloadInfo but keep its Notification object.
                if (downloadnotification == null) {
                    downloadnotification = new DownloadNotification(this,
                            downloadinfo);
                    notifications.put(Long.valueOf(downloadinfo.downloadId),
                            downloadnotification);
                } else {
                    downloadnotification.info = downloadinfo;
                }
                downloadnotification.notification.flags = Notification.FLAG_AUTO_CANCEL;
                downloadnotification.notification.icon = android.R.drawable.stat_sys_download;
                downloadnotification.notification.tickerText = downloadnotification
                        .getTitle();
                Intent intent = new Intent(
                        "com.galritra.download.action.DOWNLOAD_NOTIFICATION_CLICKED");
                intent.setPackage(downloadnotification.notifier.context
                        .getPackageName());
                intent.putExtra("extras", downloadnotification.info.extras);
                intent.putExtra("id", downloadnotification.info.downloadId);
                String s;
                // Text priority is the success text, then the description, then size with
                // percentage, then the interrupted text, then the fetching text. The totalBytes >
                // 0 test keeps the -1 stored at insert out of the division. For example, 512 of
                // 2048 bytes gives 51200 / 2048 = 25%.
                if (DownloadStatus.isSuccess(downloadnotification.info.status))
                    s = "下载完成";
                else if (!TextUtils.isEmpty(downloadnotification.info.description))
                    s = downloadnotification.info.description;
                else if (downloadnotification.info.totalBytes > 0L)
                    s = "大小:"
                            + Formatter.formatFileSize(
                                    downloadnotification.notifier.context,
                                    downloadnotification.info.totalBytes)
                            + " 已下载:"
                            + (int) ((downloadnotification.info.currentBytes * 100L) / downloadnotification.info.totalBytes)
                            + "%";
                else if (DownloadStatus.isCompleted(downloadnotification.info.status))
                    s = "下载中断...";
                else
                    s = "正在获取下载相关信息";
                PendingIntent contentIntent = PendingIntent.getBroadcast(
                        downloadnotification.notifier.context,
                        (int) downloadnotification.info.downloadId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                downloadnotification.notification.setLatestEventInfo(
                        downloadnotification.notifier.context,
                        downloadnotification.getTitle(), s, contentIntent);
                downloadnotification.notifier.notificationManager.notify(
                        (int) downloadnotification.info.downloadId,
                        downloadnotification.notification);
            } else {
                // Rows that leave the 100 to 199 range, or that have visibility 2, have any
                // notification cancelled and their map entry dropped. Removing an absent entry
                // does nothing.
                DownloadNotification downloadnotification1 = (DownloadNotification) notifications
                        .get(Long.valueOf(downloadinfo.downloadId));
                if (downloadnotification1 != null)
                    downloadnotification1.notifier.notificationManager
                            .cancel((int) downloadnotification1.info.downloadId);
                notifications.remove(Long.valueOf(downloadinfo.downloadId));
            }
        }
        showCompletedNotifications(collection);
    }
}
