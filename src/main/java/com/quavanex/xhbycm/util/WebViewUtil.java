/*
 * Maps the screen density to a WebView zoom density.
 */
package com.quavanex.xhbycm.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

/**
 * WebView 设置
 */
public class WebViewUtil {

	/** 按屏幕密度选 WebView 的缩放密度 */
	@SuppressWarnings("deprecation")
	public static WebSettings.ZoomDensity getWebViewZoomDensity(Context context) {
		int dpi = context.getResources().getDisplayMetrics().densityDpi;
		// Each threshold includes its bound: 120 dpi gives CLOSE, 160 gives MEDIUM, and anything
		// above, such as 240, gives FAR.
		if (dpi <= DisplayMetrics.DENSITY_LOW) {
			return WebSettings.ZoomDensity.CLOSE;
		} else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
			return WebSettings.ZoomDensity.MEDIUM;
		}
		return WebSettings.ZoomDensity.FAR;
	}
}
