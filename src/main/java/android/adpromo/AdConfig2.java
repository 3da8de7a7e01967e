package android.adpromo;

import android.content.Context;

/**
 * The ad network's endpoints. The host is the ad server; each URL ends with the name of the
 * parameter that its caller appends.
 */
public final class AdConfig2 {
	/**
	 * Every URL below is this host plus a path ending in its parameter name, so callers append the
	 * value directly, as in updateUrl + clientId.
	 */
	private static final String HOST = "http://ads.example/sdk/";
	private static AdConfig2 instance;

	public String pushUrl = HOST + "push/config?app_key=";
	public String updateUrl = HOST + "push/list?clientId=";
	public String pushAdUrl = HOST + "click?type=push&adId=";
	public String screenAdUrl = HOST + "click?type=screen&adId=";
	public String lockAdUrl = HOST + "click?type=lock&adId=";
	public String bannerUrl = HOST + "click?type=banner&adId=";
	public String offerUrl = HOST + "click?type=offer&adId=";
	public String recommendUrl = HOST + "click?type=recommend&adId=";
	/** ads id, list type ("1" points wall, "2" recommend wall), cached list version, channel. */
	public String offerUrlFormat = HOST + "offers?ads_id=%s&type=%s&ver=%s&channel=%s";
	public String screenListUrl = HOST + "screen/list?app_key=";
	public String screenVersionUrl = HOST + "screen/version?app_key=";
	public String versionUrl = HOST + "update?app_key=";
	public String statsUrl = HOST + "stats?app_key=";
	public String pointsUrl = HOST + "points/query?app_key=";
	public String spendUrl = HOST + "points/spend?app_key=";
	public String appLinkUrl = "http://ads.example/app/";

	/**
	 * The context is not read. All callers share one instance, so changing a public field changes
	 * that URL for every later request.
	 */
	public static synchronized AdConfig2 getInstance(Context context) {
		if (instance == null) {
			instance = new AdConfig2();
		}
		return instance;
	}

	public void logError(String msg) {
		AdLogger.error(msg);
	}
}
