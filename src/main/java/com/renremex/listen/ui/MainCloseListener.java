/*
 * Dialog button handler that calls exitActivity on the owning MainActivity, whichever button index
 * is passed.
 */
package com.renremex.listen.ui;

import android.content.DialogInterface;

class MainCloseListener implements DialogInterface.OnClickListener {
    final MainActivity owner;

    MainCloseListener(MainActivity owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        owner.exitActivity();
    }
}
