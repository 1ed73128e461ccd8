/*
 * One callback carries the whole outcome of a check, passed or not, in a single call.
 */
package com.eldero.android.utils;

/** Result of a face liveness check: message, passed, user token, code and certificate number. */
public interface JsRealFaceListener {
    void realFaceResult(String msg, boolean passed, String token, String code, String number);
}
