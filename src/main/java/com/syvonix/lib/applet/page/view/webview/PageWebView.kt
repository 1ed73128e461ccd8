package com.syvonix.lib.applet.page.view.webview

import com.syvonix.lib.applet.main.host.Host

/** The web view that renders one page of an applet (the base library's page frame). */
class PageWebView(@JvmField val host: Host) :
    FinWebView(host.activity, host.finAppConfig, false, host.finAppInfo) {

    /** The page's DOM has loaded (custom_event_DOMContentLoaded). */
    private var domContentLoaded = false

    /** The page frame is ready to render (custom_event_viewReady). */
    private var viewReady = false

    fun setDomContentLoaded(loaded: Boolean) {
        domContentLoaded = loaded
    }

    fun isDomContentLoaded(): Boolean = domContentLoaded

    fun setViewReady(ready: Boolean) {
        viewReady = ready
    }

    fun isReady(): Boolean = viewReady

    override fun tag(): String = "PageWebView"

    /** The page this web view renders (set by the page). */
    var pageCore: com.syvonix.lib.applet.apppage.PageCore? = null
}
