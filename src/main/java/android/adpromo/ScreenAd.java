package android.adpromo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** A screen (interstitial) or lock-screen ad: an image that leads to an app download. */
public class ScreenAd implements Serializable {
	public int adId;
	public String imageUrl;
	public String appName;
	public String link;
	public String packageName;
	public boolean confirmDownload;

	/**
	 * All five fields are required. parse never sets confirmDownload, so it stays false.
	 */
	static ScreenAd parse(JSONObject obj) throws JSONException {
		ScreenAd ad = new ScreenAd();
		ad.adId = obj.getInt("adId");
		ad.imageUrl = obj.getString("imageUrl");
		ad.appName = obj.getString("appName");
		ad.link = obj.getString("link");
		ad.packageName = obj.getString("appPackage");
		return ad;
	}
}
