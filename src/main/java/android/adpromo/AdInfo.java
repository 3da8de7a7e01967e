package android.adpromo;

import java.io.Serializable;

/**
 * One ad entry, serializable so it can be passed in Intent extras.
 */
public class AdInfo implements Serializable {
    public int adId;
    public String caption;
    public String title;
    public String link;
    public String memo;
    public String logo;
    public String packageName;
    public String apkName;
    public String showDetail;
    public String picture1;
    public String picture2;

    public String appVersion;
    public String appSize;
    public int offersType;

    /**
     * These defaults apply when a parser leaves the field unset; AdConfig always overwrites point
     * but sets netType only if present.
     */
    public int netType = 111;
    public Integer point = 0;
    public String message;

    @Override
    public String toString() {
        return "AdInfo [packageName=" + packageName + ", title=" + title + ", link=" + link + ", memo=" + memo + ", logo=" + logo
            + ", showDetail= " + showDetail + ", offersShowPicture1=" + picture1 + "offersShowPicture2=" + picture2 + "offersAppVersion=" + appVersion
            + "offersAppSize=" + appSize + "offersType=" + offersType + "]";
    }
}
