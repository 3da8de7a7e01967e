/*
 * Click handler for an ad view in SubjectActivity: it sets up AppConnect for the view's context,
 * then opens its offer list with false.
 */
package com.renremex.listen.ui;

import android.view.View;

class SubjectAdClickListener implements View.OnClickListener {
    final SubjectActivity owner;

    SubjectAdClickListener(SubjectActivity owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        android.adpromo.AppConnect.getInstance(v.getContext());
        android.adpromo.AppConnect.openOfferList(v.getContext(), false);
    }
}
