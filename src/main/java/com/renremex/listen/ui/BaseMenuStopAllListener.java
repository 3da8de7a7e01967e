package com.renremex.listen.ui;

import android.content.DialogInterface;

import com.renremex.listen.service.PlayService2;

class BaseMenuStopAllListener implements DialogInterface.OnClickListener {
    final BaseMenuActivity owner;

    BaseMenuStopAllListener(BaseMenuActivity owner) {
        this.owner = owner;
    }

    /**
     * Playback stops, unfinished downloads are paused, and then the app returns to the main screen.
     */
    public final void onClick(DialogInterface d, int which) {
        PlayService2.sendStop(owner.asActivity());
        owner.pauseUnfinishedDownloads();
        owner.returnToMain();
    }
}
