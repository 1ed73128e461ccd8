/*
 * Handles the pageScrollTo bridge event by reading the scroll target from the JSON parameters. It
 * asks the host's current page to scroll there, but only once that page reports its core as ready.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.DimenUtils
import com.syvonix.lib.applet.modules.ext.isTrue
import org.json.JSONObject

class PageScrollApi(private val host: Host) : BaseApi(host.activity) {
    companion object {
        // Page 相关接口
        private const val API_SCROLL_TO = "pageScrollTo"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            API_SCROLL_TO
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_SCROLL_TO -> {
                scrollTo(param, callback)
            }
        }
    }

    private fun scrollTo(param: JSONObject, callback: ICallback) {
        // An empty parameter object fails at once, before the page is looked up.
        if (param.length() < 1) {
            callback.onFail()
            return
        }
        val page = host.getCurrentPage()
        if (page?.isPageCoreReady().isTrue()) {
            // Missing numeric keys read as 0 and a missing scrollId as an empty string; scrollTop
            // arrives in dp and is converted to pixels before scrolling.
            val scrollTop = param.optInt("scrollTop")
            val convertScrollTop = DimenUtils.dp2px(context, scrollTop)
            val duration = param.optInt("duration")
            val scrollId = param.optString("scrollId")
            page?.scrollPageTo(convertScrollTop, duration, scrollId)
            callback.onSuccess(null)
        } else {
            callback.onFail()
        }
    }

}
