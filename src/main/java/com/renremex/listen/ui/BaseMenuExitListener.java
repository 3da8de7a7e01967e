/*
 * Dialog button handler that sends the owning BaseMenuActivity back to the main screen, whichever
 * button index is passed.
 */
package com.renremex.listen.ui;

import android.content.DialogInterface;

class BaseMenuExitListener implements DialogInterface.OnClickListener {
    final BaseMenuActivity owner;

    BaseMenuExitListener(BaseMenuActivity owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface d, int which) {
        owner.returnToMain();
    }
}
