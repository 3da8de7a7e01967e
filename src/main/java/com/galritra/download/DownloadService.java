/*
 * Background service that owns the in-memory download map and keeps the process in the foreground
 * while downloads need attention. onCreate, onStart and each DownloadManager listener callback
 * call scheduleUpdate. That method sets updateRequested and starts an UpdateThread if none is
 * running. The thread clears the flag under this service's lock and refreshes downloads,
 * per-download notifications and the foreground notification. Foreground state is changed through
 * reflected startForeground and stopForeground, or through setForeground when those are absent.
 */
package com.galritra.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class DownloadService extends Service implements DownloadListener {

    /**
     * Parameter signatures for the reflective lookups in onCreate.
     */
    private static final Class[] setForegroundArgTypes = new Class[]{Boolean.TYPE};
    private static final Class[] startForegroundArgTypes = new Class[]{Integer.TYPE,
            Notification.class};
    private static final Class[] stopForegroundArgTypes = new Class[]{Boolean.TYPE};
    /**
     * Set true in onCreate and false in onDestroy; DownloadManager.isServiceRunning reports it.
     */
    static boolean running = false;
    DownloadNotifier notifier;
    Map downloads;
    Notification notification;
    /**
     * Set by scheduleUpdate and cleared by UpdateThread under this service's monitor, so a request
     * that arrives during a pass causes another pass.
     */
    boolean updateRequested;
    /**
     * Non-null while a pass is running. UpdateThread nulls it under the lock just before it exits,
     * so the next scheduleUpdate starts a new thread.
     */
    UpdateThread updateThread;
    private NotificationManager notificationManager;
    private Method setForegroundMethod;
    private Object[] setForegroundArgs = new Object[1];
    private Object[] startForegroundArgs = new Object[2];
    private Object[] stopForegroundArgs = new Object[1];
    private Method startForegroundMethod;
    private Method stopForegroundMethod;

    public DownloadService() {
        updateRequested = false;
        updateThread = null;
        downloads = new HashMap();
    }

    /**
     * Calls the foreground method that the branch chose with the arguments it prepared.
     */
    private void invokeForeground(Method method, Object[] args) {
        try {
            // Reflection failures are logged and swallowed.
            method.invoke(this, args);
        } catch (InvocationTargetException e) {
            Log.w("ApiDemos", "Unable to invoke method", e);
        } catch (IllegalAccessException e) {
            Log.w("ApiDemos", "Unable to invoke method", e);
        }
    }

    private void scheduleUpdate() {
        synchronized (this) {
            updateRequested = true;
            // Only one UpdateThread is started at a time. While it runs, setting the flag is
            // enough, because the thread checks the flag again before it exits.
            if (updateThread == null) {
                updateThread = new UpdateThread(this);
                updateThread.start();
            }
        }
    }

    @Override
    public final void onDownloadsChanged() {
        scheduleUpdate();
    }

    final void showForegroundNotification(Notification notification) {
        if (startForegroundMethod != null) {
            // Both branches post under android.R.id.addToDictionary, the id that
            // hideForegroundNotification cancels in its fallback branch.
            startForegroundArgs[0] = android.R.id.addToDictionary;
            startForegroundArgs[1] = notification;
            invokeForeground(startForegroundMethod, startForegroundArgs);
        } else {
            // setForeground does not display anything, so the notification is posted separately.
            setForegroundArgs[0] = Boolean.TRUE;
            invokeForeground(setForegroundMethod, setForegroundArgs);
            notificationManager.notify(android.R.id.addToDictionary, notification);
        }
    }

    final void hideForegroundNotification() {
        if (stopForegroundMethod != null) {
            stopForegroundArgs[0] = Boolean.TRUE;
            try {
                stopForegroundMethod.invoke(this, stopForegroundArgs);
            } catch (InvocationTargetException e) {
                Log.w("ApiDemos", "Unable to invoke stopForeground", e);
            } catch (IllegalAccessException e) {
                Log.w("ApiDemos", "Unable to invoke stopForeground", e);
            }
        } else {
            notificationManager.cancel(android.R.id.addToDictionary);
            setForegroundArgs[0] = Boolean.FALSE;
            invokeForeground(setForegroundMethod, setForegroundArgs);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // foreground methods are looked up by reflection; setForeground is the fallback
        try {
            startForegroundMethod = getClass().getMethod("startForeground",
                    startForegroundArgTypes);
            stopForegroundMethod = getClass()
                    .getMethod("stopForeground", stopForegroundArgTypes);
        } catch (NoSuchMethodException noStartForeground) {
            stopForegroundMethod = null;
            startForegroundMethod = null;
            // setForeground is needed only without startForeground; with neither, onCreate throws
            // IllegalStateException.
            try {
                setForegroundMethod = getClass().getMethod("setForeground",
                        setForegroundArgTypes);
            } catch (NoSuchMethodException noSetForeground) {
                throw new IllegalStateException(
                        "OS doesn't have Service.startForeground OR Service.setForeground!");
            }
        }
        notifier = new DownloadNotifier(this);
        // Registering here routes every DownloadManager change to onDownloadsChanged; onDestroy
        // unregisters it.
        DownloadManager.getInstance(this).addListener(this);
        int icon = android.R.drawable.stat_sys_download;
        String name = "下载管理";
        long nowtime = System.currentTimeMillis();
        // UpdateThread fills in and shows this shared notification when a pass ends with work
        // remaining.
        notification = new Notification(icon, name, nowtime);
        scheduleUpdate();
    }

    @Override
    public void onDestroy() {
        DownloadManager.getInstance(this).removeListener(this);
        DownloadLog.debug(DownloadService.class, "Service onDestroy");
        running = false;
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Each start command, including the alarm set by UpdateThread, requests another pass.
        scheduleUpdate();
    }
}
