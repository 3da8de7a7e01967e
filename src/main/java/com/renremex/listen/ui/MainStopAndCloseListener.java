/*
 * Dialog button handler that sends a stop request to PlayService2 through the host activity, then
 * exits the owning MainActivity.
 */
package com.renremex.listen.ui;

import android.content.DialogInterface;

import com.renremex.listen.service.PlayService2;

class MainStopAndCloseListener implements DialogInterface.OnClickListener {
    final MainActivity owner;

    MainStopAndCloseListener(MainActivity owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface d, int which) {
        PlayService2.sendStop(owner.getHostActivity());
        owner.exitActivity();
    }
}
