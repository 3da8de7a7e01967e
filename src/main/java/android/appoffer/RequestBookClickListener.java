/*
 * Keeps the wall's currentTab and its three tab buttons in step with the pager. Only the button at
 * the selected position is marked selected; a position past 2 leaves all three unselected.
 */
package android.appoffer;

import android.support.v4.view.ViewPager;

/** Follows the wall's pager: the current tab's button is shown selected. */
final class RequestBookClickListener implements ViewPager.OnPageChangeListener {
    final OfferWallPage page;

    RequestBookClickListener(OfferWallPage page) {
        this.page = page;
    }

    @Override
    public final void onPageSelected(int position) {
        page.currentTab = position;
        page.tabButtonFirst.setSelected(position == 0);
        page.tabButtonSecond.setSelected(position == 1);
        page.tabButtonThird.setSelected(position == 2);
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
