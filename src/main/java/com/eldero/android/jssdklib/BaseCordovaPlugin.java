/*
 * Adapts Cordova's plugin entry point: the public execute stores the call's callback context in
 * mCallbackContext, then passes the action and arguments to the subclass's two-argument execute,
 * which answers through that field.
 */
package com.eldero.android.jssdklib;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class BaseCordovaPlugin extends CordovaPlugin {

    protected CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        mCallbackContext = callbackContext;
        return execute(action, args);
    }

    protected abstract boolean execute(String action, JSONArray args) throws JSONException;
}
