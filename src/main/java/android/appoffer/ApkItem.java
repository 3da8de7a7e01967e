package android.appoffer;

/** A download in progress or done: its parameters and how far it got. */
public class ApkItem {
    final DownloadParams params;
    /**
     * The download thread writes these fields and the UI reads them, which is why they are
     * volatile.
     */
    volatile int progress;
    volatile long downloaded;
    volatile long size;
    volatile boolean done;

    ApkItem(DownloadParams params) {
        this.params = params;
    }
}
