/*
 * Starts from the apiOk object for the event and copies every key of the handler's result over it,
 * so a result key with the same name replaces the default one.
 */
package com.syvonix.lib.applet.api.audio

import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/** Answers the service's invokeXComponentEvent with what the x-component's handler gives back. */
class XComponentCallback(private val callback: ICallback, private val event: String) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {
        val answer = apiOk(event)
        result.keys().forEach { answer.put(it, result.get(it)) }
        callback.onSuccess(answer)
    }
}
