/*
 * Choice-dialog handler that saves the clicked item index as the network type in the activity's
 * network preferences, then dismisses the dialog.
 */
package com.renremex.listen.ui;

import android.content.DialogInterface;

class SourceFileChoiceListener implements DialogInterface.OnClickListener {
    final SoureFileActivity owner;

    SourceFileChoiceListener(SoureFileActivity owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface d, int which) {
        owner.networkPrefs.setUserNetType(which);
        d.dismiss();
    }
}
