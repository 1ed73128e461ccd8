/*
 * Forwards the whole parameter object, serialized to a string, and the callback to the current
 * page's core; with no current page or core nothing happens and the callback is not called.
 */
package com.syvonix.lib.applet.api.audio

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class LivePlayerTaskApi(
    private val host: Host
) : BaseApi(host.activity) {

    override fun apis(): Array<String> = arrayOf("invokeLivePlayerTask")

    override fun invoke(event: String?, param: JSONObject, callback: ICallback?) {

        host.getCurrentPage()?.pageCore?.run {
            invokeLivePlayerTask(param.toString(), callback)
        }
    }

}
