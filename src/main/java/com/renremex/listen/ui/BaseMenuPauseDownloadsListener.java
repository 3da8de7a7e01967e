package com.renremex.listen.ui;

import android.content.DialogInterface;

/**
 * which is ignored: every button pauses unfinished downloads and then returns to the main screen.
 */
class BaseMenuPauseDownloadsListener implements DialogInterface.OnClickListener {
    final BaseMenuActivity owner;

    BaseMenuPauseDownloadsListener(BaseMenuActivity owner) {
        this.owner = owner;
    }

    /**
     * Unfinished downloads are paused before the app returns to the main screen.
     */
    public final void onClick(DialogInterface d, int which) {
        owner.pauseUnfinishedDownloads();
        owner.returnToMain();
    }
}
