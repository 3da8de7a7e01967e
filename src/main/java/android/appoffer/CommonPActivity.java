/*
 * Shows a pushed offer with its texts, images and a download button, and below it up to three
 * other pushed apps. The recommended rows are AppConnect's push ads minus the shown package, taken
 * as a window that wraps around the list and shifts with the "page" extra. The refresh button
 * opens a new push page one page further on. Each row carries its OfferInfo as tag so the click
 * listener can open the detail page.
 */
package android.appoffer;

import android.adpromo.AppConnect;
import android.adpromo.OfferInfo;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The push page a push notification opens: the pushed offer (extra "data", icon "iconId") with
 * its download button, and a page of other pushed apps.
 */
public class CommonPActivity extends Activity {
    private static final int PAGE_SIZE = 3;
    int iconId;
    int currentPage;
    private OfferInfo offer;

    private View view(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getPackageName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getResources().getIdentifier("android_ad_push_layout", "layout", getPackageName()));
        offer = (OfferInfo)getIntent().getSerializableExtra("data");
        iconId = getIntent().getIntExtra("iconId", 0);
        currentPage = getIntent().getIntExtra("page", 0);
        view("android_ad_btnClose").setOnClickListener(new PCloseListener(this));
        view("android_ad_btnMore").setOnClickListener(new PAdsToggleListener(this));
        // The refresh button is found by tag on the whole window, not by id.
        getWindow().getDecorView().findViewWithTag("btnRefresh").setOnClickListener(new PRefreshListener(this));
        ((TextView)view("android_ad_txtName")).setText(offer.title);
        ((TextView)view("android_ad_txtSize")).setText(offer.appSize);
        ((TextView)view("android_ad_txtMemo")).setText(offer.memo);
        ((TextView)view("android_ad_txtDetail")).setText(offer.showDetail);
        ImageView icon = (ImageView)view("android_ad_imgIcon");
        // The resource icon is set first as a placeholder; loadImage replaces it only if the offer
        // has a logo url.
        if (iconId != 0) {
            icon.setImageResource(iconId);
        }
        loadImage(icon, offer.logo);
        loadImage((ImageView)view("android_ad_leftImage"), offer.picture1);
        loadImage((ImageView)view("android_ad_rightImage"), offer.picture2);
        view("android_ad_btnDownload1").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads from this page use tab -1, since they come from no wall tab.
                OfferManager.getInstance(CommonPActivity.this).init(CommonPActivity.this, new DownloadParams(offer.adId,
                    AdType.Push, offer.link, offer.title, offer.packageName, offer.logo, offer.point.intValue(),
                    offer.message, offer.apkName, -1));
            }
        });
        showRecommends();
    }

    /** The other pushed apps of this page, each row tagged with its offer. */
    private void showRecommends() {
        LinearLayout container = (LinearLayout)view("android_ad_moveRecommend");
        List offers = AppConnect.getInstance(this).loadPushAds();
        // Walks backwards so removing an entry does not shift the ones still to be checked.
        for (int i = offers.size() - 1; i >= 0; i--) {
            if (((OfferInfo)offers.get(i)).packageName.equals(offer.packageName)) {
                offers.remove(i);
            }
        }
        if (offers.isEmpty()) {
            return;
        }
        int layout = getResources().getIdentifier("android_ad_push_recommend_item", "layout", getPackageName());
        // The window wraps around the list. With 5 other offers and page 2, start is 6 % 5 = 1, so
        // rows show offers 1, 2 and 3; with only 2 offers, just 2 rows are added.
        int start = currentPage * PAGE_SIZE % offers.size();
        for (int i = 0; i < Math.min(PAGE_SIZE, offers.size()); i++) {
            OfferInfo other = (OfferInfo)offers.get((start + i) % offers.size());
            View row = View.inflate(this, layout, null);
            ((TextView)row.findViewById(getResources().getIdentifier("title", "id", getPackageName()))).setText(other.title);
            loadImage((ImageView)row.findViewById(getResources().getIdentifier("icon", "id", getPackageName())), other.logo);
            row.setTag(other);
            row.setOnClickListener(new PItemClickListener(this));
            container.addView(row);
        }
    }

    private void loadImage(final ImageView image, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppConnect.getInstance(this).getFileCache().show(this, image, url);
    }

    /** A recommended app's detail page. */
    void showDetail(OfferInfo info) {
        // No adapterType is passed, so the detail page's next button works over all offers.
        Intent intent = new Intent(this, CommonDetailActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("iconId", iconId);
        startActivity(intent);
    }

    /** The push page again with the next page of recommended apps. */
    void showPage(int page) {
        Intent intent = new Intent(this, CommonPActivity.class);
        intent.putExtra("data", offer);
        intent.putExtra("iconId", iconId);
        // Each call moves one page forward from the number given.
        intent.putExtra("page", page + 1);
        startActivity(intent);
    }
}
