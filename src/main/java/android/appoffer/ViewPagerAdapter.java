/*
 * Supplies the rows of one offer list. Each position's AdInfo is bound to a recycled or newly
 * built WelcomeHandler, and icon loads are held back while an OfferWallPage reports that it is
 * scrolling.
 */
package android.appoffer;

import android.adpromo.AdInfo;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/** The offers of one wall tab; each row is a WelcomeHandler tagged with the app's package name. */
final class ViewPagerAdapter extends ArrayAdapter {
    final AppRecommendBase page;
    final Activity activity;
    final int tab;

    ViewPagerAdapter(AppRecommendBase page, Activity activity, int tab) {
        super(activity, 0);
        this.page = page;
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WelcomeHandler row;
        // A recycled view of any other type is dropped and a new row is built. A recycled
        // WelcomeHandler keeps the page and tab it was first built with.
        if (convertView instanceof WelcomeHandler) {
            row = (WelcomeHandler)convertView;
        } else {
            row = new WelcomeHandler(activity, page, tab);
        }
        // Pages other than OfferWallPage never count as scrolling, so their rows always get
        // loadImage true.
        boolean scrolling = page instanceof OfferWallPage && ((OfferWallPage)page).scrolling;
        row.bind((AdInfo)getItem(position), !scrolling);
        return row;
    }
}
