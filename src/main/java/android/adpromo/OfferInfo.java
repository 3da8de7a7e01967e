package android.adpromo;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** A pushed offer: an AdInfo with the way it opens and whether its notification rings. */
public class OfferInfo extends AdInfo {
	/** 0 download, 1 push page, 2 browser. */
	public int openType;
	public boolean playSound;

	/** One element of the push list, or null when a required field is missing. */
	public static OfferInfo parseOffer(Context context, JSONObject obj) {
		try {
			OfferInfo info = new OfferInfo();
			// These five fields are required; if any is missing, the whole offer is null.
			info.adId = obj.getInt("adId");
			info.title = obj.getString("title");
			info.memo = obj.getString("memo");
			info.link = obj.getString("link");
			info.packageName = obj.getString("appPackage");
			// The apk name follows the package, so com.x.y gives com.x.y.apk.
			info.apkName = info.packageName + ".apk";
			info.point = Integer.valueOf(obj.optInt("point", 0));
			info.message = obj.optString("message", "");
			// logo and the pictures stay null when absent, while message and appSize default to
			// empty text.
			info.logo = obj.optString("logo", null);
			// Falls back to memo when no showDetail is sent.
			info.showDetail = obj.optString("showDetail", info.memo);
			info.appSize = obj.optString("pkSize", "");
			info.picture1 = obj.optString("picture1", null);
			info.picture2 = obj.optString("picture2", null);
			info.openType = obj.optInt("openType", 0);
			info.playSound = obj.optBoolean("playSound", false);
			return info;
		} catch (JSONException e) {
			AdLogger.error(e.getMessage());
			return null;
		}
	}
}
