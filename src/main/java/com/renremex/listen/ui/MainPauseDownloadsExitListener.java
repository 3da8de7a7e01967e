package com.renremex.listen.ui;

import android.content.DialogInterface;

/**
 * which is ignored: every button pauses unfinished downloads, then exits the activity.
 */
class MainPauseDownloadsExitListener implements DialogInterface.OnClickListener {
    final MainActivity owner;

    MainPauseDownloadsExitListener(MainActivity owner) {
        this.owner = owner;
    }

    /**
     * Unfinished downloads are paused before the activity exits, without stopping playback.
     */
    public final void onClick(DialogInterface d, int which) {
        owner.pauseUnfinishedDownloads();
        owner.exitActivity();
    }
}
