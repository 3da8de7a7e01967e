package android.adpromo.report;

import android.adpromo.AdConfig2;
import android.adpromo.AdUtils;
import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.HttpEntity;

/** Reports the install's statistics to the ad server and keeps the version it reported under. */
public class StatsManager {
	private final Context context;
	private final SharedPreferences prefs;

	public StatsManager(Context context) {
		this.context = context;
		// Same preferences file as AppConnect, so statsVer sits beside its keys.
		this.prefs = context.getSharedPreferences("adpromo", 0);
	}

	/** GET stats; true when the server answered. */
	public boolean reportStats() {
		HttpEntity entity = AdUtils.request(context, AdConfig2.getInstance(context).statsUrl
			+ AdUtils.getAppKey(context) + "&clientId=" + AdUtils.getClientId(context)
			+ "&package_name=" + context.getPackageName() + "&ver=" + getVersion());
		// Any 200 answer counts; its body is not read.
		return entity != null;
	}

	public int getVersion() {
		return prefs.getInt("statsVer", 0);
	}

	public boolean isUpdateNeeded() {
		// Only checks that a network is up; no version is compared.
		return AdUtils.isNetworkAvailable(context);
	}

	/** Reports again and keeps the new version once the server has it. */
	public void updateVersion(int version) {
		int old = getVersion();
		// Stored before reporting because reportStats sends getVersion(). If the server is not
		// reached, the old version is restored.
		prefs.edit().putInt("statsVer", version).commit();
		if (!reportStats()) {
			prefs.edit().putInt("statsVer", old).commit();
		}
	}
}
