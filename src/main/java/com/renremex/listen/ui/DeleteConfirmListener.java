/*
 * Starts a background deletion of the checked files when its dialog button is pressed; which
 * button was pressed is not examined.
 */
package com.renremex.listen.ui;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ChapterListController owner;

    DeleteConfirmListener(ChapterListController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new DeleteFilesTask(owner).execute(new Void[0]);
    }
}
