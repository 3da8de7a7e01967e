/*
 * Static helpers for network work: classifying the SIM operator, formatting millisecond durations,
 * reading a stream into one string, and fetching a URL over HTTP. httpGet needs a connected mobile
 * or Wi-Fi network. It then sends a direct request or, when the active mobile connection reports a
 * WAP access point, one routed through a fixed proxy. It returns the response entity unread and
 * only for status 200; failures during the request give null.
 */
package com.renremex.listen.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class NetworkUtil {

	private static final String DEFAULT_PROXY = "10.0.0.172";

	private NetworkUtil() {

	}

	/**
	 * Returns 3, 4 or 5 for the matching subscriber ID prefixes below; a null ID, as with no SIM,
	 * or any other prefix leaves 6.
	 */
	public static int getCarrierType(Context context) {
		int carrierType = 6;// 未知
		TelephonyManager tel = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tel.getSubscriberId();

		if (operator != null) {
			if (operator.startsWith("46000") || operator.startsWith("46002")) {
				carrierType = 3;
			} else if (operator.startsWith("46001")) {
				carrierType = 4;
			} else if (operator.startsWith("46003")) {
				carrierType = 5;
			}
		}
		return carrierType;
	}

	public static String formatDuration(long duration) {

		// The cast applies before the division, so 125000 ms gives 125 s, then 2 min and 5 s,
		// which prints as "02:05".
		int seconds = (int) duration / 1000;
		int minutes = seconds / 60;
		seconds %= 60;
        // %02d sets only a minimum width, so 6000000 ms gives "100:00".
        return String.format("%02d:%02d", minutes, seconds);
	}
	
	public static String readStream(InputStream inStream) {
		BufferedReader reader = null;
		if (inStream != null) {
			reader = new BufferedReader(new InputStreamReader(inStream));
			StringBuffer buffer = new StringBuffer();
			String line = null;
			try {
				// readLine strips line endings and none are added back, so "a\nb" comes out as
				// "ab".
				while ((line = reader.readLine()) != null) {
					buffer.append(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A read error discards any text already read and returns null, just as a null
				// stream does.
				return null;
			}
			return buffer.toString();
		}
		return null;
	}

	/**
	 * Does network I/O on the calling thread, so call it off the UI thread.
	 */
	public static HttpEntity httpGet(Context context, String url) {
		Logger.info(url);
        HttpEntity entity = null;
        
		ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean hasNet = false;
		// Only mobile and Wi-Fi count; a device connected any other way is treated as offline.
		if (connectMgr != null) {
			// devices without a mobile or wifi radio return null here
			if (connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					&& connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
					.getState() == NetworkInfo.State.CONNECTED) {
				hasNet = true;
			} else if (connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
					&& connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState() == NetworkInfo.State.CONNECTED) {
				hasNet = true;
			}
		}

		if(!hasNet){
			Logger.warn("no net");
		}else {

		    // connect wifi, or wap/net
		    boolean isWap = false;
		    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		    if (netInfo != null && netInfo.getType() != ConnectivityManager.TYPE_WIFI){
		        String type = netInfo.getExtraInfo();	        
		        Logger.debug("net type:" + type);
		        // For mobile connections the extra info is normally the APN name, and only these
		        // exact lowercase names select the proxy.
		        if (type != null && (type.equals("cmwap") || type.equals("3gwap") || type.equals("uniwap"))){
		            isWap = true;	            
		        }
		    }
			
			 try{
			 
			if (!isWap) {
				// replaceAll treats " " as a pattern for a literal space, so "a b" becomes
				// "a%20b"; other characters pass unchanged.
				url = url.replaceAll(" ", "%20");
				HttpGet httpget = new HttpGet(url);
				// Wait connection max 10 sec and data 10 sec
				HttpParams httpParams = new BasicHttpParams();
				// Allows 10000 ms to open the connection and at most 10000 ms of waiting between
				// reads.
				HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
				HttpConnectionParams.setSoTimeout(httpParams, 10000);
	            HttpClient httpclient = new DefaultHttpClient(httpParams);
				
				HttpResponse response = httpclient.execute(httpget);
				// Any other status, including other 2xx codes, leaves entity null.
				if (response.getStatusLine().getStatusCode() == 200) {
					entity = response.getEntity();
				}
			} else {
				url = url.replaceAll(" ", "%20");
				@SuppressWarnings("deprecation")
				HttpHost proxy = new HttpHost(DEFAULT_PROXY, 80, "http");
				HttpGet request = new HttpGet(url);
	            HttpParams httpParams = new BasicHttpParams();
	            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
	            HttpConnectionParams.setSoTimeout(httpParams, 10000);
	            HttpClient client = new DefaultHttpClient(httpParams);
				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy); 
				HttpResponse response = client.execute(request);
				if (response.getStatusLine().getStatusCode() == 200) {
					entity = response.getEntity();
				}
			}
			 }catch(Exception e){
					e.printStackTrace();
					Logger.error(NetworkUtil.class, e.getMessage());
					// Timeouts, unknown hosts and an unparsable URL, which makes HttpGet throw,
					// all end here and return null.
					entity = null;
				}
		}	    
	    return entity;
	}
	
	public static boolean isWifiEnabled(Context ctx) {
		WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
 
		// Reports whether the Wi-Fi radio is switched on, not whether it is connected.
		return wm.isWifiEnabled();
	}
 
}
