package android.adpromo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one parsed ad list plus the two version numbers from the same response; loaded reports
 * whether the last parse finished.
 */
public final class AdConfig {
    public int version;
    public int version2;
    public List items;
    public boolean loaded;

    public AdConfig() {
        this(0);
    }

    public AdConfig(int version) {
        this.loaded = false;
        this.version = version;
        this.items = new ArrayList(4);
    }

    /**
     * Parses the ad response into items. items is never cleared, so each call appends to the
     * entries already there. Any missing required key or bad adId stops the parse: entries added
     * before the failure stay in items and loaded stays false.
     */
    public final void parseAds(Context context, String json) {
        this.loaded = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject versions = jsonObject.getJSONObject("adVer");
            // adVer and adVer2 are both read from the nested "adVer" object, not from the top
            // level.
            this.version = versions.getInt("adVer");
            this.version2 = versions.getInt("adVer2");

            JSONArray jsonArray = jsonObject.getJSONArray("adContent");
            int num = jsonArray.length();
            for (int i = 0; i < num; ++i) {
                JSONObject obj = jsonArray.getJSONObject(i);
                AdInfo info = new AdInfo();
                // adId arrives as a string; a non-numeric value throws NumberFormatException,
                // which the JSONException catch below does not handle.
                info.adId = Integer.parseInt(obj.getString("adId"));
                info.logo = obj.getString("logo");
                info.caption = obj.getString("caption");
                info.title = obj.getString("title");
                info.link = obj.getString("link");
                info.memo = obj.getString("memo");

                info.point = Integer.valueOf(obj.getInt("point"));

                // netType is optional; when absent the AdInfo default is kept.
                if (obj.has("netType")) {
                    info.netType = obj.getInt("netType");
                }

                info.packageName = obj.getString("appPackage");
                info.message = obj.getString("message");

                // The file name is always derived from the package, e.g. "com.example.app" gives
                // "com.example.app.apk".
                info.apkName = info.packageName + ".apk";
 
                if (obj.has("picture1")) {
                    info.picture1 = obj.getString("picture1");
                }
                if (obj.has("picture2")) {
                    info.picture2 = obj.getString("picture2");
                }
                // Missing detail, size and version fields fall back to the same placeholder text.
                if (obj.has("showDetail")) {
                    info.showDetail = obj.getString("showDetail");
                } else {
                    info.showDetail = "正在获取中...";
                }
                if (obj.has("pkSize")) {
                    info.appSize = obj.getString("pkSize");
                } else {
                    info.appSize = "正在获取中...";
                }
                if (obj.has("pkVer")) {
                    info.appVersion = obj.getString("pkVer");
                } else {
                    info.appVersion = "正在获取中...";
                }
                if (obj.has("type")) {
                    info.offersType = obj.getInt("type");
                } else {
                    // Entries without "type" default to offersType 1.
                    info.offersType = 1;
                }

                this.items.add(info);
            }

            this.loaded = true;
        } catch (JSONException e) {
            e.printStackTrace();
            AdLogger.error(e.getMessage());
            AdConfig2.getInstance(context).logError(e.getMessage());
        }
    }
}
