package com.syvonix.lib.applet.api;

import android.content.Context;
import android.content.Intent;

import com.syvonix.lib.applet.interfaces.ICallback;

import org.json.JSONObject;

/**
 * An API module of the applet runtime: it names the APIs it answers ({@link #apis()}), runs a call
 * of one of them, and follows the applet screen's lifecycle.
 */
public abstract class BaseApi {

    private final Context context;

    public BaseApi(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The names of the APIs this module answers. */
    public abstract String[] apis();

    /** Runs the call [event] with its parameters; the result goes to [callback]. */
    public void invoke(String event, JSONObject param, ICallback callback) {
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    /** The result of a screen the module started through its callback. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback) {
    }
}
