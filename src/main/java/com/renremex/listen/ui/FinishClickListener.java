/*
 * Finishes the activity it was built with whenever the view it is attached to is clicked.
 */
package com.renremex.listen.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final BaseHeadActivity activity;

    FinishClickListener(BaseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
