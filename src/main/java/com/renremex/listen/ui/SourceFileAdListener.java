/*
 * Dialog button handler that sets up AppConnect with the owning SoureFileActivity as context, then
 * opens its offer list with true.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.content.DialogInterface;

class SourceFileAdListener implements DialogInterface.OnClickListener {
    final SoureFileActivity owner;

    SourceFileAdListener(SoureFileActivity owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        android.adpromo.AppConnect.getInstance((Context) owner);
        android.adpromo.AppConnect.openOfferList(owner, true);
    }
}
