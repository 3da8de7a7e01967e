/*
 * Holds one download row in memory and decides whether it should run. UpdateThread creates or
 * reuses one instance per row, refreshes it with loadFromCursor and then calls enqueue. When the
 * row is ready, enqueue moves its status to 192, writes that change back through DownloadManager
 * and hands the object to DownloadQueue. startTransfer runs a DownloadThread over the same object,
 * and nextRetryTime feeds both enqueue and UpdateThread's alarm delay.
 */
package com.galritra.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

public final class DownloadInfo {

    private Context context;
    public long downloadId;
    public int visibility;
    public int status;
    public int control;
    public String uri;
    public String fileName;
    public String filePath;
    public long lastModified;
    public String hint;
    public String extras;
    public String description;
    public String className;
    public String title;
    public String key;
    public String etag;
    public long currentBytes;
    public long totalBytes;
    public int failedConnections;

    public DownloadInfo(Context context) {
        this.context = context;
    }

    /**
     * An empty string read from a column becomes null, so later code such as
     * sendCompletionBroadcast only has to test for null.
     */
    private static String getStringColumn(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static Integer getIntColumn(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    private static Long getLongColumn(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    final void startTransfer() {
        (new DownloadThread(context, this)).start();
    }

    final void enqueue(long now) {
        boolean ready;
        // An instance already in the queue, or one whose control is 1, is never queued again.
        // Otherwise statuses 0, 190, 192 and 193 are ready at once, and status 194 waits until its
        // retry time has passed.
        if (DownloadQueue.getInstance().isQueued(downloadId) || control == 1) {
            ready = false;
        } else {
            switch (status) {
                case 192:
                case 193:
                case 190:
                case 0:
                    ready = true;
                    break;
                case 194:
                    ready = nextRetryTime(now) <= now;
                    break;
                default:
                    ready = false;
                    break;
            }
        }
        if (ready) {
            // Only an actual status change is written back, so a row already at 192 causes no
            // database update and no listener notification.
            if (status != 192) {
                status = 192;
                ContentValues values = new ContentValues();
                values.put("status", Integer.valueOf(status));
                DownloadManager.getInstance(context).updateAndNotify(downloadId, values);
            }
            DownloadQueue.getInstance().enqueue(this);
        }
    }

    public final void loadFromCursor(Cursor cursor) {
        downloadId = getLongColumn(cursor, "_id").longValue();
        key = getStringColumn(cursor, "key");
        uri = getStringColumn(cursor, "uri");
        hint = getStringColumn(cursor, "hint");
        fileName = getStringColumn(cursor, "fileName");
        filePath = getStringColumn(cursor, "filePath");
        synchronized (this) {
            control = getIntColumn(cursor, "control").intValue();
        }
        status = getIntColumn(cursor, "status").intValue();
        lastModified = getLongColumn(cursor, "modification").longValue();
        visibility = getIntColumn(cursor, "visibility").intValue();
        title = getStringColumn(cursor, "title");
        description = getStringColumn(cursor, "description");
        className = getStringColumn(cursor, "class");
        extras = getStringColumn(cursor, "extras");
        totalBytes = getLongColumn(cursor, "totalBytes").longValue();
        currentBytes = getLongColumn(cursor, "currentBytes").longValue();
        failedConnections = getIntColumn(cursor, "failedConnections").intValue();
        etag = getStringColumn(cursor, "etag");
    }

    /**
     * With no failed connections the retry is due immediately. Otherwise it falls 30 seconds plus
     * a random 0 to 4 seconds per failure after lastModified. For example, 3 failures and a draw
     * of 2 give lastModified + 36000 ms. Each call draws a fresh random value.
     */
    public final long nextRetryTime(long now) {
        return failedConnections == 0 ? now : lastModified
                + (30 + Helpers.random.nextInt(5) * failedConnections) * 1000;
    }

    public final void sendCompletionBroadcast() {
        // The broadcast is limited to this app's package and carries the row's extras and id. A
        // row with no class value sends nothing.
        if (className != null) {
            Intent intent = new Intent("com.galritra.download.action.DOWNLOAD_COMPLETED");
            intent.setPackage(context.getPackageName());
            intent.putExtra("extras", extras);
            intent.putExtra("id", downloadId);
            context.sendBroadcast(intent);
        }
    }
}
