/*
 * String action names for broadcasts: a shortcut redirect, audio playback refresh, live session
 * sorting, and the paike follow and share events.
 */
package com.fenvinia.news;

public class BroadCastConstant {

    /**
     * Has no description; the name is the only guide to what sends or receives it.
     */
    public static final String BROADCAST_SHORTCUT_MIDDLE_REDIRECT = "broadcast_shortcut_middle_redirect";

    /**
     * 音频播放刷新
     */
    public static final String BROADCAST_AUDIO_PLAY = "broadcast_audio_play";

    /**
     * 直播场次排序
     */
    public static final String BROADCAST_LIVE_SORT = "broadcast_live_sort";

    /**
     * 拍客跟随
     */
    public static final String BROADCAST_PAIKE_FOLLOW = "broadcast_paike_follow";
    /**
     * 拍客分享
     */
    public static final String BROADCAST_PAIKE_SHARE = "broadcast_paike_share";
}
