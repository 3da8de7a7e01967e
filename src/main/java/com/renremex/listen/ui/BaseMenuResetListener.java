package com.renremex.listen.ui;

import android.content.DialogInterface;

class BaseMenuResetListener implements DialogInterface.OnClickListener {
    final BaseMenuActivity owner;

    BaseMenuResetListener(BaseMenuActivity owner) {
        this.owner = owner;
    }

    /**
     * Unfinished downloads resume before the app returns to the main screen.
     */
    public final void onClick(DialogInterface d, int which) {
        owner.resumeUnfinishedDownloads();
        owner.returnToMain();
    }
}
