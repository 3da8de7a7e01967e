/*
 * Points callback for SoureFileActivity that logs errors and results, and stores each reported
 * points value in the activity's points field.
 */
package com.renremex.listen.ui;

import android.util.Log;

class SourceFileCallback implements android.adpromo.PointsCallback {
    final SoureFileActivity owner;

    SourceFileCallback(SoureFileActivity owner) {
        this.owner = owner;
    }

    public final void onError(String err) {
        Log.w("TAG", err);
    }

    public final void onPoints(String src, int cost) {
        Log.w("TAG", src + cost);
        owner.points = cost;
    }
}
