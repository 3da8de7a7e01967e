/*
 * Serializable so it can travel as an intent extra to the wall activity. An absent apkName
 * defaults to the package name plus ".apk", so "com.example.game" gives "com.example.game.apk",
 * the file name OfferManager downloads to.
 */
package android.appoffer;

import java.io.Serializable;

/** One app download: the ad it comes from and the APK's url. */
public class DownloadParams implements Serializable {
    public final int adId;
    public final AdType type;
    public final String url;
    public final String title;
    public final String packageName;
    public final String logo;
    public final int point;
    public final String message;
    public final String apkName;
    /**
     * The wall tab the download came from; the push page passes -1.
     */
    public final int tab;

    public DownloadParams(int adId, AdType type, String url, String title, String packageName, String logo,
            int point, String message, String apkName, int tab) {
        this.adId = adId;
        this.type = type;
        this.url = url;
        this.title = title;
        this.packageName = packageName;
        this.logo = logo;
        this.point = point;
        this.message = message;
        this.apkName = apkName != null ? apkName : packageName + ".apk";
        this.tab = tab;
    }
}
