package android.appoffer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.io.File;

/**
 * Hosts an offer wall: the points wall (extra "offers" true) or the recommend wall. With mode
 * "download" it also starts the download that a push, screen or lock ad asked for.
 */
public class CommonAOActivity extends Activity {
    AppRecommendBase recommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        // The "offers" extra picks which wall to build. Both are AppRecommendBase, so the rest of
        // the activity treats them alike.
        if (intent.getBooleanExtra("offers", false)) {
            recommend = new OfferLists(this);
        } else {
            recommend = new OfferWallPage(this);
        }
        recommend.initViews();
        // The download starts only with mode "download" and a DownloadParams extra; otherwise the
        // wall only shows offers.
        if ("download".equals(intent.getStringExtra("mode"))) {
            DownloadParams params = (DownloadParams)intent.getSerializableExtra("DownloadParams");
            if (params != null) {
                OfferManager.getInstance(this).init(this, params);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so rows reflect apps installed or removed while the activity
        // was away.
        recommend.loadInstalledApps();
        recommend.refreshItems();
    }

    @Override
    protected void onDestroy() {
        // The wall's delayed work is stopped before the activity is torn down.
        recommend.cancelDelayedRun();
        super.onDestroy();
    }

    static void installApk(CommonAOActivity activity, ApkItem item, File file) {
        OfferManager.installApk(activity, item, file);
    }
}
