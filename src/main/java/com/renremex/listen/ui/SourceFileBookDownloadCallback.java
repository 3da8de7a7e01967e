/*
 * Points callback for a single-book purchase: an error is logged, and a points result is logged
 * and then stored on the activity.
 */
package com.renremex.listen.ui;

import android.util.Log;

class SourceFileBookDownloadCallback implements android.adpromo.PointsCallback {
    final SourceFileBookDownloadListener owner;

    SourceFileBookDownloadCallback(SourceFileBookDownloadListener owner) {
        this.owner = owner;
    }

    public final void onError(String err) {
        Log.w("TAG", err);
    }

    public final void onPoints(String src, int cost) {
        Log.w("TAG", src + cost);
        // The reported value replaces the activity's points, reached through the listener's owner.
        owner.owner.points = cost;
    }
}
