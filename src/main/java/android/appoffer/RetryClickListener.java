package android.appoffer;

import android.content.DialogInterface;

/** The failed-list dialog's positive button: downloads the wall's list again. */
final class RetryClickListener implements DialogInterface.OnClickListener {
    final AppRecommendBase page;

    RetryClickListener(AppRecommendBase page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any page that is not an OfferWallPage is taken to be the points wall and cast to
        // OfferLists.
        if (page instanceof OfferWallPage) {
            ((OfferWallPage)page).reloadAds();
        } else {
            ((OfferLists)page).reloadAds();
        }
    }
}
