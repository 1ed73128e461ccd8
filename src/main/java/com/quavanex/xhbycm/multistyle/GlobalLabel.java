/*
 * Keeps one static mode flag, chosen from a configuration string, and turns it into per-screen
 * behaviour switches. SetModel must run before any Is or Get method, because those call equals on
 * strCurrentNewsPaper, which starts null and would throw a NullPointerException. After SetModel
 * the flag holds one of the two model strings, so every switch has exactly two outcomes.
 */
package com.quavanex.xhbycm.multistyle;

public class GlobalLabel {
	public static String strSimpleModel = "standardModelVersion";
	public static String strNineStyleModel = "nineSquareModelVersion";

	public static String strCurrentNewsPaper = null;

	/** 根据配置设定标识 */
	public static void SetModel(String strModel) {
		// Only the exact, case-sensitive "nineSquare" selects the nine-square mode; null or any
		// other value falls to the standard mode.
		if ("nineSquare".equals(strModel)) {
			strCurrentNewsPaper = strNineStyleModel;
		} else {
			strCurrentNewsPaper = strSimpleModel;
		}
	}

	/** 得到当前标识 */
	public static String getNewsPaper() {
		return strCurrentNewsPaper;
	}

	/** 九宫格模式屏蔽：当前版本推送功能 **/
	public static boolean IsStartTuisongActivity() {
		boolean bStartTuisong = true;
		// The empty standard branch leaves the default true, so only the nine-square mode turns
		// this off.
		if (strCurrentNewsPaper.equals(strNineStyleModel)) {
			bStartTuisong = false;
		} else if (strCurrentNewsPaper.equals(strSimpleModel)) {

		}
		return bStartTuisong;
	}

	/** 九宫格模式屏蔽：检测新版本功能 **/
	public static boolean IsCheckNewVersion() {
		boolean bCheckNewVersion = true;
		if (strCurrentNewsPaper.equals(strNineStyleModel)) {
			bCheckNewVersion = false;
		} else if (strCurrentNewsPaper.equals(strSimpleModel)) {

		}
		return bCheckNewVersion;
	}

	public static boolean IsAndroidReaderActivityRadioGroupVisible() {
		return !strCurrentNewsPaper.equals(strNineStyleModel);
	}

	public static int GetAndroidReaderActivityCurrentTabPalce() {
		// Nine-square gives tab 0 and standard gives tab 1; the initial 0 is only returned if the
		// flag matches neither string.
		int iCurrentPlace = 0;
		if (strCurrentNewsPaper.equals(strNineStyleModel)) {
			iCurrentPlace = 0;
		} else if (strCurrentNewsPaper.equals(strSimpleModel)) {
			iCurrentPlace = 1;
		}
		return iCurrentPlace;
	}

	public static boolean IsForbidenImageGridActivityOnKeyDown() {
		boolean bForbiden = false;
		if (strCurrentNewsPaper.equals(strNineStyleModel)) {
			bForbiden = true;
		} else if (strCurrentNewsPaper.equals(strSimpleModel)) {

		}
		return bForbiden;
	}

	public static boolean IsForbidenMoreActivityOnKeyDown() {
		boolean bForbiden = false;
		if (strCurrentNewsPaper.equals(strNineStyleModel)) {
			bForbiden = true;
		} else if (strCurrentNewsPaper.equals(strSimpleModel)) {

		}
		return bForbiden;
	}

	public static int GetSplashNextActivity() {
		// Nine-square yields 0 and every other flag value keeps the default 1.
		int iNextActivity = 1;
		if (strCurrentNewsPaper.equals(strNineStyleModel)) {
			iNextActivity = 0;
		} else if (strCurrentNewsPaper.equals(strSimpleModel)) {

		}
		return iNextActivity;
	}
}
