/*
 * Gathers the static helpers that the SDK's requests and caches share: manifest and install ids,
 * network state, a GET with fixed timeouts, and a download that writes a temporary file before
 * moving it into place. request hands back the entity only for status 200, so callers treat null
 * as any failure. downloadFile builds on request and replaceFile.
 */
package android.adpromo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/** The SDK's helpers: HTTP, files, manifest values, network state. */
public final class AdUtils {
	/**
	 * Made once when the class loads, so every getSid call in one process returns the same value
	 * and a new process gets a new one.
	 */
	private static final String SESSION = UUID.randomUUID().toString();

	/** The WABAO_ADS_ID meta-data of the application, or null. */
	public static String getAdsId(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			// A manifest meta-data value may be stored as a number, so String.valueOf turns an
			// integer id into its decimal text. A missing bundle or key falls through to null.
			if (data != null && data.get("WABAO_ADS_ID") != null) {
				return String.valueOf(data.get("WABAO_ADS_ID"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			AdLogger.error(e.getMessage());
		}
		return null;
	}

	public static String getAppKey(Context context) {
		return getAdsId(context);
	}

	/** An id of this installation, made once and kept. */
	public static String getClientId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("adpromo", 0);
		String id = prefs.getString("clientId", null);
		// The first call creates a 32-character hex id (a UUID with its four dashes removed) and
		// commits it, so later calls and later runs read the same value until the app's data is
		// cleared.
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("clientId", id).commit();
		}
		return id;
	}

	/** An id of this run of the process. */
	public static String getSid(Context context) {
		return SESSION;
	}

	/** The distribution channel: the package name. */
	public static Object getChannel(Context context) {
		return context.getPackageName();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and a missing active network both count as no network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** True when the phone is on Wi-Fi, where the user's own network type applies. */
	public static boolean isUserNetTypeSet(Context context) {
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// Mobile or any other network type gives false, as does having no network.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** GET the url; the entity of a 200 answer, else null. */
	public static HttpEntity request(Context context, String url) {
		try {
			BasicHttpParams params = new BasicHttpParams();
			// Waits at most 15 s to connect and 30 s between reads; a timeout is caught below and
			// gives null like any other failure.
			HttpConnectionParams.setConnectionTimeout(params, 15000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			HttpResponse response = new DefaultHttpClient(params).execute(new HttpGet(url));
			// Any other status, including other 2xx codes, is logged and gives null.
			if (response.getStatusLine().getStatusCode() == 200) {
				return response.getEntity();
			}
			AdLogger.warn("HTTP " + response.getStatusLine().getStatusCode() + " " + url);
		} catch (Exception e) {
			AdLogger.error(url + ": " + e);
		}
		return null;
	}

	/** Saves the url into dir/fileName; true when the file is complete. */
	public static boolean downloadFile(Context context, String url, String dir, String fileName) {
		HttpEntity entity = request(context, url);
		if (entity == null) {
			return false;
		}
		File folder = new File(dir);
		folder.mkdirs();
		// Writing to fileName.tmp first keeps a partial download from appearing under the real
		// name: abc.img keeps the old image until abc.img.tmp is complete and moved over it.
		File temp = new File(folder, fileName + ".tmp");
		try {
			InputStream in = entity.getContent();
			FileOutputStream out = new FileOutputStream(temp);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			// The temporary file is moved only after both streams are closed.
			return replaceFile(new File(folder, fileName), temp);
		} catch (IOException e) {
			AdLogger.error(e.getMessage());
			// Removes the partial file so a later attempt starts clean.
			temp.delete();
			return false;
		}
	}

	/** The whole stream as UTF-8 text (closed afterwards), or null when it cannot be read. */
	public static String readText(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The bytes are gathered first and decoded once, so a multibyte UTF-8 character split
			// across two 4096-byte reads still decodes correctly.
			return out.toString("UTF-8");
		} catch (IOException e) {
			AdLogger.error(e.getMessage());
			return null;
		}
	}

	/** Moves src over dest. */
	public static boolean replaceFile(File dest, File src) {
		// An existing dest that cannot be deleted leaves both files as they are and gives false;
		// otherwise the result is that of renameTo.
		if (dest.exists() && !dest.delete()) {
			return false;
		}
		return src.renameTo(dest);
	}

	public static void launchApp(Context context, String packageName) {
		// Null when the package is missing or has no launcher activity, and then nothing is
		// started.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// Needed because the context may be a service or the application, not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public static String getCurrentTime() {
		// Local time to the minute, in 24-hour form; init stores it as startTime and
		// CommonDService as lockAdTime.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
