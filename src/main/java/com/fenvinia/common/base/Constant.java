/*
 * Shared enums and one lookup used to tag content and pages. Type pairs each content kind with a
 * label and a numeric id, and getTypeModelByTypeId maps an id back to its Type. The other enums
 * and the permission arrays are plain values with no behaviour.
 */
package com.fenvinia.common.base;

/**
 * Kinds of content, pages and states that the app passes between its screens.
 */
public class Constant {

    /** Content kinds of a news item; getString() is the label shown on an item. */
    public enum Type {
        /**
         * Labels repeat across kinds, with several constants sharing one label. Every id from 0 to
         * 34 is used exactly once, so an id identifies a single constant while a label does not.
         */
        H5("外链", 1), VIDEO("视频", 2), PICTURE("图集", 3), SPECIAL("专题", 4), LIVE("直播", 5),
        LIVE_VIDEO("直播", 6), LIVE_NOW("直播中", 7), LIVE_TEASER("预告", 8), LIVE_Trailer("预告", 9),
        LIVE_REPORT("图文直播", 10), AUDIO("音频", 11), ACTIVITY("活动", 12), ACTIVITY_DETAIL("活动", 13),
        ADVERTISEMENT("广告", 14), MALL("商城", 15), SHOT("拍客", 16), PAIKE_TOPIC("话题", 17),
        DYNAMIC("动态", 18), DYNAMIC_TOPIC("话题", 19), FRIEND_DETAIL("动态", 20), JHH("号", 21),
        IP_COLUMN("IP栏目", 22), READ_PAGE("读报", 23), SHORT_DREAM("短剧", 24), PUBLIC_CLASS("公开课", 25),
        MANUSCRIPT("稿件", 26), SUBJECT("话题", 27), ARTICLE_COLUMN("栏目", 28), SPECIAL_CHILD("专题", 29),
        SPECIAL_LIST("专题", 30), SPECIAL_CARD("专题", 31), GOVERNMENT_LEADER("领导", 32), LINK("链接", 33),
        SHARE_POSTER("分享海报", 34), NEWS("新闻", 0);

        private final String string;
        private final int id;

        Type(String string, int id) {
            this.string = string;
            this.id = id;
        }

        public String getString() {
            return string;
        }

        public int getId() {
            return id;
        }
    }

    /** The page that ActivityContainerDetails / ActivityPersonDetails show, passed as "key". */
    public enum ActivityType {
        ABOUT_APP, ACCOUT_LOGIN, ACTIVITY_MAIN, ACTIVITY_MORE, BING_PHONE_NUM, CHANGE_PW, CITY_SWITCH, COLUMN_MANAGER,
        COLUMN_MORE, COMMENT_MESSAGE_LIST, FOLLOW_DYNAMIC, FOLLOW_FANS, FOLLOW_TAB, FONT_SIZE, HISTORY_MESSAGE_DETAIL,
        IP_COLUMN_DETAIL, JHH_INFO, JHH_MINE_PAGE, JHH_PAGE, JHH_SEARCH, LIVE_SUBSCRIBED, LOGIN, MALL, MODIFY_PASSWORD,
        MORE_REPORTER, MY_CERT, MY_CODE, MY_FEED_BACK, MY_HISTORY, MY_SERVICE_MORE, MY_SETTING_INFO, MY_SIGN, NEWS_MORE,
        OTHERS, PAIKE, PHONE_CODE_LOGIN, READ_PAGE, RECOMMEND_DYNAMIC, REGISTER_PHONE, REPORTER_LIST, REPORTER_SEARCH,
        SEARCH_DYNAMIC, SELF, SPECIAL_CARD, SPECIAL_MORE, SUBJECT_DETAIL, SUBJECT_FOLLOW_LIST, SUBJECT_MORE,
        SUBJECT_SEARCH, SUBSCRIPTION_DETAIL_MORE, SUBSCRIPTION_MORE, SUBSCRIPTION_NUMBER, SUBSCRIPTION_SEARCH_DETAIL,
        SYSTEM_CONSOLE, SYS_FEEDBACKMESSAGE_DETAIL, SYS_MESSAGE_DETAIL, SYS_MESSAGE_LIST, USER_COLLECTION, USER_EMAIL,
        USER_FOLLOW, USER_INFO, USER_MAIN, USER_MESSAGE_DETAIL, USER_MESSAGE_MAIN, USER_SECURITY, USER_SUBSCRIBE,
        WEB_VIEW, WORKER
    }

    /** Result of a request the page waits for. */
    public enum Status {
        SUCCESS, FAIL
    }

    /** How a page opened inside another page is framed. */
    public enum ConsoleWin {
        NO_BAR
    }

    /** Kinds of user messages, as the server names them. */
    public enum MessageType {
        /**
         * The values are strings rather than ordinals, so reordering the constants does not change
         * what getValue returns.
         */
        SYS("1"), COMMENT("2"), HISTORY_MESSAGE("3");

        private final String value;

        MessageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Runtime permission names requested together: the first array covers reading images and video
     * from media storage, the second covers camera and microphone capture.
     */
    public static final String[] MEDIA_PERMISSION = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
    public static final String[] VIDEO_PERMISSION = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    /** The Type whose id is typeId; NEWS when none matches. */
    public static Type getTypeModelByTypeId(int typeId) {
        // Linear scan over all constants. For example, 7 gives LIVE_NOW. An id not listed, such as
        // 99 or a negative number, falls through to NEWS, and 0 also yields NEWS because that is
        // its own id.
        for (Type type : Type.values()) {
            if (type.getId() == typeId) return type;
        }
        return Type.NEWS;
    }
}
