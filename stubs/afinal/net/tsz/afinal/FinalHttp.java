/*
 * Imitates afinal's FinalHttp with HttpURLConnection. Each get or post calls onStart on the
 * caller's thread, runs the request on a new thread, and posts the result to the main looper. A
 * status below 400 gives onSuccess with the body. Status 400 or higher gives onFailure with a null
 * Throwable, the code and the error body, and an exception gives code 0 with its message. A post
 * sends a URL-encoded form, or multipart/form-data when stream params exist.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for afinal's FinalHttp (afinal is a bare jar on no registry): GET and POST on a
 * background thread with HttpURLConnection; POST sends a form, or multipart/form-data when the
 * params hold streams. Callbacks run on the main thread with the response text.
 */
public class FinalHttp {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static String getUrlWithQueryString(String url, AjaxParams params) {
		if (params == null) {
			return url;
		}
		String query = params.getParamString();
		if (query.length() == 0) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + query;
	}

	public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		request("GET", getUrlWithQueryString(url, params), null, callBack);
	}

	public void get(String url, AjaxCallBack<String> callBack) {
		request("GET", url, null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		request("POST", url, params, callBack);
	}

	private void request(final String method, final String url, final AjaxParams params,
			final AjaxCallBack<String> callBack) {
		if (callBack != null) {
			callBack.onStart();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(method);
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					if (params != null) {
						conn.setDoOutput(true);
						writeBody(conn, params);
					}
					final int code = conn.getResponseCode();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buffer = new byte[4096];
						int len;
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
						}
						in.close();
					}
					final String body = out.toString("UTF-8");
					post(new Runnable() {
						public void run() {
							if (callBack == null) {
								return;
							}
							if (code < 400) {
								callBack.onSuccess(body);
							} else {
								callBack.onFailure(null, code, body);
							}
						}
					});
				} catch (final Exception e) {
					post(new Runnable() {
						public void run() {
							if (callBack != null) {
								callBack.onFailure(e, 0, String.valueOf(e.getMessage()));
							}
						}
					});
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	private static void post(Runnable r) {
		MAIN.post(r);
	}

	private static void writeBody(HttpURLConnection conn, AjaxParams params) throws java.io.IOException {
		if (params.streamParamsEmpty()) {
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream os = conn.getOutputStream();
			os.write(params.getParamString().getBytes("UTF-8"));
			os.close();
			return;
		}
		String boundary = "----afinal" + System.currentTimeMillis();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream os = conn.getOutputStream();
		for (String[] p : params.textParamList()) {
			os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\n\r\n" + p[1]
					+ "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, InputStream> e : params.streamParamMap().entrySet()) {
			os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + e.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes("UTF-8"));
			InputStream in = e.getValue();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			in.close();
			os.write("\r\n".getBytes("UTF-8"));
		}
		os.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		os.close();
	}
}
