/*
 * Stores the host app's user as a raw string plus a type number, and reads the login name back by
 * parsing that string as JSON.
 */
package com.eldero.android.utils;

import com.eldero.android.utilslibrary.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry points for the host app: it passes its user in, and the JS SDK's plugins read it from
 * the "user_info" preferences.
 */
public class ElderoJSSDKUtil {

    public static void TransmittingUserInfo(String userInfo, int userType) {
        SPUtils spUtils = SPUtils.init("user_info");
        spUtils.putString("userinfo", userInfo);
        spUtils.putInt("type", userType);
    }

    public static void LoginOut() {
        // Clears the whole store, so the type is removed along with the user string.
        SPUtils.init("user_info").clear();
    }

    public static String getLoginName() {
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (userinfo.isEmpty()) {
            return "";
        }
        try {
            // Stored text that is not a JSON object, or has no loginname, gives an empty name.
            return new JSONObject(userinfo).optString("loginname", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /** The upload answer's picture paths: a JSON array, or one path. */
    public static JSONArray jsontojsonarray(String json) {
        try {
            // A JSON array string is used as it is; anything else, even a JSON object string such
            // as {"x":1}, becomes a one-element array holding the raw text.
            return new JSONArray(json);
        } catch (JSONException e) {
            JSONArray array = new JSONArray();
            array.put(json);
            return array;
        }
    }
}
