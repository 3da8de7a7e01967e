/*
 * Click handler for an ad view in LocalBookActivity: it sets up AppConnect for the view's context,
 * then opens its offer list with false.
 */
package com.renremex.listen.ui;

import android.view.View;

class LocalBookClickListener implements View.OnClickListener {
    final LocalBookActivity owner;

    LocalBookClickListener(LocalBookActivity owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        android.adpromo.AppConnect.getInstance(v.getContext());
        android.adpromo.AppConnect.openOfferList(v.getContext(), false);
    }
}
