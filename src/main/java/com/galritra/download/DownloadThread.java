/*
 * run lowers the thread's priority, runs transfer and then, in every case, tells DownloadQueue it
 * has finished so that a waiting download can start. transfer first reloads the row. It then
 * connects, writes status 192 with the sizes and ETag, and streams into the temp file while saving
 * progress at most about once a second. At the end it renames the file and writes 200. Every
 * outcome writes its status through DownloadManager.updateAndNotify, and a result of 0 from it is
 * treated as the row being deleted.
 */
package com.galritra.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Transfers one download: an HTTP GET of info.uri into "<name>.tmp" in info.filePath, resumed
 * with a Range request when a partial file is left, renamed to the file name (fileName, else
 * hint) on success. Control 1 pauses it (193); a deleted row stops it and drops the partial file;
 * network errors and 5xx answers wait for a retry (194) until MAX_RETRIES failures, other HTTP
 * errors end it with their code.
 */
final class DownloadThread extends Thread {

    /**
     * Failures allowed, counted in failedConnections, before retry ends with the real status.
     */
    private static final int MAX_RETRIES = 5;
    /**
     * Minimum milliseconds between progress writes while data is flowing.
     */
    private static final long PROGRESS_INTERVAL = 1000L;
    private final Context context;
    private final DownloadInfo info;
    /**
     * Bytes in the temp file so far. It is a field so that retry can record it.
     */
    private long currentBytes;
    private String name;

    DownloadThread(Context context, DownloadInfo info) {
        super("Download Service->DownloadThread");
        this.context = context;
        this.info = info;
    }

