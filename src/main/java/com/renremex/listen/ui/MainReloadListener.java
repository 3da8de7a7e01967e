package com.renremex.listen.ui;

import android.content.DialogInterface;

class MainReloadListener implements DialogInterface.OnClickListener {
    final MainActivity owner;

    MainReloadListener(MainActivity owner) {
        this.owner = owner;
    }

    /**
     * Pending downloads resume before the activity exits, without stopping playback.
     */
    public final void onClick(DialogInterface d, int which) {
        owner.resumePendingDownloads();
        owner.exitActivity();
    }
}
