/*
 * Dialog button handler that sets the ready flag on the App singleton to true; it neither closes
 * nor changes MainActivity.
 */
package com.renremex.listen.ui;

import android.content.DialogInterface;

import com.renremex.listen.App;

class MainFlagOnListener implements DialogInterface.OnClickListener {
    final MainActivity owner;

    MainFlagOnListener(MainActivity owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface d, int which) {
        App.getInstance().ready = true;
    }
}
