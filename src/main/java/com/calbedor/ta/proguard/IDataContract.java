/*
 * Holds the short key strings that name event, page, app, device and user fields in recorded data.
 * As interface fields they are all implicitly public static final. sFieldContract links longer
 * field names to these keys, so a name such as se_objectAmount can be looked up to find the
 * EVENT_NUMBER key.
 */
package com.calbedor.ta.proguard;

import java.util.HashMap;
import java.util.Map;

public interface IDataContract {

    String EVENT_TYPE = "e_type";

    String EVENT_KEY = "e_key";

    String EVENT_CODE = "se_code";

    String EVENT_OBJECT_IDS = "se_oids";

    String EVENT_CLASSIFY_NAME = "se_csn";

    String EVENT_CLASSIFY_ID = "se_cid";

    String EVENT_SEARCH_WORD = "se_sw";

    String EVENT_NUMBER = "se_oam";

    String EVENT_ORDINAL = "se_no";

    String EVENT_PERCENTAGE = "se_pp";

    String EVENT_SELF_OBJECT_ID = "se_soid";

    String EVENT_ATTACH_OBJECT_ID = "se_aoid";

    String EVENT_OPEN_TYPE = "se_ost";

    String EVENT_OUTER_URL = "se_ilurl";

    String EVENT_NEWS_ARTICLE_TYPE = "nat";

    String EVENT_EXTRAS = "se_ex";

    /**
     * sFieldContract maps the long name se_objectNO to this key.
     */
    String EVENT_SEQUENCE = "se_ono";

    //the time spent of visiting a page/object
    String EVENT_VISIT_TIME = "se_vt";

    // time that the whole visit takes from starting to the suspending
    String RESUME_DUR = "e_dur";

    //shown page info
    String EVENT_PAGE_TYPE = "se_pt";

    String EVENT_OBJECT_TYPE = "se_ot";

    String EVENT_OBJECT_ID = "se_oid";

    String EVENT_OBJECT_NAME = "se_osn";

    String EVENT_DETAIL = "se_ac";

    String EVENT_DUR = "se_dur";

    String EVENT_SUCCESS = "se_su";

    String EVENT_NAME = "se_name";

    String REFER = "refer";

    /**
     * A separate key from EVENT_VISIT_TIME, which carries the se_ prefix; the two are not
     * interchangeable.
     */
    String VISIT_TIME = "vt";

    String ACTIVITY_NAME = "vc";

    String UUID = "uuid";

    String UID = "uid";

    String APP_KEY = "ak";

    String APP_NAME = "an";

    String APP_PACKAGE_NAME = "bid";

    String PV = "pv";

    String LATITUDE = "lat";

    String LONGITUDE = "lng";

    String LANG = "lang";

    String CHANNEL = "channel";

    String SDK_VERSION = "sv";

    String APP_VERSION_NAME = "av";

    String OS = "os";

    String OS_VERSION = "ov";

    String NETWORK_TYPE = "nt";

    String DEVICE_MODEL = "dm";

    String TIME_ZONE = "tz";

    String COUNTRY = "country";

    String MP_ID = "mpId";

    String USER_NAME = "se_un";

    String CARRIER = "carrier";

    String SCREEN_WIDTH = "sw";

    String SCREEN_HEIGHT = "sh";

    String IMEI = "mc";

    String ROOT = "jb";

    String DURATION = "dur";

    String IP = "ip";

    /**
     * Built with double-brace initialisation, which creates an anonymous HashMap subclass. Keys
     * are long field names and values are the short constants above; se_name and se_ilurl map to
     * themselves. The field is final, so the reference is fixed, but the map is an ordinary
     * HashMap whose entries can still be changed.
     */
    Map<String, String> sFieldContract = new HashMap<String, String>() {
        {
            put("se_duration", EVENT_DUR);
            put("se_name", EVENT_NAME);
            put("se_action", EVENT_DETAIL);
            put("se_pageType", EVENT_PAGE_TYPE);
            put("se_objectType", EVENT_OBJECT_TYPE);
            put("se_objectID", EVENT_OBJECT_ID);
            put("se_objectShortName", EVENT_OBJECT_NAME);
            put("se_objectIDs", EVENT_OBJECT_IDS);
            put("se_classID", EVENT_CLASSIFY_ID);
            put("se_classShortName", EVENT_CLASSIFY_NAME);
            put("se_searchWord", EVENT_SEARCH_WORD);
            put("se_objectAmount", EVENT_NUMBER);
            put("se_objectNO", EVENT_SEQUENCE);
            put("se_pagePercent", EVENT_PERCENTAGE);
            put("se_success", EVENT_SUCCESS);
            put("se_selfObjectID", EVENT_SELF_OBJECT_ID);
            put("se_attachObjectID", EVENT_ATTACH_OBJECT_ID);
            put("se_openStyle", EVENT_OPEN_TYPE);
            put("se_ilurl", EVENT_OUTER_URL);
            put("se_newsArticleType", EVENT_NEWS_ARTICLE_TYPE);
        }
    };
}
