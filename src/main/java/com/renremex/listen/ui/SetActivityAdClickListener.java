/*
 * Click handler that sets up AppConnect for the SetActivity's activity and opens its offer list,
 * passing true where the view-based ad handlers pass false.
 */
package com.renremex.listen.ui;

import android.content.Context;
import android.view.View;

class SetActivityAdClickListener implements View.OnClickListener {
    final SetActivity owner;

    SetActivityAdClickListener(SetActivity owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        android.adpromo.AppConnect.getInstance((Context) owner.activity);
        android.adpromo.AppConnect.openOfferList(owner.activity, true);
    }
}
