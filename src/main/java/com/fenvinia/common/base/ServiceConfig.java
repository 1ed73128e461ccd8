/*
 * Static server configuration read from system properties when the class loads. The base address
 * feeds newsUrl and the derived addresses, and setBaseUrl re-points both at once. Column ids come
 * either from fields read once or from getters that re-read their property on every call. The
 * remaining tag getters return constant strings.
 */
package com.fenvinia.common.base;

/**
 * Server addresses and the ids of the app's fixed columns. The base address is read from the
 * system property "xhbycm.baseUrl" (a run or test points it at its own server, e.g. the stand-in
 * in stubs/server); newsUrl and the other addresses follow from it unless set directly. The ids of
 * the home, video, audio, live and all-news columns and the video column's code tag are read from
 * "xhbycm.<name>" properties too (defaults: the stand-in server's seeded columns).
 */
public class ServiceConfig {

    /**
     * Read once at class load; only setBaseUrl changes it afterwards.
     */
    private static String baseUrl = System.getProperty("xhbycm.baseUrl", "https://api.publisher.example");
    /** Prefix of the news API (columns, stories, users...). */
    public static String newsUrl = trimSlash(baseUrl);
    public static String serviceAppId = "1";
    /**
     * Unlike the audio, live and all-news getters, these two fields take their property value once
     * at class load, so setting the property later does not change them.
     */
    public static String homeColumnID = System.getProperty("xhbycm.homeColumnID", "col-home");
    public static String videoColumnId = System.getProperty("xhbycm.videoColumnId", "col-video");
    public static String ipBannerId = "ipBanner";

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Points every address at another server. */
    public static void setBaseUrl(String url) {
        // Both fields are assigned here together. url must not be null, because trimSlash calls
        // endsWith on it.
        baseUrl = url;
        newsUrl = trimSlash(url);
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getHomeColumnID() {
        return homeColumnID;
    }

    public static String getVideoColumnId() {
        return videoColumnId;
    }

    public static String getAudioColumnId() {
        return System.getProperty("xhbycm.audioColumnId", "col-audio");
    }

    /**
     * The derived addresses are built from baseUrl as stored, untrimmed, each time they are
     * called, so they follow setBaseUrl.
     */
    public static String getBlockChainUrl() {
        return baseUrl + "/blockchain/";
    }

    public static String getDetailJS() {
        return baseUrl + "/static/detail.js";
    }

    /** The eldero JS SDK's server (its licence check, gateway and pages): "xhbycm.jssdkUrl", else the base address. */
    public static String getJssdkUrl() {
        // The default appends exactly one slash to the trimmed base, so the result ends in "/"
        // whether or not the base did.
        return System.getProperty("xhbycm.jssdkUrl", trimSlash(baseUrl) + "/");
    }

    /**
     * This getter and the other constant getters return fixed strings; no property can change
     * them.
     */
    public static String getDuBaoTag() {
        return "duBaoTag";
    }

    public static String getEpisodesCode() {
        return "episodesCode";
    }

    public static String getFirstPageTag() {
        return "firstPageTag";
    }

    public static String getHotNewsColumnId() {
        return "hotNewsColumnId";
    }

    public static String getH5ColumnTag() {
        return "h5ColumnTag";
    }

    public static String getIpColumnTag() {
        return "ipColumnTag";
    }

    public static String getJhhLatestColumnId() {
        return "jhhLatestColumnId";
    }

    public static String getJhhRecommedColumnId() {
        return "jhhRecommedColumnId";
    }

    public static String getLiveColumnId() {
        return System.getProperty("xhbycm.liveColumnId", "col-live");
    }

    public static String getLiveColumnTag() {
        return "liveColumnTag";
    }

    public static String getMallUrl() {
        return baseUrl + "/mall/";
    }

    public static String getMyColumnTag() {
        return "myColumnTag";
    }

    public static String getNetLocationColumnId() {
        return "netLocationColumnId";
    }

    public static String getNetWorkGroupColumnID() {
        return "netWorkGroupColumnID";
    }

    public static String getNewsAllColumnID() {
        return System.getProperty("xhbycm.newsAllColumnID", "col-all");
    }

    public static String getPublicClassColumnId() {
        return "publicClassColumnId";
    }

    public static String getRecommendColumnId() {
        return "recommendColumnId";
    }

    public static String getVideoColumnTag() {
        return System.getProperty("xhbycm.videoColumnTag", "video");
    }

    public static String getWangQunCode() {
        return "wangQunCode";
    }

    public static String getZhengQingTag() {
        return "zhengQingTag";
    }
}
