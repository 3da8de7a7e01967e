/*
 * Runs the service's update passes on a background thread until no further pass is requested. Each
 * pass reads every row, refreshes or creates its DownloadInfo and lets it enqueue itself. It then
 * decides whether the service must stay up, tracks the shortest retry delay, drops entries whose
 * rows are gone and refreshes notifications. When the flag is clear, the thread sets a wakeup
 * alarm if a retry is pending, then either stops the service or shows the foreground notification
 * with the DownloadQueue count.
 */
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

final class UpdateThread extends Thread {

    final DownloadService service;

    public UpdateThread(DownloadService service) {
        super("Download Service->UpdateThread");
        this.service = service;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // currentWait keeps the smallest positive delay across every pass of this thread, and
        // keepRunning holds the result of the last finished pass; both are read on exit.
        long currentWait = Long.MAX_VALUE;
        boolean keepRunning = false;
        do {
            Set deletedIds;
            synchronized (service) {
                // If the service's updateThread field no longer points at this thread, it throws.
                if (service.updateThread != this)
                    throw new IllegalStateException(
                            "multiple UpdateThreads in DownloadService");
                if (!service.updateRequested) {
                    service.updateThread = null;
                    // A download waiting for its retry time starts the service again then.
                    if (currentWait != Long.MAX_VALUE)
                    {
                        // Request code 0 with the same intent gives the same PendingIntent, so
                        // each set replaces any earlier alarm from here. A retry due in 12000 ms
                        // sets the alarm 12 s from now.
                        AlarmManager alarmManager = (AlarmManager) service
                                .getSystemService(Context.ALARM_SERVICE);
                        if (alarmManager == null)
                            DownloadLog.warn(DownloadService.class,
                                    "couldn't get alarm manager");
                        else
                            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                                    + currentWait, PendingIntent.getService(service, 0,
                                    new Intent(service, DownloadService.class),
                                    PendingIntent.FLAG_UPDATE_CURRENT));
                    }
                    // keepRunning false means nothing is active or due, so the service hides its
                    // notification and stops.
                    if (!keepRunning) {
                        service.hideForegroundNotification();
                        service.stopSelf();
                    } else {
                        // The message counts DownloadQueue entries, not every row in the map.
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
                // The flag is cleared inside the lock before reading, so a change that arrives
                // during the read sets it again and gets its own pass.
                service.updateRequested = false;
            }
            long now = System.currentTimeMillis();
            keepRunning = false;
            // Starts with every known id. Ids seen in the cursor are removed, which leaves only
            // those whose rows were deleted.
            deletedIds = new HashSet(service.downloads.keySet());
            Cursor cursor = DownloadManager.getInstance(service).queryAll();
            // A null cursor skips the rest of the pass, and the loop goes back to checking the
            // flag.
            if (cursor == null)
                continue;
            try {
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    long downloadId = cursor.getLong(idColumn);
                    deletedIds.remove(Long.valueOf(downloadId));
                    DownloadInfo info = (DownloadInfo) service.downloads
                            .get(Long.valueOf(downloadId));
                    if (info != null) {
                        // Refreshing in place keeps up to date any instance that DownloadQueue or
                        // a DownloadThread already holds.
                        info.loadFromCursor(cursor);
                        info.enqueue(now);
                    } else {
                        info = new DownloadInfo(service);
                        info.loadFromCursor(cursor);
                        service.downloads.put(
                                Long.valueOf(info.downloadId),
                                info);
                        info.enqueue(now);
                    }
                    // A completed row with visibility 1 keeps the service from stopping at the end
                    // of this pass.
                    keepRunning |= DownloadStatus.isCompleted(info.status)
                            && info.visibility == 1;
                    long nextTime;
                    // Completed or 193 needs no wake; 194 waits until its retry; any other status
                    // makes keepRunning true.
                    if (DownloadStatus.isCompleted(info.status)
                            || info.status == 193)
                    {
                        nextTime = -1L;
                    } else if (info.status == 194) {
                        // Example: two failures, a random draw of 1 and lastModified 5000 ms ago
                        // put the retry at lastModified + 32000, so nextTime is 27000 ms.
                        long nextRetryTime = info
                                .nextRetryTime(now);
                        if (nextRetryTime <= now)
                            nextTime = 0L;
                        else
                            nextTime = nextRetryTime - now;
                    } else {
                        nextTime = 0L;
                    }
                    if (nextTime == 0L)
                        keepRunning = true;
                    else if (nextTime > 0L && nextTime < currentWait)
                        currentWait = nextTime;
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
            }
            Long deletedId;
            for (Iterator iterator = deletedIds.iterator(); iterator.hasNext(); service.downloads
                    .remove(deletedId))
            {
                deletedId = (Long) iterator.next();
                DownloadInfo deletedInfo = (DownloadInfo) service.downloads
                        .get(deletedId);
                // A row deleted while at status 192 is marked 490 on the object before it leaves
                // the map. Its file under filePath is deleted when a file name is set.
                if (deletedInfo.status == 192)
                    deletedInfo.status = 490;
                if (deletedInfo.fileName != null)
                    (new File(deletedInfo.filePath,
                            deletedInfo.fileName)).delete();
            }
            // This runs after the removals, so the collection holds only rows still in the table.
            service.notifier.updateNotifications(service.downloads.values());
        } while (true);
    }
}
