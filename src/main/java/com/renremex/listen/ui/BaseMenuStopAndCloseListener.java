/*
 * Dialog button handler that asks PlayService2 to stop playback, then returns the owning
 * BaseMenuActivity to the main screen.
 */
package com.renremex.listen.ui;

import android.content.DialogInterface;

import com.renremex.listen.service.PlayService2;

class BaseMenuStopAndCloseListener implements DialogInterface.OnClickListener {
    final BaseMenuActivity owner;

    BaseMenuStopAndCloseListener(BaseMenuActivity owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface d, int which) {
        // Unfinished downloads are left as they are; only playback is stopped.
        PlayService2.sendStop(owner.asActivity());
        owner.returnToMain();
    }
}
