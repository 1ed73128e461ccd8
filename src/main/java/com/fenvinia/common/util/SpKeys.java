/*
 * Names the keys the app's stored values live under. Each string is the key itself, so renaming
 * one leaves the values saved under the old string unread. Two constants with the same string
 * would overwrite each other's values.
 */
package com.fenvinia.common.util;

/**
 * Keys of the values the app keeps in SPUtil / RxDataStoreUtil.
 */
public class SpKeys {
    public static final String PRIVACY_AGREEMENT = "privacy_agreement";
    public static final String SP_KEY_USER_INFO = "sp_key_user_info";
    public static final String SP_KEY_DEVICE_ID = "sp_key_device_id";
    public static final String SP_KEY_EYE_MODE = "sp_key_eye_mode";
    public static final String SP_KEY_EYE_MODE_SELECT = "sp_key_eye_mode_select";
    public static final String SP_KEY_START_AD_IDS = "sp_key_start_ad_ids";
    public static final String SP_KEY_AI_CHAT_HISTORY = "sp_key_ai_chat_history";
    public static final String SP_KEY_LOCATION_PERMISSION_TIME = "sp_key_location_permission_time";
    public static final String SP_KEY_APP_SERVER_THEME = "sp_key_app_server_theme";
    public static final String SP_KEY_APPTHEME = "sp_key_apptheme";
    public static final String SP_KEY_AIL_VIDEO_RECORD = "sp_key_ail_video_record";
    /**
     * The keys without the sp_key_ prefix are also stored under exactly these strings; the prefix
     * carries no meaning of its own.
     */
    public static final String SHORT_DREAM_HISTORY = "short_dream_history";
    public static final String SHORT_DREAM_SEARCH_HISTORY = "short_dream_search_history";
    public static final String SHORT_DREAM_QUALITY = "short_dream_quality";
    public static final String LAST_BACK_NEWS_ID = "last_back_news_id";
    public static final String LAST_BACK_NEWS_POSITION = "last_back_news_position";
    public static final String LAST_BACK_NEWS_OFFSET = "last_back_news_offset";
}
