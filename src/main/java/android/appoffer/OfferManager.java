/*
 * Downloads offered APKs and hands them to the package installer. init refuses a second download
 * of a package already in the task map and reports the click to CommonPService. It then streams
 * the APK on its own thread into a ".tmp" file, moves it into place and, if that worked, posts the
 * installer launch to the main thread. init and getTask guard the task map with its own lock;
 * other classes poll running downloads through getTaskMap.
 */
package android.appoffer;

import android.adpromo.AdLogger;
import android.adpromo.AdUtils;
import android.adpromo.CommonPService;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * Downloads offered apps into /sdcard/download/ and opens the installer. Running downloads are
 * kept in the task map under the app's package name, the tag that their rows carry.
 */
public class OfferManager {
    private static OfferManager instance;
    private final Context context;
    private final HashMap taskMap = new HashMap();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OfferManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * A different application context replaces the instance, and with it the task map of running
     * downloads.
     */
    public static synchronized OfferManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new OfferManager(context);
        }
        return instance;
    }

    public Map getTaskMap() {
        return taskMap;
    }

    ApkItem getTask(String packageName) {
        synchronized (taskMap) {
            return (ApkItem)taskMap.get(packageName);
        }
    }

    /**
     * The path depends only on apkName, so two offers with the same file name share one file.
     */
    static File getApkFile(DownloadParams params) {
        return new File(new File(Environment.getExternalStorageDirectory(), "download"), params.apkName);
    }

    /**
     * Starts the download of the app, reporting the click; an APK already in the download folder
     * gets the install-or-delete dialog instead.
     */
    public void init(Activity activity, DownloadParams params) {
        final ApkItem item = new ApkItem(params);
        final File file = getApkFile(params);
        // An APK already on storage is not downloaded again and no click is reported. The wall and
        // detail pages show their dialog; any other activity goes straight to the installer.
        if (file.exists()) {
            if (activity instanceof CommonAOActivity) {
                activity.runOnUiThread(new ApkExistsDialogRunnable((CommonAOActivity)activity, item, file));
            } else if (activity instanceof CommonDetailActivity) {
                activity.runOnUiThread(new DetailApkExistsDialogRunnable((CommonDetailActivity)activity, item, file));
            } else {
                installApk(activity, item, file);
            }
            return;
        }
        synchronized (taskMap) {
            // Check and insert happen under one lock, so two taps on the same package start only
            // one download.
            if (taskMap.containsKey(params.packageName)) {
                return;
            }
            taskMap.put(params.packageName, item);
        }
        Intent report = new Intent(context, CommonPService.class);
        report.putExtra("mode", 6);
        report.putExtra("adId", params.adId);
        report.putExtra("type", params.type.getValue());
        context.startService(report);
        new Thread("OfferDownload") {
            @Override
            public void run() {
                download(item, file);
                // Removed whatever the outcome, so a failed download can be started again and
                // pollers see it end.
                synchronized (taskMap) {
                    taskMap.remove(item.params.packageName);
                }
                // done is true only when the whole stream was written and the temp file replaced
                // the target.
                if (item.done) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            installApk(context, item, file);
                        }
                    });
                }
            }
        }.start();
    }

    private void download(ApkItem item, File file) {
        HttpEntity entity = AdUtils.request(context, item.params.url);
        // No entity means the request failed, so the item stays not done and nothing is installed.
        if (entity == null) {
            return;
        }
        file.getParentFile().mkdirs();
        // Writing to a side file keeps a partial download from being taken for a finished APK by
        // the exists check in init.
        File temp = new File(file.getPath() + ".tmp");
        try {
            item.size = entity.getContentLength();
            InputStream in = entity.getContent();
            FileOutputStream out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                item.downloaded += n;
                // An unknown length of -1 leaves progress at 0 until the end. Otherwise 512000 of
                // 2048000 bytes gives 25.
                if (item.size > 0) {
                    item.progress = (int)(item.downloaded * 100 / item.size);
                }
            }
            out.close();
            in.close();
            item.progress = 100;
            item.done = AdUtils.replaceFile(file, temp);
        } catch (IOException e) {
            AdLogger.error(e.getMessage());
            temp.delete();
        }
    }

    /** Opens the package installer on the APK. */
    static void installApk(Context context, ApkItem item, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Needed because the context may be the application context, as in the post from the
        // download thread.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
