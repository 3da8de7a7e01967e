package com.renremex.listen.ui;

import android.content.DialogInterface;

class MainRefreshDialogListener implements DialogInterface.OnClickListener {
    final MainActivity owner;

    MainRefreshDialogListener(MainActivity owner) {
        this.owner = owner;
    }

    /**
     * Any button closes the activity; which button was pressed is ignored.
     */
    public final void onClick(DialogInterface d, int which) {
        owner.exitActivity();
    }
}
