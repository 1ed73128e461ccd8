/*
 * Reports a login outcome: a result object, possibly null, or cancellation.
 */
package com.eldero.android.user;

import org.json.JSONObject;

public abstract class FrLoginCallback {

    public abstract void loginSuccess(JSONObject jsUserInfo);

    public abstract void loginCancel();
}
