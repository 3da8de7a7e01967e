/*
 * Builds and drives one offer row. The constructor inflates a layout looked up by name through the
 * page and keeps its views. bind fills them from an AdInfo and may start an icon load. refresh
 * sets the button from the task OfferManager holds for the package, or from whether the app is
 * installed. A tap on the button either opens an installed app or reports a download to the page;
 * a tap anywhere else on the row opens the detail screen with the offer and tab.
 */
package android.appoffer;

import android.adpromo.AdCallback;
import android.adpromo.AdInfo;
import android.adpromo.AdUtils;
import android.adpromo.AppConnect;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** One offer row of a wall: icon, name, text, points or size, and the download/open button. */
final class WelcomeHandler extends LinearLayout implements View.OnClickListener {
    final Activity activity;
    final AppRecommendBase page;
    final int tab;
    private final ImageView icon;
    private final TextView name;
    private final TextView memo;
    private final TextView extra;
    private final Button operation;
    private final ProgressBar progress;
    /**
     * The offer bound now. A recycled row gets a new one, which is why a late icon load checks it
     * before showing.
     */
    AdInfo info;

    WelcomeHandler(Activity activity, AppRecommendBase page, int tab) {
        super(activity);
        this.activity = activity;
        this.page = page;
        this.tab = tab;
        // All resources are resolved by name through page.findResourceId, so the layout and these
        // ids must exist under exactly these names.
        inflate(activity, page.findResourceId("android_ad_wall_offer_item", "layout"), this);
        icon = (ImageView)findViewById(page.findResourceId("icon", "id"));
        name = (TextView)findViewById(page.findResourceId("textView1", "id"));
        memo = (TextView)findViewById(page.findResourceId("textView2", "id"));
        extra = (TextView)findViewById(page.findResourceId("textView3", "id"));
        operation = (Button)findViewById(page.findResourceId("btnOperation", "id"));
        progress = (ProgressBar)findViewById(page.findResourceId("progressBar2", "id"));
        // The button and the row share this listener; onClick tells them apart by comparing the
        // view with operation.
        operation.setOnClickListener(this);
        setOnClickListener(this);
    }

    void bind(AdInfo info, boolean loadImage) {
        this.info = info;
        setTag(info.packageName);
        name.setText(info.title);
        memo.setText(info.memo);
        if (page instanceof OfferLists) {
            // Offer lists show the points to earn, e.g. a point of 50 gives "+50积分". Other pages
            // show the app size instead.
            extra.setText("+" + info.point + "积分");
        } else {
            extra.setText(info.appSize);
        }
        // Cleared first so a recycled row doesn't keep showing the previous offer's icon.
        icon.setImageBitmap(null);
        if (!TextUtils.isEmpty(info.logo)) {
            Bitmap bitmap = AppConnect.getInstance(activity).getFileCache().getBitmap(info.logo);
            if (bitmap != null) {
                icon.setImageBitmap(bitmap);
            } else if (loadImage) {
                final String logo = info.logo;
                AppConnect.getInstance(activity).getFileCache().loadBitmap(logo, 2, new AdCallback() {
                    @Override
                    public void onScreenAdLoaded(final Bitmap loaded, String path, int type) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The row may have been rebound to another offer before the load
                                // ended, so the bitmap is set only if the bound logo still equals
                                // the one requested.
                                if (loaded != null && WelcomeHandler.this.info != null
                                        && logo.equals(WelcomeHandler.this.info.logo)) {
                                    icon.setImageBitmap(loaded);
                                }
                            }
                        });
                    }
                });
            }
        }
        refresh();
    }

    /** Shows the state of the row's download: percent while it runs, else download or open. */
    void refresh() {
        // Nothing has been bound before the first bind.
        if (info == null) {
            return;
        }
        // If OfferManager holds a task for this package, the button shows its progress as a
        // percent, e.g. 37 gives "37%"; otherwise it shows open or download.
        ApkItem item = OfferManager.getInstance(activity).getTask(info.packageName);
        if (item != null) {
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(item.progress);
            operation.setText(item.progress + "%");
        } else {
            progress.setVisibility(View.GONE);
            operation.setText(page.isInstalled(info.packageName) ? "打开" : "下载");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == operation) {
            // An installed app is launched instead of being downloaded again.
            if (page.isInstalled(info.packageName)) {
                AdUtils.launchApp(activity, info.packageName);
                return;
            }
            // The download goes to the page as DownloadParams. The ad type follows the page kind,
            // and info.point must be non-null for intValue.
            page.reportEvent(new DownloadParams(info.adId, page instanceof OfferLists ? AdType.AppOffer : AdType.Recommend,
                info.link, info.title, info.packageName, info.logo, info.point.intValue(), info.message, info.apkName, tab));
            // Refreshed right away so the button can pick up the new task. An OfferWallPage also
            // gets message 0 on its refreshHandler.
            refresh();
            if (page instanceof OfferWallPage) {
                ((OfferWallPage)page).refreshHandler.sendEmptyMessage(0);
            }
        } else {
            // Any click that is not on the button comes from the row itself and opens
            // CommonDetailActivity with the AdInfo as "data" and the tab as "adapterType".
            Intent intent = new Intent(activity, CommonDetailActivity.class);
            intent.putExtra("data", info);
            intent.putExtra("adapterType", tab);
            activity.startActivity(intent);
        }
    }
}
