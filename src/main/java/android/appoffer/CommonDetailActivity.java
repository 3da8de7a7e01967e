/*
 * Shows one offer's details and drives its download button. onCreate resolves views by resource
 * name, wires the close, next and download listeners and fills the fields. startDownload hands a
 * DownloadParams to OfferManager, and the activity then polls itself as a Runnable every 300 ms.
 * Each poll re-reads the task from OfferManager until the package leaves the task map. The next
 * button is shown only if the static offer list matching adapterType has entries.
 */
package android.appoffer;

import android.adpromo.AdInfo;
import android.adpromo.AppConnect;
import android.adpromo.OfferInfo;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/** The detail page of one offer (extra "data"), from a wall tab (extra "adapterType"). */
public class CommonDetailActivity extends Activity implements Runnable {
    int adapterType;
    AdInfo currentInfo;
    int iconId;
    Button downloadButton;
    private View downingLayout;
    private ProgressBar progressBar;
    private TextView percentView;
    private TextView sizeView;
    private final Handler handler = new Handler();

    /**
     * Ids are looked up by name at runtime, so a name missing from the layout gives getIdentifier
     * 0 and findViewById null.
     */
    private View view(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getPackageName()));
    }

    private void setText(String name, String text) {
        ((TextView)view(name)).setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getResources().getIdentifier("android_ad_apkdetail_layout", "layout", getPackageName()));
        currentInfo = (AdInfo)getIntent().getSerializableExtra("data");
        adapterType = getIntent().getIntExtra("adapterType", 0);
        iconId = getIntent().getIntExtra("iconId", 0);
        downloadButton = (Button)view("android_adgame_btnDownload1");
        downingLayout = view("downingRL");
        progressBar = (ProgressBar)view("progressBar");
        percentView = (TextView)view("android_adgame_txtdownPercent");
        sizeView = (TextView)view("android_adgame_txtdownSize");
        view("android_adgame_btnClose").setOnClickListener(new DetailCloseListener(this));
        View next = view("android_adgame_btnNext");
        next.setOnClickListener(new DetailNextListener(this));
        // adapterType 0 picks all offers, 1 the first list, and any other value the second. A
        // caller that omits the extra, like the push page, gets 0.
        ArrayList list = adapterType == 0 ? OfferLists.allOffers
            : adapterType == 1 ? OfferLists.listOneOffers : OfferLists.listTwoOffers;
        next.setVisibility(list.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        downloadButton.setOnClickListener(new DetailDownloadListener(this));
        fill();
    }

    private void fill() {
        setText("android_adgame_apkName", currentInfo.title);
        setText("android_adgame_txtName", currentInfo.title);
        setText("android_adgame_txtVer", "版本: " + currentInfo.appVersion);
        setText("android_adgame_txtSize", "大小: " + currentInfo.appSize);
        setText("android_adgame_txtPoint", "+" + currentInfo.point + "积分");
        setText("android_adgame_txtMemo", currentInfo.memo);
        setText("android_adgame_txtDetail", currentInfo.showDetail);
        loadImage((ImageView)view("android_adgame_imgIcon"), currentInfo.logo);
        loadImage((ImageView)view("android_adgame_leftImage"), currentInfo.picture1);
        loadImage((ImageView)view("android_adgame_rightImage"), currentInfo.picture2);
        resetState();
        // A download started earlier for this package, for example from the wall, is picked up and
        // followed here too.
        if (OfferManager.getInstance(this).getTask(currentInfo.packageName) != null) {
            handler.post(this);
        }
    }

    private void loadImage(final ImageView image, String url) {
        if (TextUtils.isEmpty(url)) {
            // With no url, only the main icon falls back to the resource passed as iconId; the
            // screenshots stay empty.
            if (iconId != 0 && image == view("android_adgame_imgIcon")) {
                image.setImageResource(iconId);
            }
            return;
        }
        AppConnect.getInstance(this).getFileCache().show(this, image, url);
    }

    /** Another offer: a new detail page. */
    void showDetail(AdInfo info) {
        Intent intent = new Intent(this, CommonDetailActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("adapterType", adapterType);
        intent.putExtra("iconId", iconId);
        startActivity(intent);
    }

    /** Shows the download button as the app's state is now: open, download, or progress. */
    void resetState() {
        // Downloaded size is shown in whole kilobytes, so 307200 bytes reads as 300K.
        ApkItem item = OfferManager.getInstance(this).getTask(currentInfo.packageName);
        if (item != null) {
            downingLayout.setVisibility(View.VISIBLE);
            progressBar.setProgress(item.progress);
            percentView.setText(item.progress + "%");
            sizeView.setText(item.downloaded / 1024 + "K");
            downloadButton.setText("下载中");
        } else {
            downingLayout.setVisibility(View.GONE);
            downloadButton.setText(AppConnect.getInstance(this).isPackageInstalled(currentInfo.packageName) ? "打开" : "下载");
        }
    }

    void startDownload(AdInfo info) {
        // OfferInfo items are reported as Push and every other AdInfo as AppOffer. The tab passed
        // is this page's adapterType.
        OfferManager.getInstance(this).init(this, new DownloadParams(info.adId,
            info instanceof OfferInfo ? AdType.Push : AdType.AppOffer,
            info.link, info.title, info.packageName, info.logo, info.point.intValue(), info.message, info.apkName,
            adapterType));
        resetState();
        // Starts the polling loop at once so the progress row appears without waiting for a click.
        handler.post(this);
    }

    /** Follows the running download until it ends. */
    @Override
    public void run() {
        // The state is refreshed once more after the task is gone, so the button ends on open or
        // download instead of the last progress.
        resetState();
        if (OfferManager.getInstance(this).getTask(currentInfo.packageName) != null) {
            handler.postDelayed(this, 300);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the 300 ms loop, which would otherwise keep posting updates to a destroyed
        // activity's views.
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    static void installApk(CommonDetailActivity activity, ApkItem item, File file) {
        OfferManager.installApk(activity, item, file);
    }
}
