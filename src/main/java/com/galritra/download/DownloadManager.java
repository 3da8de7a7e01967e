/*
 * Application-wide entry point for adding, changing, removing and reading downloads. Each write
 * goes through DownloadDatabaseHelper. A successful insert or update also starts DownloadService
 * and calls every registered DownloadListener, while a removal notifies listeners whether or not a
 * row was deleted. DownloadService registers itself as a listener, so each of these notifications
 * schedules a new UpdateThread pass over the table.
 */
package com.galritra.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class DownloadManager {

    private static DownloadManager instance;
    private Context context;
    private DownloadDatabaseHelper dbHelper;
    private ArrayList listeners;

    private DownloadManager(Context context) {
        this.context = context;
        dbHelper = new DownloadDatabaseHelper(context);
        listeners = new ArrayList();
    }

    /**
     * The singleton is built once from the application context, so the Context passed on any later
     * call is ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public static boolean isServiceRunning() {
        return DownloadService.running;
    }

    /**
     * Callbacks run on the caller's thread while this object's lock is held; addListener and
     * removeListener take the same lock.
     */
    private synchronized void notifyListeners() {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            ((DownloadListener) i.next()).onDownloadsChanged();
        }
    }

    /**
     * 添加一个下载。添加成功返回下载ID，失败返回-1
     * 
     * @param key
     *            下载的key
     * @param url
     *            下载的url
     * @param localPath
     *            下载文件夹路径
     * @param hint
     *            提示
     * @param title
     *            标题
     * @param extras
     *            捆绑的数据
     * @return 新添加下载的downloadId，添加失败返回-1
     */
    public final long enqueueDownload(String key, String url, File localPath, String hint,
            String title, String extras) {
        // New rows start with status 190, visibility 2 and totalBytes -1. The insert returns -1 on
        // failure, and in that case neither the service nor the listeners are told.
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("uri", url);
        cv.put("filePath", localPath.getPath());
        cv.put("hint", hint);
        cv.put("visibility", Integer.valueOf(2));
        cv.put("status", Integer.valueOf(190));
        cv.put("title", title);
        cv.put("description", (String) null);
        cv.put("class", "true");
        cv.put("extras", extras);
        cv.put("totalBytes", Integer.valueOf(-1));
        long downloadId = dbHelper.insertRow(cv);
        if (downloadId != -1L) {
            context.startService(new Intent(context, DownloadService.class));
            notifyListeners();
        }
        return downloadId;
    }

    public final long removeDownload(long id) {
        long rows = dbHelper.deleteById(id);
        notifyListeners();
        return rows;
    }

    public final long setControl(long id, int control) {
        ContentValues cv = new ContentValues();
        cv.put("_id", Long.valueOf(id));
        cv.put("control", Integer.valueOf(control));
        return updateAndNotify(id, cv);
    }

    /**
     * A row count of 0, as for an id with no row, starts no service and notifies no one; the
     * caller gets that count back.
     */
    final long updateAndNotify(long id, ContentValues cv) {
        long rows = dbHelper.updateById(id, cv);
        if (rows > 0L) {
            context.startService(new Intent(context, DownloadService.class));
            notifyListeners();
        }
        return rows;
    }

    public final void openDownloadManager() {
        Intent intent = new Intent("com.galritra.download.action.DOWNLOAD_MANAGER");
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failure to start the activity, for example when nothing handles the action, is only
        // printed.
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final synchronized void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Clears control to 0 and sets status 194, so DownloadInfo.enqueue judges the row by
     * nextRetryTime. With zero failedConnections the row is queued on the next pass.
     */
    public final long resumeDownload(long id) {
        ContentValues cv = new ContentValues();
        cv.put("control", Integer.valueOf(0));
        cv.put("status", Integer.valueOf(194));
        return updateAndNotify(id, cv);
    }

    /**
     * Queries the given table with a raw where clause and its arguments.
     */
    public final Cursor queryDownloads(String table, String where, String... args) {
        SQLiteDatabase db = dbHelper.getDatabase();
        return db.query(table, null, where, args, null, null, null, null);
    }

    public final Cursor queryAll() {
        return dbHelper.queryAll();
    }

    public final synchronized void addListener(DownloadListener listener) {
        listeners.add(listener);
    }
}
