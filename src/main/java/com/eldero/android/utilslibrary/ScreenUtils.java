/*
 * Static helpers that read display size and orientation through the application context from
 * UtilsInit.getApp(), and change window flags or the requested orientation on a given Activity.
 * The getters read current device state on every call and cache nothing; the setters act only on
 * the Activity passed in.
 */
package com.eldero.android.utilslibrary;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

/**
 * <pre>
 *     desc  : 屏幕相关工具类
 * </pre>
 */
public class ScreenUtils {

	/**
	 * Throwing here also blocks instantiation through reflection, so the class is used only
	 * through its static methods.
	 */
	private ScreenUtils() {
		throw new UnsupportedOperationException("u can't instantiate me...");
	}

	/**
	 * 获取屏幕的宽度（单位：px）
	 *
	 * @return 屏幕宽px
	 */
	public static int getScreenWidth() {
		// getRealMetrics reports the full display size, including areas taken by system bars; if
		// no WindowManager comes back, the fresh DisplayMetrics keeps its zero width and 0 is
		// returned.
		WindowManager wm = (WindowManager)UtilsInit.getApp().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		if (wm != null) {
			wm.getDefaultDisplay().getRealMetrics(outMetrics);
		}
		return outMetrics.widthPixels;
	}

	/**
	 * 获取屏幕的高度（单位：px）
	 *
	 * @return 屏幕高px
	 */
	public static int getScreenHeight() {
		// Same lookup as getScreenWidth; a missing WindowManager gives a height of 0.
		WindowManager wm = (WindowManager)UtilsInit.getApp().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		if (wm != null) {
			wm.getDefaultDisplay().getRealMetrics(outMetrics);
		}
		return outMetrics.heightPixels;
	}

	/**
	 * 设置全屏
	 *
	 * @param activity activity
	 */
	public static void setFullScreen(final Activity activity) {
		// requestWindowFeature must run before the Activity sets its content view, so call this
		// early in onCreate.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 设置横屏
	 *
	 * @param activity activity
	 */
	public static void setLandscape(final Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * 设置竖屏
	 *
	 * @param activity activity
	 */
	public static void setPortrait(final Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * 判断是否横屏
	 *
	 * @return 是否横屏 true : 横屏 false : 竖屏
	 */
	public static boolean isLandscape() {
		return UtilsInit.getApp()
				.getResources()
				.getConfiguration().orientation == ORIENTATION_LANDSCAPE;
	}

	/**
	 * 判断是否竖屏
	 *
	 * @return 是否竖屏 true : 竖屏 false : 横屏
	 */
	public static boolean isPortrait() {
		return UtilsInit.getApp()
				.getResources()
				.getConfiguration().orientation == ORIENTATION_PORTRAIT;
	}

	/**
	 * 判断是否是平板
	 *
	 * @return 是否平板 true : 是 false : 不是
	 */
	public static boolean isTablet() {
		// The mask isolates the size bits of screenLayout, and >= counts both large and xlarge
		// screens as tablets.
		return (UtilsInit.getApp()
				.getResources()
				.getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
