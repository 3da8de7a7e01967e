/*
 * Dialog button handler that calls exitActivity on the owning MainActivity, whichever button index
 * is passed.
 */
package com.renremex.listen.ui;

import android.content.DialogInterface;

class MainHideListener implements DialogInterface.OnClickListener {
    final MainActivity owner;

    MainHideListener(MainActivity owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface d, int which) {
        owner.exitActivity();
    }
}
