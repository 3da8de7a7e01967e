package com.renremex.listen.ui;

import android.text.TextUtils;
import android.view.View;

class SourceFileSearchListener implements View.OnClickListener {
    final SoureFileActivity owner;

    SourceFileSearchListener(SoureFileActivity owner) {
        this.owner = owner;
    }

    /**
     * The keyboard is hidden first. Empty input is ignored; text that is no int is refused as an
     * out-of-range chapter is.
     */
    public final void onClick(View v) {
        owner.hideKeyboard();
        String text = owner.chapterInput.getEditableText().toString();
        if (!TextUtils.isEmpty(text)) {
            try {
                Integer chapterNumber = Integer.valueOf(text);
                owner.chapterView.jumpToChapter(chapterNumber);
            } catch (NumberFormatException e) {
                owner.showToast("请输入正确章节数");
            }
        }
    }
}
