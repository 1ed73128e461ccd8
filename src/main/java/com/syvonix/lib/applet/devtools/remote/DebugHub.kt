/*
 * A process-wide singleton that stores the channel id and url from connect and the web view from
 * attach, and logs each step. It opens no connection itself. A later connect or attach overwrites
 * the earlier values, so only one set is held at a time.
 */
package com.syvonix.lib.applet.devtools.remote

import android.content.Context
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.webview.IWebView

/**
 * Remote debugging of a "remoteDebug" applet: the debug channel and address the store gave, and
 * the service web view that the debugger drives. The debugger's socket belongs to the IDE side.
 */
internal object DebugHub {

    private var channelId: String? = null
    private var url: String? = null
    private var webView: IWebView? = null

    /**
     * context is not read here.
     */
    fun connect(context: Context, host: Host, channelId: String?, url: String?) {
        this.channelId = channelId
        this.url = url
        FLog.d("DebugHub", "connect ${host.appId} channel:$channelId url:$url")
    }

    /**
     * The log shows the channel set by the last connect, or null if connect has not run yet.
     */
    fun attach(webView: IWebView) {
        this.webView = webView
        FLog.d("DebugHub", "attach webview:${webView.getViewId()} channel:$channelId")
    }
}
