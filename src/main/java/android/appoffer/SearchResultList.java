/*
 * On each message it refreshes the wall's download rows and, while OfferManager still has running
 * downloads, schedules itself again after 500 ms. Once none remain, it refreshes all items one
 * last time.
 */
package android.appoffer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Refreshes the wall's download rows every half second while downloads run. */
final class SearchResultList extends Handler {
    final OfferWallPage page;

    SearchResultList(OfferWallPage page) {
        super(Looper.getMainLooper());
        this.page = page;
    }

    @Override
    public final void handleMessage(Message msg) {
        page.refreshDownloadRows();
        // Drops any pending refresh so repeated messages keep one loop instead of several.
        removeMessages(0);
        if (!OfferManager.getInstance(page.activity).getTaskMap().isEmpty()) {
            sendEmptyMessageDelayed(0, 500);
        } else {
            page.refreshItems();
        }
    }
}
