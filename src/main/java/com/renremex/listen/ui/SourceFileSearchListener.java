package com.renremex.listen.ui;

import android.text.TextUtils;
import android.view.View;

class SourceFileSearchListener implements View.OnClickListener {
    final SoureFileActivity owner;

    SourceFileSearchListener(SoureFileActivity owner) {
        this.owner = owner;
    }

    /**
     * The keyboard is hidden first. Empty input is ignored, but any non-numeric text throws
     * NumberFormatException.
     */
    public final void onClick(View v) {
        owner.hideKeyboard();
        String text = owner.chapterInput.getEditableText().toString();
        if (!TextUtils.isEmpty(text)) {
            Integer chapterNumber = Integer.valueOf(text);
            owner.chapterView.jumpToChapter(chapterNumber);
        }
    }
}
