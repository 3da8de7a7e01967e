/*
 * Click handler that opens SearchActivity from the owning SubjectActivity, whatever view was
 * clicked.
 */
package com.renremex.listen.ui;

import android.view.View;

import com.renremex.listen.SearchActivity;

class SubjectSearchListener implements View.OnClickListener {
    final SubjectActivity owner;

    SubjectSearchListener(SubjectActivity owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        SearchActivity.start(owner.asActivity());
    }
}
