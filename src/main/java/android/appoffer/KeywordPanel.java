/*
 * Closes the wall's activity through its page when the back button is clicked.
 */
package android.appoffer;

import android.view.View;

/** The wall's back button. */
final class KeywordPanel implements View.OnClickListener {
    final AppRecommendBase page;

    KeywordPanel(AppRecommendBase page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        page.finishActivity();
    }
}
