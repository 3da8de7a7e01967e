/*
 * Dialog handler that unlocks batch download by spending batchCost points when enough are held,
 * with SourceFileDownloadCallback handling the result.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.content.DialogInterface;

class SourceFileDownloadListener implements DialogInterface.OnClickListener {
    final SoureFileActivity owner;

    SourceFileDownloadListener(SoureFileActivity owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Example: 10 points against a batchCost of 40 opens the offer list with a toast and
        // returns without spending anything.
        if (owner.points < owner.batchCost) {
            android.adpromo.AppConnect.getInstance((Context) owner);
            android.adpromo.AppConnect.openOfferList(owner, true);
            owner.showToast("积分不足,请下载应用免费获取积分");
            return;
        }
        android.appoffer.AppOfferManager.getInstance(owner).spendPoints(
                owner.batchCost,
                new SourceFileDownloadCallback(this));
    }
}
