package com.syvonix.lib.applet.api;

import android.content.Context;

import org.json.JSONObject;

/** An API module whose calls answer at once: the result is the return value. */
public abstract class SyncApi extends BaseApi {

    public SyncApi(Context context) {
        super(context);
    }

    /** Runs the call [event] and gives its result (JSON text). */
    public String invoke(String event, JSONObject param) {
        return null;
    }

    /** The success result of [event], to which a call adds its data. */
    public JSONObject getSuccessRes(String event) {
        return ApiResultsKt.apiOk(event);
    }

    /** The failure result of [event] with [message] (JSON text). */
    public String getFailureRes(String event, String message) {
        return ApiResultsKt.apiFailString(event, message);
    }
}
