package com.renremex.listen.ui;

import android.content.DialogInterface;

import com.renremex.listen.service.PlayService2;

class MainStopPlaybackListener implements DialogInterface.OnClickListener {
    final MainActivity owner;

    MainStopPlaybackListener(MainActivity owner) {
        this.owner = owner;
    }

    /**
     * Playback stops first, then unfinished downloads are paused, and the activity exits only after both
     * steps.
     */
    public final void onClick(DialogInterface dialog, int which) {
        PlayService2.sendStop(owner.getHostActivity());
        owner.pauseUnfinishedDownloads();
        owner.exitActivity();
    }
}
