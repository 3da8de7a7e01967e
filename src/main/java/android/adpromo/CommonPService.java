package android.adpromo;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;
import android.appoffer.AdType;
import android.appoffer.CommonAOActivity;
import android.appoffer.CommonPActivity;
import android.appoffer.DownloadParams;
import android.adpromo.report.StatsManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs background ad jobs selected by the "mode" extra, one intent at a time on the IntentService
 * worker thread.
 */
public class CommonPService extends IntentService implements AdCallback {
    private boolean confirmDownload;

    public CommonPService() {
        // The name is only used for the worker thread.
        super(AppConnect.class.getName());
    }

    /**
     * Returns the server push version, or -1 on any failure. Attempt 0 returns 0 with no request.
     * The "type4" pref keeps the failed attempt number, so the next call sends count = attempt +
     * 1; success resets it to 0.
     */
    private int fetchPushVersion(int attempt) {
        int result = -1;

        if (attempt == 0) {
            result = 0;
        } else {
            AdConfig2 config = AdConfig2.getInstance(CommonPService.this);
            StringBuilder builder = new StringBuilder(config.pushUrl);
            builder.append(AdUtils.getAppKey(getApplicationContext()));
            builder.append("&clientId=").append(AdUtils.getClientId(getApplicationContext()));
            builder.append("&sid=").append(AdUtils.getSid(getApplicationContext()));
            builder.append("&type=").append(4);
            builder.append("&count=").append(attempt);

            HttpEntity entity = AdUtils.request(getApplicationContext(), builder.toString());
            if (entity != null) {
                try {
                    String push = EntityUtils.toString(entity);
                    if (!TextUtils.isEmpty(push)) {
                        JSONObject jsonObject = new JSONObject(push);
                        // pushVer is assigned before the other keys are read, so if a later key is
                        // missing the result still counts as success and "type4" is reset, though
                        // some settings were not applied.
                        result = jsonObject.getInt("pushVer");
                        AppConnect.getInstance(getApplicationContext()).setPushEnable(
                            jsonObject.getInt("pushSwitch") == 0);
                        AppConnect.getInstance(getApplicationContext()).setPushDelay(
                            jsonObject.getLong("pushDelay"));
                        AppConnect.getInstance(getApplicationContext()).setPushInterval(
                            jsonObject.getLong("pushInterval"));
                        AppConnect.getInstance(getApplicationContext()).setPushNum(
                            jsonObject.getInt("pushNum"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    AdLogger.warn(CommonPService.class, e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    AdLogger.warn(CommonPService.class, e.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                    AdLogger.warn(CommonPService.class, e.getMessage());
                }
            }

            if (result < 0) {
                AppConnect.getInstance(getApplicationContext()).putIntPref("type4", attempt);
            } else {
                AppConnect.getInstance(getApplicationContext()).putIntPref("type4", 0);
            }
        }

        return result;
    }

    /**
     * Downloads the push list and saves it to push.json. Returns true only after the file is
     * written. An empty array passes and overwrites the file.
     */
    private boolean updatePushAds() {
        boolean result = false;

        // 非推送版本不更新
        if (!AppConnect.getInstance(getApplicationContext()).isPushEnabled()) {
            return result;
        }

        AdConfig2 config = AdConfig2.getInstance(CommonPService.this);
        HttpEntity entity = AdUtils.request(getApplicationContext(), 
            config.updateUrl + AdUtils.getClientId(getApplicationContext()) + "&sdk_version=2.8.1_R");
        if (entity != null) {
            try {
                String push = EntityUtils.toString(entity);
                if (!TextUtils.isEmpty(push)) {
                    AdLogger.info("updatePush:" + push);

                    try {
                        JSONArray jsonArray = new JSONArray(push);
                        int num = jsonArray.length();
                        boolean allParsed = true;
                        // The first entry that fails to parse stops the loop, and nothing is
                        // saved, so push.json never holds a partly valid list.
                        for (int i = 0; i < num; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            OfferInfo offer = OfferInfo.parseOffer(CommonPService.this, jsonObject);
                            if (offer == null) {
                                allParsed = false;
                                if (AppConnect.isDebugMode()) {
                                    Toast.makeText(getApplicationContext(),
                                        "\u89e3\u6790\u63a8\u9001\u6570\u636e\u51fa\u9519Push", Toast.LENGTH_LONG).show();
                                }
                                break;
                            }
                        }

                        if (allParsed) {
                            File file = new File(getApplicationContext().getFilesDir(), "push.json");
                            try (FileWriter fileWriter = new FileWriter(file)) {
                                fileWriter.write(push);
                                fileWriter.flush();
                            }
                            result = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AdLogger.error(e.getMessage());
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                AdLogger.error(e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                AdLogger.error(e.getMessage());
            }
        }

        return result;
    }

    @Override
    public final void onScreenAdLoaded(Bitmap bitmap, String path, int type) {
        ScreenAd ad = AppConnect.getInstance(this).getNextScreenAd();

        if (ad == null) {
            AdLogger.warn("no screen ad");
            return;
        }

        ad.confirmDownload = this.confirmDownload;

        if (bitmap != null) {
            switch (type) {
                case 0:
                    AppConnect.getInstance(getApplicationContext()).onScreenAdLoaded(bitmap, ad);
                    break;
                case 1:
                default:
                    break;
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            int mode = intent.getIntExtra("mode", 0);
            // Kept in a field because onScreenAdLoaded needs it after an async image load.
            this.confirmDownload = intent.getBooleanExtra("screenType", false);

            AdLogger.info("onHandleIntent:" + mode);

            if (mode == 0) {
                // The stored attempt counter plus one is sent as "count"; a pref of 0 gives
                // attempt 1, so a request is made.
                int pushVer = fetchPushVersion(AppConnect.getInstance(getApplicationContext()).getIntPref("type4") + 1);
                // The stored version moves forward only if the server version is higher and the
                // list was saved. A -1 from a failed fetch never passes.
                if (AppConnect.getInstance(getApplicationContext()).getPushVer() < pushVer && updatePushAds()) {
                    AppConnect.getInstance(getApplicationContext()).setPushVer(pushVer);
                }

                Context context = getApplicationContext();
                // Checked after the fetch because the fetch can change the push switch.
                if (!AppConnect.getInstance(context).isPushEnabled()) {
                    AppConnect.getInstance(context).cancelPush();
                } else {
                    OfferInfo offer = AppConnect.getInstance(context).getNextPushAd();
                    if (offer == null) {
                        AdLogger.warn("no push ad");
                    } else {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        Random random = new Random(System.currentTimeMillis());
                        // Picks one of android_ad_push0 to android_ad_push3 at random. If that
                        // drawable is missing, iconId is 0 and the notification is still posted.
                        int iconId = context.getResources().getIdentifier("android_ad_push" + random.nextInt(4),
                            "drawable", context.getPackageName());
                        if (iconId == 0) {
                            AdLogger.warn(CommonPService.class, "can not find android_ad_push");
                        }
                        Notification notification = new Notification(iconId, "", 0L);
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        if (offer.playSound) {
                            notification.defaults = Notification.DEFAULT_SOUND;
                        } else {
                            notification.defaults = 0;
                        }
                        notification.icon = iconId;
                        // openType 2 is never changed. Any other value becomes 1 if the offer or
                        // the app-wide setting asks for 1; otherwise it stays as it was.
                        if (offer.openType != 2 && (offer.openType == 1 || AppConnect.getInstance(this).getOpenType() == 1)) {
                            offer.openType = 1;
                        }

                        Intent clickIntent;
                        if (offer.openType == 0) {
                            clickIntent = new Intent(context, CommonAOActivity.class);
                            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            clickIntent.putExtra("mode", "download");
                            clickIntent.putExtra("DownloadParams",
                                new DownloadParams(offer.adId, AdType.Push, offer.link, offer.title, offer.packageName,
                                    null, offer.point.intValue(), offer.message, null, -1));
                        } else if (offer.openType == 1) {
                            // This replaces FLAG_AUTO_CANCEL, so this notification does not clear
                            // on tap.
                            notification.flags = Notification.FLAG_NO_CLEAR;
                            clickIntent = new Intent(context, CommonPActivity.class);
                            clickIntent.putExtra("data", offer);
                            clickIntent.putExtra("iconId", iconId);
                        } else {
                            clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.link));
                        }
                        notification.tickerText = offer.title;
                        // adId is both the PendingIntent request code and the notification id, so
                        // a later push with the same adId replaces the earlier one.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, offer.adId, clickIntent,
                            PendingIntent.FLAG_ONE_SHOT);
                        notification.setLatestEventInfo(this, offer.title, offer.memo, pendingIntent);
                        notificationManager.notify(offer.adId, notification);
                        AdLogger.info("push Id:" + offer.adId);
                        // Recorded only after notify, so an offer counts as pushed only once it
                        // has been posted.
                        AppConnect.getInstance(getApplicationContext()).markPushed(offer.packageName);
                    }
                }
            } else if (mode == 4) {
                StatsManager stats = AppConnect.getInstance(this).getStatsManager();
                stats.reportStats();
            } else if (mode == 1) {
                String imageUrl = intent.getStringExtra("url");
                String filename = intent.getStringExtra("fileName");
                Downloader fileCache = AppConnect.getInstance(getApplicationContext()).getFileCache();
                Bitmap bitmap = fileCache.getBitmap(imageUrl);
                // Downloads only on a cache miss.
                if (bitmap == null) {
                    AdUtils.downloadFile(getApplicationContext(), imageUrl, fileCache.getCachePath(), filename);
                }
            } else if (mode == 2) {
                int pushVer = intent.getIntExtra("pushVer", 0);
                AdLogger.info("updatePushAd Ver:" + AppConnect.getInstance(getApplicationContext()).getPushVer() + "/" + pushVer);
                // Unlike mode 0, the version is not compared first; the list is fetched and saved,
                // and the extra's version is stored on success.
                if (updatePushAds()) {
                    AppConnect.getInstance(getApplicationContext()).setPushVer(pushVer);
                }
            } else if (mode == 5) {
                StatsManager stats = AppConnect.getInstance(this).getStatsManager();
                int pushVer = intent.getIntExtra("pushVer", 0);
                AdLogger.info("updateSMSAd Ver:" + stats.getVersion() + "/" + pushVer);
                if (stats.isUpdateNeeded()) {
                    stats.updateVersion(pushVer);
                }
            } else if (mode == 7) {
                int pushVer = intent.getIntExtra("pushVer", 0);
                AdLogger.info("ScreenAd Ver:" + AppConnect.getInstance(getApplicationContext()).getScreenAdVer() + "/" + pushVer);
                // The current screen and lock ads are cleared so the next show uses the new data.
                // The version is stored only if the update succeeded.
                if (AppConnect.getInstance(getApplicationContext()).updateScreenAd(1)) {
                    AppConnect.getInstance(getApplicationContext()).setCurrentScreenAd(null);
                    AppConnect.getInstance(getApplicationContext()).setCurrentLockAd(null);
                    AppConnect.getInstance(getApplicationContext()).setScreenAdVer(pushVer);
                }
            } else if (mode == 6) { 
                int adId = intent.getIntExtra("adId", 0);
                int adType = intent.getIntExtra("type", 0);
                String url = null;
                // Needs a positive adId and a known type; otherwise url stays null and no request
                // is made.
                if (adId > 0 && adType == AdType.Push.getValue()) {
                    url = AdConfig2.getInstance(this).pushAdUrl + adId;
                } else if (adId > 0 && adType == AdType.Screen.getValue()) {
                    url = AdConfig2.getInstance(this).screenAdUrl + adId;
                } else if (adId > 0 && adType == AdType.LockAd.getValue()) {
                    url = AdConfig2.getInstance(this).lockAdUrl + adId;
                } else if (adId > 0 && adType == AdType.Banner.getValue()) {
                    url = AdConfig2.getInstance(this).bannerUrl + adId;
                } else if (adId > 0 && adType == AdType.AppOffer.getValue()) {
                    url = AdConfig2.getInstance(this).offerUrl + adId;
                } else if (adId > 0 && adType == AdType.Recommend.getValue()) {
                    url = AdConfig2.getInstance(this).recommendUrl + adId;
                }

                if (!TextUtils.isEmpty(url)) {
                    url += "&package_name=" + getPackageName();
                    HttpEntity httpEntity = AdUtils.request(getApplicationContext(), url);
                    if (httpEntity != null) {
                        try {
                            // The body is read and discarded; only the request matters.
                            EntityUtils.toString(httpEntity);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (mode == 8) {
                Context context = getApplicationContext();
                if (AppConnect.getInstance(context).isScreenAdEnabled()) {
                    final ScreenAd ad = AppConnect.getInstance(context).getNextScreenAd();
                    if (ad == null) {
                        AdLogger.warn("no screen ad");
                    } else {
                        ad.confirmDownload = this.confirmDownload;
                        if (!TextUtils.isEmpty(ad.imageUrl)) {
                            // A cached image shows at once; otherwise the image loads with type 0
                            // and onScreenAdLoaded shows it.
                            Bitmap bitmap = AppConnect.getInstance(this).getFileCache().getBitmap(ad.imageUrl);
                            if (bitmap != null) {
                                AppConnect.getInstance(getApplicationContext()).onScreenAdLoaded(
                                    bitmap, ad);
                            } else {
                                AppConnect.getInstance(this).getFileCache().loadBitmap(
                                    ad.imageUrl, 0, this);
                            }
                        }
                    }
                }
            }
        }
    }
}
