/*
 * Routes synchronous game APIs by event name. apis() advertises exactly the keys of the subclass's
 * handlers map. invoke looks the event up, passes the parameters to that handler as a JSON string
 * and returns its string reply, so an event with no handler yields null.
 */
package com.syvonix.lib.applet.api.game

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.handler.ApiHandler
import com.syvonix.lib.applet.main.AppServiceBridge
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

/**
 * A mini game's API module: its synchronous APIs ([handlers], by event name), answered through the
 * dispatcher's synchronous calls, and the game's side of the applet screen ([getServiceBridge]).
 */
abstract class ApiModule(private val activity: FinAppHomeActivity) : SyncApi(activity) {

    abstract val handlers: Map<String, ApiHandler>

    fun getServiceBridge(): AppServiceBridge = AppServiceBridge.obtain(activity)

    override fun apis(): Array<String> = handlers.keys.toTypedArray()

    override fun invoke(event: String, param: JSONObject): String? = handlers[event]?.handle(event, param.toString())
}
