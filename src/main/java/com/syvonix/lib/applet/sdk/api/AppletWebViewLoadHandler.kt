/*
 * Lets the host app decide whether the applet WebView may load each URL, with the answer given
 * through a callback. The default allows every URL, and a subclass can be created by reflection
 * from a class name.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

/**
 * 小程序内部 WebView 加载控制接口
 */
open class AppletWebViewLoadHandler {
    interface UrlCanLoadCallback {
        fun onResult(canLoad: Boolean)
    }

    /**
     * 判断 WevView 是否可以加载下一个 URL，通过实现这个方法，接管小程序业务 url 加载权限
     * 请在回调中调用 callback.onResult 以返回该 url 是否可加载
     * 有其他情况请自行处理
     */
    open fun webviewCanLoadUrl(context: Context, appInfo: FinAppInfo, url: String, callback: UrlCanLoadCallback) {
        callback.onResult(true)
    }

    companion object {
        fun getInstance(className: String?): AppletWebViewLoadHandler? {
            var impl: AppletWebViewLoadHandler? = null
            if (className != null) {
                try {
                    // This needs a public no-arg constructor. An unknown class, a failing
                    // constructor or a class of the wrong type is caught here and yields null.
                    impl = Class.forName(className).newInstance() as AppletWebViewLoadHandler
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return impl
        }
    }
}
