/*
 * Dialog button handler that sets the ready flag on the App singleton to false; it neither closes
 * nor changes MainActivity.
 */
package com.renremex.listen.ui;

import android.content.DialogInterface;

import com.renremex.listen.App;

class MainFlagOffListener implements DialogInterface.OnClickListener {
    final MainActivity owner;

    MainFlagOffListener(MainActivity owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        App.getInstance().ready = false;
    }
}
