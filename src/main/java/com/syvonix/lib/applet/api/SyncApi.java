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
}
