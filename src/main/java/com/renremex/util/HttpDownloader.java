/*
 * Static HTTP download helpers: md5 shortens a string's MD5 digest to 16 uppercase hex characters,
 * and downloadFile saves a URL's body to a file. downloadFile gets the response through
 * openHttpEntity, which returns null unless a mobile or Wi-Fi network is connected and the server
 * answers 200. When the active mobile network reports a default proxy host, openHttpEntity sends
 * both requests through a fixed proxy, a first request followed by the target request. The body is
 * first written to "<fileName>.tmp" and then copied into place with moveFile.
 */
package com.renremex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 下载服务：文件
 *
 */
public class HttpDownloader {
	/**
	 * Private constructor: the class is used only through its static methods.
	 */
	private HttpDownloader() {
	}

	public static String md5(String string) {
		MessageDigest digest = null;

		try {
			digest = MessageDigest.getInstance("MD5");

			digest.reset();

			// The digest covers the string's UTF-8 bytes.
			digest.update(string.getBytes("UTF-8"));

		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		byte[] bytes = digest.digest();

		StringBuffer buffer = new StringBuffer();

		// Each byte becomes exactly two hex digits, so 16 MD5 bytes give 32 characters.
		for (int i = 0; i < bytes.length; i++) {
			// 用0xff转为无符号int，不足两位的十六进制补0
			if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
				buffer.append("0").append(Integer.toHexString(0xFF & bytes[i]));
			} else
				buffer.append(Integer.toHexString(0xFF & bytes[i]));
		}
		// Keeps characters 8 through 23 of the 32-character hex string and uppercases them, so the
		// result is always 16 characters long.
		return buffer.substring(8, 24).toUpperCase();
	}

	/**
	 * 打开网络连接，返回响应实体；无网络或失败时返回null
	 */
	private static HttpEntity openHttpEntity(Context context, String url) {
		LogUtil.info(HttpDownloader.class, url);
		boolean isOnline = false;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null) {
			NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Being online means either the mobile or the Wi-Fi network reports CONNECTED; if the
			// connectivity service is missing, the method returns null.
			isOnline = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED
					|| wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
		}
		if (!isOnline) {
			LogUtil.warn("no net");
			return null;
		}
		boolean isWap = false;
		// The proxy path is chosen only when the active network is of type MOBILE and a default
		// proxy host is set; Wi-Fi, unknown types and a null active network all use the direct
		// request.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null) {

