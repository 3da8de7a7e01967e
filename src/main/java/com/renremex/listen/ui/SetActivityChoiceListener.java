/*
 * Choice-dialog handler that saves the clicked item index as the user network type in the
 * settings, then dismisses the dialog.
 */
package com.renremex.listen.ui;

import android.content.DialogInterface;

class SetActivityChoiceListener implements DialogInterface.OnClickListener {
    final SetActivity owner;

    SetActivityChoiceListener(SetActivity owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface d, int which) {
        owner.settings.setUserNetType(which);
        d.dismiss();
    }
}
