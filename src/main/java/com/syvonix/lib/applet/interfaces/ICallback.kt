/*
 * Every outcome comes in a plain and a JSON form. The API may also start screens of its own
 * through the callback, so that their results come back to the same call.
 */
package com.syvonix.lib.applet.interfaces

import android.content.Intent
import com.syvonix.lib.applet.model.Event
import org.json.JSONObject

/**
 * The answer channel of one API call of an applet: the API reports success, failure or a cancel
 * (each with its JSON result), and may start a screen of its own whose result it gets back.
 */
interface ICallback {

    /** The call this callback answers. */
    val event: Event

    fun onSuccess(result: JSONObject?)

    fun onFail()

    fun onFail(result: JSONObject?)

    fun onCancel()

    fun onCancel(result: JSONObject?)

    fun startActivity(intent: Intent?)

    fun startActivityForResult(intent: Intent?, requestCode: Int)

    /** Success without a result of its own. */
    fun onSuccess() = onSuccess(null)
}
