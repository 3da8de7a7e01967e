package com.galritra.download;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Syncs service.downloads with the database until no request is pending, then either stops the
 * service or keeps it in the foreground.
 */
final class UpdateThread extends Thread {

    final DownloadService service;

    public UpdateThread(DownloadService downloadservice) {
        super("Download Service->UpdateThread");
        service = downloadservice;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        // Long.MAX_VALUE means no timed retry was found on this pass.
        long currentWait = 0x7fffffffffffffffL;
        boolean flag = false;
        do {
            Set set;
            synchronized (service) {
                // scheduleUpdate starts a thread only when updateThread is null, so another value
                // means two threads.
                if (service.updateThread != this)
                    throw new IllegalStateException(
                            "multiple UpdateThreads in DownloadService");
                // Clearing updateThread under the lock lets the next scheduleUpdate start a fresh
                // thread.
                if (!service.updateRequested) {
                    service.updateThread = null;
                    // A download waiting for its retry time starts the service again then.
                    if (currentWait != 0x7fffffffffffffffL)
                    {
                        AlarmManager alarmmanager = (AlarmManager) service
                                .getSystemService(Context.ALARM_SERVICE);
                        if (alarmmanager == null)
                            DownloadLog.warn(DownloadService.class,
                                    "couldn't get alarm manager");
                        else
                            alarmmanager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                                    + currentWait, PendingIntent.getService(service, 0,
                                    new Intent(service, DownloadService.class),
                                    PendingIntent.FLAG_UPDATE_CURRENT));
                    }
                    // flag false means nothing is active or due, so the service hides its
                    // notification and stops.
                    if (!flag) {
                        service.hideForegroundNotification();
                        service.stopSelf();
                    } else {
                        String message = new StringBuilder().append(
                                DownloadQueue.getInstance().getCount()).append("个下载任务，点击查看详细信息")
                                .toString();
                        Intent intent = new Intent(
                                "com.galritra.download.action.DOWNLOAD_MANAGER");
                        intent.setPackage(service.getPackageName());
                        service.notification.setLatestEventInfo(service,
                                "资源下载管理", message, PendingIntent.getActivity(
                                        service.getApplicationContext(), 0,
                                        intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT));
                        service.showForegroundNotification(service.notification);
                    }
                    return;
                }
                service.updateRequested = false;
            }
            long currenttime = System.currentTimeMillis();
            flag = false;
            // Ids left in the set after the cursor loop were deleted from the database.
            set = new HashSet(service.downloads.keySet());
            Cursor cursor = DownloadManager.getInstance(service).queryAll();
            if (cursor == null)
                continue;
            try {
                int i = cursor.getColumnIndexOrThrow("_id");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    long downloadId = cursor.getLong(i);
                    set.remove(Long.valueOf(downloadId));
                    DownloadInfo downloadinfo = (DownloadInfo) service.downloads
                            .get(Long.valueOf(downloadId));
                    if (downloadinfo != null) {
                        int visibility = downloadinfo.visibility;
                        int oldStatus = downloadinfo.status;
                        downloadinfo.loadFromCursor(cursor);
                        if (visibility == 1 && downloadinfo.visibility != 1);
                        if (!DownloadStatus.isCompleted(oldStatus)) {
                            int newStatus = downloadinfo.status;
                        }
                        downloadinfo.enqueue(currenttime);
                    } else {
                        downloadinfo = new DownloadInfo(service);
                        downloadinfo.loadFromCursor(cursor);
                        service.downloads.put(
                                Long.valueOf(downloadinfo.downloadId),
                                downloadinfo);
                        downloadinfo.enqueue(currenttime);
                    }
                    flag |= DownloadStatus.isCompleted(downloadinfo.status)
                            && downloadinfo.visibility == 1;
                    long nextTime;
                    // Completed or 193 needs no wake; 194 waits until its retry; any other status
                    // makes flag true.
                    if (DownloadStatus.isCompleted(downloadinfo.status)
                            || downloadinfo.status == 193)
                    {
                        nextTime = -1L;
                    } else if (downloadinfo.status == 194) {
                        long nextRetryTime = downloadinfo
                                .nextRetryTime(currenttime);
                        if (nextRetryTime <= currenttime)
                            nextTime = 0L;
                        else
                            nextTime = nextRetryTime - currenttime;
                    } else {
                        nextTime = 0L;
                    }
                    if (nextTime == 0L)
                        flag = true;
                    else if (nextTime > 0L && nextTime < currentWait)
                        currentWait = nextTime;
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
            }
            Long deleteDownloadId;
            for (Iterator iterator = set.iterator(); iterator.hasNext(); service.downloads
                    .remove(Long.valueOf(deleteDownloadId.longValue())))
            {
                deleteDownloadId = (Long) iterator.next();
                DownloadInfo deleleDownloadInfo = (DownloadInfo) service.downloads
                        .get(deleteDownloadId);
                // A download deleted while at status 192 is marked 490 before its file is deleted.
                if (deleleDownloadInfo.status == 192)
                    deleleDownloadInfo.status = 490;
                if (deleleDownloadInfo.fileName != null)
                    (new File(deleleDownloadInfo.filePath,
                            deleleDownloadInfo.fileName)).delete();
            }
            // Runs after stale entries are removed, so deleted downloads are no longer in the
            // collection.
            service.notifier.updateNotifications(service.downloads.values());
        } while (true);
    }
}