			String type = info.getTypeName();
			if (type.equalsIgnoreCase("WIFI")) {
				LogUtil.debug("is wifi");
			} else if (type.equalsIgnoreCase("MOBILE")) {
				if (!TextUtils.isEmpty(Proxy.getDefaultHost())) {
					LogUtil.debug("is cmwap");
					isWap = true;
				} else {
					LogUtil.debug("is net");
				}
			} else {
				LogUtil.debug("is unkonw");
			}
		} else {
			LogUtil.debug("is unkonw");
		}
		if (!isWap) {

			// Spaces become %20 so HttpGet accepts the URL.
			String urlStr = url.replaceAll(" ", "%20");
			try {
				HttpGet httpGet = new HttpGet(urlStr);

				BasicHttpParams params = new BasicHttpParams();
				// Allows 15 seconds to connect and 30 seconds of waiting between data packets.
				HttpConnectionParams.setConnectionTimeout(params, 15000); // 设置连接超时
				HttpConnectionParams.setSoTimeout(params, 30000); // 设置等待数据超时
				HttpClient httpclient = new DefaultHttpClient(params);
				HttpResponse httpResp = httpclient.execute(httpGet);
				// Any status other than 200 returns null and discards the response.
				if (httpResp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					return null;
				}
				return httpResp.getEntity();
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.error(HttpDownloader.class, e.getMessage());
			}
		} else {
			try {
				// wap接入点：先经代理访问一次首页，再请求目标地址
				long time = System.currentTimeMillis();
				URL testURL = new URL("http://media.example/");
				HttpHost proxy = new HttpHost("10.0.0.172", 80, "http");
				// The first request is sent through the proxy and its response is not read; only
				// the elapsed time is logged.
				final HttpHost wapHost = new HttpHost(testURL.getHost(), testURL.getPort(), "http");
				String requestURI = "http://media.example/"
				.replaceFirst("http://" + testURL.getHost(),"");
				HttpGet wapRequest = new HttpGet(requestURI);
				BasicHttpParams params = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(params, 15000); // 设置连接超时
				HttpConnectionParams.setSoTimeout(params, 30000); // 设置等待数据超时
				HttpClient httpClient = new DefaultHttpClient(params);
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				HttpClientParams.setRedirecting(params, false);
				httpClient.execute(wapHost,	wapRequest);
				LogUtil.verbose("first wap use:" + (System.currentTimeMillis() - time)+ "ms");
				
				String urlStr = url.replaceAll(" ", "%20");
				URL targetURL = new URL(urlStr);
				HttpHost targetProxy = new HttpHost("10.0.0.172", 80, "http");
				final HttpHost targetHost = new HttpHost(targetURL.getHost(), targetURL.getPort(), "http");
				String targetURI = urlStr.replaceFirst("http://" + targetURL.getHost(),"");
				HttpGet targetRequest = new HttpGet(targetURI);
				BasicHttpParams targetParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(targetParams, 15000); // 设置连接超时
				HttpConnectionParams.setSoTimeout(targetParams, 30000); // 设置等待数据超时
				HttpClient targetClient = new DefaultHttpClient(targetParams);
				targetClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, targetProxy);
				HttpResponse httpResp = targetClient.execute(targetHost,targetRequest);
				// As on the direct path, only a 200 response returns its entity; an exception on
				// either path falls through to the final null.
				if (httpResp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					return null;
				}
				return httpResp.getEntity();
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.error(HttpDownloader.class, e.getMessage());
			}
		}
		return null;
	}

	/**
	 * 下载文件到路径
	 * 
	 * @param urlStr 下载地址
	 * @param path 保存目录
	 * @param fileName 文件名
	 * @return 是否成功
	 */
	public static boolean downloadFile(Context context, String urlStr, File path, String fileName) {
		// Also applied here because openHttpEntity sees the already escaped URL.
		urlStr = urlStr.replace(" ", "%20");
		InputStream input = null;
		FileOutputStream fos = null;
		try {
			HttpEntity entity = openHttpEntity(context, urlStr);
			if (entity == null)
				return false;
			input = entity.getContent();
			// A length of 0, or a negative length when the server sent none, counts as failure, so
			// bodies of unknown length are never saved.
			if (entity.getContentLength() <= 0)
				return false;
			if (!path.exists()) {
				path.mkdirs();
			}
			// 先写入临时文件，完成后再复制到目标文件
			fos = new FileOutputStream(new File(path, fileName + ".tmp"));
			// Copies in 1024-byte chunks until read returns -1.
			byte[] buffer = new byte[1024];
			int ch;
			while ((ch = input.read(buffer)) != -1) {
				fos.write(buffer, 0, ch);
			}
			fos.flush();
			{
				File pictureFile = new File(path, fileName);
				File tempFile = new File(path, fileName + ".tmp");
				// The result of moveFile becomes the method's result; note that its first argument
				// is the destination.
				return moveFile(pictureFile, tempFile);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			LogUtil.error(HttpDownloader.class, ex.getMessage());
			return false;
		} finally {
			// Runs on success, on failure and on early return, so no ".tmp" file is left behind on
			// purpose.
			new File(path, fileName + ".tmp").delete();
			try {
				if (fos != null)
					fos.close();
				if (input != null)
					input.close();
			} catch (IOException ioe) {
			}
		}
	}

	/**
	 * Copies source into dest, then deletes source. On any I/O error it returns false and may leave
	 * dest partly written.
	 */
	public static synchronized boolean moveFile(File dest, File source) {
		// Synchronized on the class, so concurrent moves run one after another; the source is
		// deleted only after the whole copy has been flushed.
		boolean success = false;
		try (FileInputStream fis = new FileInputStream(source); FileOutputStream fos = new FileOutputStream(dest)) {
			byte[] buffer = new byte[1024];
			int ch;
			while ((ch = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, ch);
			}
			fos.flush();
			source.delete();
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success;
	}
}
