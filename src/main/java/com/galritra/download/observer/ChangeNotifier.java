package com.galritra.download.observer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands download changes, reported from any thread, to the observer on the UI thread; changes
 * that come close together make one refresh.
 */
public class ChangeNotifier extends Handler {

    private static final int MSG_REFRESH = 1;
    private static final long DELAY = 300L;
    private ChangeObserver observer;

    public ChangeNotifier() {
        // Bound to the main looper, so handleMessage, and with it refresh, runs on the UI thread.
        super(Looper.getMainLooper());
    }

    public final synchronized void setObserver(ChangeObserver observer) {
        this.observer = observer;
    }

    public final void update() {
        // While a refresh is pending, further updates add nothing; e.g. ten updates within 300 ms
        // give one refresh.
        if (!hasMessages(MSG_REFRESH))
            sendEmptyMessageDelayed(MSG_REFRESH, DELAY);
    }

    @Override
    public void handleMessage(Message msg) {
        ChangeObserver o;
        // Read under the lock, since setObserver may be called from any thread.
        synchronized (this) {
            o = observer;
        }
        if (o != null)
            o.refresh();
    }
}
