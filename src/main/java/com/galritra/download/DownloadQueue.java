package com.galritra.download;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * Process-wide queue of transfers: at most MAX_RUNNING run at once, the rest wait in order. A
 * download counts as queued from enqueue until its thread calls finished.
 */
final class DownloadQueue {

    private static final int MAX_RUNNING = 2;
    private static DownloadQueue instance;
    /**
     * waiting holds DownloadInfo objects in enqueue order; running holds only their ids.
     */
    private final LinkedList waiting = new LinkedList();
    private final Set running = new HashSet();

    private DownloadQueue() {
    }

    static synchronized DownloadQueue getInstance() {
        if (instance == null)
            instance = new DownloadQueue();
        return instance;
    }

    synchronized boolean isQueued(long downloadId) {
        if (running.contains(Long.valueOf(downloadId)))
            return true;
        for (Iterator i = waiting.iterator(); i.hasNext();) {
            if (((DownloadInfo) i.next()).downloadId == downloadId)
                return true;
        }
        return false;
    }

    /**
     * Nothing here rejects a duplicate; isQueued tells whether the id is already waiting or
     * running.
     */
    synchronized void enqueue(DownloadInfo info) {
        waiting.add(info);
        startNext();
    }

    /**
     * Waiting plus running downloads.
     */
    synchronized int getCount() {
        return waiting.size() + running.size();
    }

    /**
     * Called by DownloadThread after it has written its final status.
     */
    synchronized void finished(long downloadId) {
        // The id is removed before startNext, so its slot goes to the next waiting download.
        running.remove(Long.valueOf(downloadId));
        startNext();
    }

    /**
     * Runs under the caller's lock. The id enters running before startTransfer, so isQueued
     * already sees it.
     */
    private void startNext() {
        while (running.size() < MAX_RUNNING && !waiting.isEmpty()) {
            DownloadInfo info = (DownloadInfo) waiting.removeFirst();
            running.add(Long.valueOf(info.downloadId));
            info.startTransfer();
        }
    }
}
