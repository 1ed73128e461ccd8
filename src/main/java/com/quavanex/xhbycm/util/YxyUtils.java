/*
 * Static helpers with no shared state.
 */
package com.quavanex.xhbycm.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 小工具：尺寸换算、手机号遮挡、GET 取文本
 */
public class YxyUtils {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 is 4.5, which gives
		// 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/** 11 位手机号显示为 138****0000，其余原样 */
	public static String conversionMobile(String mobile) {
		if (mobile != null && mobile.matches("1\\d{10}")) {
			// Only a whole match of "1" and ten more digits is masked; anything else, including
			// null, is returned unchanged.
			return mobile.substring(0, 3) + "****" + mobile.substring(7);
		}
		return mobile;
	}

	/** GET url，返回响应体文本；失败时返回 null */
	public static String getData(String url) {
		HttpURLConnection conn = null;
		try {
			// A blocking call with 10-second connect and read timeouts. Any error, including a
			// non-200 status or network access refused on the main thread, gives null. The body is
			// always decoded as UTF-8.
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
