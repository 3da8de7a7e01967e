/*
 * PageCallback tied to a SoureFileActivity; it declares no methods of its own and only holds that
 * owner.
 */
package com.renremex.listen.ui;

import com.renremex.listen.base.widget.list.PageCallback;

class ChapterPageCallback implements PageCallback {
    final SoureFileActivity owner;

    ChapterPageCallback(SoureFileActivity owner) {
        this.owner = owner;
    }

}
