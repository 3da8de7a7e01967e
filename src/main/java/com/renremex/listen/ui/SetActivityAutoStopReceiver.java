/*
 * Broadcast receiver that calls refreshStatus on the owning SetActivity each time an auto-stop
 * tick broadcast arrives.
 */
package com.renremex.listen.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SetActivityAutoStopReceiver extends BroadcastReceiver {
    final SetActivity owner;

    SetActivityAutoStopReceiver(SetActivity owner) {
        this.owner = owner;
    }

    public final void onReceive(Context context, Intent intent) {
        // Any other action returns early, so the receiver reacts to the tick action alone.
        if (!"com.renremex.ACTION_AUTOSTOP_TICK".equals(intent.getAction())) {
            return;
        }
        owner.refreshStatus();
    }
}
