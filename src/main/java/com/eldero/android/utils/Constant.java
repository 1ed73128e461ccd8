/*
 * Holds JS SDK settings as mutable static fields shared across the whole process. Callers set
 * JSSDK_HTTP_URL first and then call initUrl. initUrl builds every service address by adding a
 * fixed path to that base; until it runs, those addresses are empty strings.
 */
package com.eldero.android.utils;

/**
 * JS SDK settings. The server addresses come from the address given to ElderoJSSDK.initJSSDK
 * (JSSDK_HTTP_URL, which ends with a slash); initUrl derives the others from it.
 */
public class Constant {
    public static String JSSDK_HTTP_URL = "";
    public static String JMUBA_CHANNEL_ID = "";

    public static String JSSDK_CHECK_APP = "";
    public static String JPAAS_URL = "";
    public static String GATEWAY_URL = "";
    public static String JSZW_FR_LOGIN_URL = "";
    public static String JSZW_FR_USERCENTER_URL = "";
    public static String JS_APP_EVALUATE_URL = "";
    public static String CLOUD_CHECKFACE_URL = "";

    /** The app licence check runs in initJSSDK. */
    public static boolean APP_CHECK = true;

    public static String AppendUserAgent = "jszwfw_eldero_1.4.2";

    public static boolean GOT_DEVICE_PLUGIN = true;
    public static boolean GOT_MEDIA_PLUGIN = true;
    public static boolean GOT_NOTIFICATION_PLUGIN = true;
    public static boolean GOT_USER_PLUGIN = true;

    public static String FACE_APPID = "jszwfw-face";
    public static String JIS_USER_APP_ID = "jis";
    public static String JIS_GATEWAY_INTERFACE_ID = "gateway";
    public static String JIS_APP_LOGIN_INTERFACE_ID = "appLogin";
    public static String NEW_APPMARK = "YOUR_APP_MARK";
    public static String NEW_APPWORD = "YOUR_APP_WORD";

    public static String JSSDK_UPLOADFOLDER = "";

    /**
     * Joins the strings without adding a slash, so a base missing its trailing slash runs into the
     * path, and an empty base leaves each address as a bare relative path. Calling it again
     * rebuilds every address from the current base.
     */
    public static void initUrl() {
        JSSDK_CHECK_APP = JSSDK_HTTP_URL + "jssdk/checkApp";
        JPAAS_URL = JSSDK_HTTP_URL + "jpaas/";
        GATEWAY_URL = JSSDK_HTTP_URL + "gateway.do";
        JSZW_FR_LOGIN_URL = JSSDK_HTTP_URL + "jis/login.html";
        JSZW_FR_USERCENTER_URL = JSSDK_HTTP_URL + "jis/usercenter.html";
        JS_APP_EVALUATE_URL = JSSDK_HTTP_URL + "evaluate/index.html";
        CLOUD_CHECKFACE_URL = JSSDK_HTTP_URL + "face/checkface.html";
        // The upload folder needs the application's cache directory; without a registered app it
        // keeps its previous value, which is empty at first.
        if (com.eldero.android.utilslibrary.UtilsInit.getApp() != null) {
            JSSDK_UPLOADFOLDER = com.eldero.android.utilslibrary.UtilsInit.getApp().getCacheDir().getAbsolutePath() + "/jssdk_upload/";
        }
    }
}
