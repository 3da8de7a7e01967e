/*
 * Shows the points wall. initViews builds the list with a loading footer, shows the cached offers
 * from wall_offers.json at once, starts an OfferDownloadTask to refresh them and asks
 * AppOfferManager for the balance. loadFromCache splits the visible offers into the three static
 * lists by offersType; the detail page uses these for its next button. A failed refresh can show a
 * retry dialog that reloads through RetryClickListener.
 */
package android.appoffer;

import android.adpromo.AdConfig;
import android.adpromo.AdInfo;
import android.adpromo.AdUtils;
import android.adpromo.PointsCallback;
import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The points wall: the offers that earn points (files/wall_offers.json, refreshed by
 * OfferDownloadTask) and the user's balance. The offer lists are static: the detail page's "next"
 * walks them, and the recommend wall fills the same lists.
 */
public class OfferLists extends AppRecommendBase {
    /**
     * allOffers holds every visible offer in file order; the adapter is sorted, but these lists
     * are not.
     */
    static ArrayList allOffers = new ArrayList();
    static ArrayList listOneOffers = new ArrayList();
    static ArrayList listTwoOffers = new ArrayList();

    View footerView;
    boolean loaded;
    private ListView list;
    private ViewPagerAdapter adapter;
    private TextView pointsView;
    private OfferDownloadTask refreshTask;

    public OfferLists(Activity activity) {
        super(activity);
    }

    static void showRetryDialog(OfferLists lists) {
        AlertDialog.Builder builder = new AlertDialog.Builder(lists.activity);
        builder.setTitle("\u63D0\u793A");
        builder.setMessage("\u83B7\u53D6\u5217\u8868\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5!");
        builder.setPositiveButton("\u91CD\u8BD5", new RetryClickListener(lists));
        builder.setNegativeButton("\u53D6\u6D88", new CancelClickListener(lists));
        builder.show();
    }

    /**
     * Cancels a refresh that is still running, so at most one task from this page updates the
     * lists.
     */
    void reloadAds() {
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        refreshTask = new OfferDownloadTask(this, (byte)0);
        refreshTask.execute(new Void[0]);
    }

    @Override
    public void initViews() {
        setContentLayout(findResourceId("android_ad_appoffer_layout", "layout"));
        ((TextView)findViewByTag("txtHeadTitle")).setText("免费获取积分");
        pointsView = (TextView)findViewByTag("txtPoints");
        findViewByTag("btnBack").setOnClickListener(new KeywordPanel(this));
        list = (ListView)findViewByTag("appList");
        footerView = View.inflate(activity, findResourceId("android_ad_footer_loading_bar", "layout"), null);
        // Added before setAdapter, which older ListView versions require; the false keeps the
        // footer from being selectable.
        list.addFooterView(footerView, null, false);
        adapter = new ViewPagerAdapter(this, activity, 0);
        list.setAdapter(adapter);
        // The cache is loaded first so the list has rows while the network refresh runs.
        loadFromCache();
        reloadAds();
        showPoints();
    }

    private void showPoints() {
        AppOfferManager.getInstance(activity).queryPoints(new PointsCallback() {
            // A failed balance query leaves the points text as it was.
            @Override
            public void onError(String error) {
            }

            @Override
            public void onPoints(String currency, int points) {
                pointsView.setText(currency + ":" + points);
            }
        });
    }

    public void loadFromCache() {
        String json;
        try {
            json = AdUtils.readText(new FileInputStream(activity.getFileStreamPath("wall_offers.json")));
        } catch (FileNotFoundException e) {
            json = null;
        }
        // A missing or empty file, or one with no offers, leaves the lists and adapter untouched,
        // so earlier content stays.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        AdConfig config = new AdConfig();
        config.parseAds(activity, json);
        if (config.items == null || config.items.size() <= 0) {
            return;
        }
        List offers = config.items;
        allOffers.clear();
        listOneOffers.clear();
        listTwoOffers.clear();
        // Suspends redraws on each add; the single notifyDataSetChanged after sorting shows the
        // whole list once.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (int i = 0; i < offers.size(); i++) {
            AdInfo info = (AdInfo)offers.get(i);
            if (isOfferVisible(info)) {
                allOffers.add(info);
                adapter.add(info);
                // Offers of any other offersType appear only in allOffers.
                if (info.offersType == 1) {
                    listOneOffers.add(info);
                } else if (info.offersType == 2) {
                    listTwoOffers.add(info);
                }
            }
        }
        adapter.sort(comparator);
        adapter.notifyDataSetChanged();
        loaded = true;
    }

    @Override
    public void refreshItems() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelDelayedRun() {
        super.cancelDelayedRun();
        // Cancelled and cleared so the task's result is not delivered to a closed page.
        if (refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }
    }
}
