package com.renremex.listen.ui;

import android.view.View;

class BookOnlineAdClickListener implements View.OnClickListener {
    final BookOnlineActivity owner;

    BookOnlineAdClickListener(BookOnlineActivity owner) {
        this.owner = owner;
    }

    /**
     * Uses the clicked view's context, with false as the flag on the second call.
     */
    public final void onClick(View v) {
        android.wtrkvvetm.b.a(v.getContext());
        android.wtrkvvetm.b.a(v.getContext(), false);
    }
}