    @Override
    public final void run() {
        // Background priority keeps the transfer from competing with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        try {
            transfer(DownloadManager.getInstance(context));
        } finally {
            // Only after the final status is written, so UpdateThread doesn't queue it again.
            DownloadQueue.getInstance().finished(info.downloadId);
        }
    }

    private void transfer(DownloadManager manager) {
        if (!reload(manager))
            return;
        name = info.fileName != null ? info.fileName : info.hint;
        File dir = new File(info.filePath);
        File file = new File(dir, name);
        File temp = new File(dir, name + ".tmp");
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        ContentValues cv = new ContentValues();
        try {
            // A temp file left by an earlier attempt is resumed from its length; e.g. 1048576
            // bytes left gives "Range: bytes=1048576-".
            currentBytes = temp.exists() ? temp.length() : 0L;
            // URL doesn't escape spaces, so they are replaced with %20 here.
            conn = (HttpURLConnection) new URL(String.valueOf(info.uri).replace(" ", "%20")).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (currentBytes > 0L) {
                conn.setRequestProperty("Range", "bytes=" + currentBytes + "-");
                // With If-Range, the server answers 200 with the whole file instead of the rest
                // when the ETag no longer matches.
                if (info.etag != null)
                    conn.setRequestProperty("If-Range", info.etag);
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                // 416 means the requested range no longer fits the file. The partial file is
                // dropped so a resume starts from zero, and 416 itself ends the download.
                if (code == 416)
                    temp.delete();
                // A 5xx answer is retried. Other 4xx codes end the download with that code, and
                // any other code, such as a 3xx, becomes 494.
                if (code >= 500 && code < 600)
                    retry(manager, code);
                else
                    fail(manager, code >= 400 && code < 600 ? code : 494);
                return;
            }
            // A 200 answer carries the whole file, so the kept bytes are discarded and the stream
            // below overwrites instead of appending.
            if (code == HttpURLConnection.HTTP_OK)
                currentBytes = 0L;
            int length = conn.getContentLength();
            // An unknown length stays -1. For example, 1000 bytes kept and a Content-Length of
            // 4000 give a total of 5000.
            long totalBytes = length < 0 ? -1L : currentBytes + length;
            cv.put("fileName", name);
            cv.put("status", Integer.valueOf(192));
            cv.put("totalBytes", Long.valueOf(totalBytes));
            cv.put("currentBytes", Long.valueOf(currentBytes));
            cv.put("etag", conn.getHeaderField("ETag"));
            // If no row was updated the download was deleted, so the partial file is removed too.
            if (manager.updateAndNotify(info.downloadId, cv) == 0L) {
                temp.delete();
                return;
            }
            dir.mkdirs();
            // The stream appends only when a range is being resumed.
            out = new FileOutputStream(temp, currentBytes > 0L);
            in = conn.getInputStream();
            byte[] buffer = new byte[8192];
            long lastUpdate = System.currentTimeMillis();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                currentBytes += n;
                boolean paused;
                // control is read while holding info's monitor.
                synchronized (info) {
                    paused = info.control == 1;
                }
                // UpdateThread sets 490 when the row was deleted.
                boolean deleted = info.status == 490;
                long now = System.currentTimeMillis();
                // A pause is written at once. Otherwise progress is written at most every
                // PROGRESS_INTERVAL, and a write that updates no rows also counts as a delete.
                if (!deleted && (paused || now - lastUpdate >= PROGRESS_INTERVAL)) {
                    lastUpdate = now;
                    cv.clear();
                    cv.put("currentBytes", Long.valueOf(currentBytes));
                    if (paused)
                        cv.put("status", Integer.valueOf(193));
                    deleted = manager.updateAndNotify(info.downloadId, cv) == 0L;
                }
                if (deleted) {
                    temp.delete();
                    return;
                }
                // A pause returns with the temp file kept, so a later run resumes it with a Range
                // request.
                if (paused)
                    return;
            }
            out.close();
            out = null;
            // Fewer bytes than announced means the connection dropped. The IOException leads to
            // retry and keeps the partial file.
            if (totalBytes >= 0L && currentBytes < totalBytes)
                throw new IOException("connection closed at " + currentBytes + " of " + totalBytes);
            // Any existing file of the same name is removed first, since renameTo may fail when
            // the target exists.
            file.delete();
            if (!temp.renameTo(file)) {
                fail(manager, 492);
                return;
            }
            cv.clear();
            cv.put("status", Integer.valueOf(200));
            cv.put("currentBytes", Long.valueOf(currentBytes));
            // totalBytes is set to the bytes received, which also records the size when
            // Content-Length was unknown.
            cv.put("totalBytes", Long.valueOf(currentBytes));
            cv.put("modification", Long.valueOf(System.currentTimeMillis()));
            cv.put("failedConnections", Integer.valueOf(0));
            // If the row was deleted during the transfer, the finished file is removed and no
            // broadcast is sent.
            if (manager.updateAndNotify(info.downloadId, cv) == 0L) {
                file.delete();
                return;
            }
            info.sendCompletionBroadcast();
        } catch (MalformedURLException e) {
            DownloadLog.error("bad download url " + info.uri);
            fail(manager, 400);
        } catch (FileNotFoundException e) {
            DownloadLog.error("can't write " + temp + ": " + e.getMessage());
            fail(manager, 492);
        } catch (IOException e) {
            DownloadLog.warn(DownloadThread.class, info.uri + ": " + e);
            retry(manager, 495);
        } finally {
            // Close errors are ignored because the status has already been written.
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
            if (conn != null)
                conn.disconnect();
        }
    }

    /**
     * Re-reads the row, which may have changed while the download waited in the queue. False when
     * it is gone or finished, or paused (then it is marked 193).
     */
    private boolean reload(DownloadManager manager) {
        Cursor cursor = manager.queryDownloads("downloads", "_id = ?", String.valueOf(info.downloadId));
        if (cursor == null)
            return false;
        try {
            if (!cursor.moveToFirst())
                return false;
            info.loadFromCursor(cursor);
        } finally {
            cursor.close();
        }
        // A completed row, 2xx or 4xx to 5xx, is left as it is.
        if (DownloadStatus.isCompleted(info.status))
            return false;
        if (info.control == 1) {
            ContentValues cv = new ContentValues();
            cv.put("status", Integer.valueOf(193));
            manager.updateAndNotify(info.downloadId, cv);
            return false;
        }
        return true;
    }

    /**
     * Waits for DownloadInfo.nextRetryTime; after MAX_RETRIES failures it ends with the status
     * given, and the count starts again for a resume.
     */
    private void retry(DownloadManager manager, int status) {
        // With MAX_RETRIES of 5, failures 1 to 4 write 194 and keep the count. The fifth failure
        // writes the given status and resets the count to 0.
        int failed = info.failedConnections + 1;
        ContentValues cv = new ContentValues();
        cv.put("fileName", name);
        cv.put("status", Integer.valueOf(failed < MAX_RETRIES ? 194 : status));
        cv.put("failedConnections", Integer.valueOf(failed < MAX_RETRIES ? failed : 0));
        cv.put("currentBytes", Long.valueOf(currentBytes));
        cv.put("modification", Long.valueOf(System.currentTimeMillis()));
        manager.updateAndNotify(info.downloadId, cv);
    }

    /**
     * Ends the download with status and resets the failure count. The temp file is left in place.
     */
    private void fail(DownloadManager manager, int status) {
        ContentValues cv = new ContentValues();
        cv.put("fileName", name);
        cv.put("status", Integer.valueOf(status));
        cv.put("failedConnections", Integer.valueOf(0));
        cv.put("modification", Long.valueOf(System.currentTimeMillis()));
        manager.updateAndNotify(info.downloadId, cv);
    }
}
