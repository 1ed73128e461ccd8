/*
 * Hosts one JS engine for an applet and forwards script execution, content lookup, package loading
 * and teardown to it. The engine is chosen once in init: J2V8 when available, with the debugger
 * variant for remoteDebug apps that bundle the debugger class, and a WebView engine otherwise.
 * serviceReady is set through setServiceReady and read back through isServiceReady.
 */
package com.syvonix.lib.applet.service

import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.service.j2v8.J2V8AsyncEngine
import com.syvonix.lib.applet.service.j2v8.J2V8Checker
import com.syvonix.lib.applet.service.j2v8.J2V8DebuggerEngine
import com.syvonix.lib.applet.service.j2v8.J2V8Engine

class AppService(val host: Host) : FrameLayout(host.activity), JSEngineHost {

    companion object {
        private const val TAG = "AppService"
    }

    private val jsEngine: IJSEngine
    private val isJ2V8Engine: Boolean

    private var serviceReady = false

    val isServiceReady: Boolean
        get() = serviceReady

    init {
        // Without J2V8, remoteDebug apps also get a WebViewEngine.
        jsEngine = if (J2V8Checker.isJ2V8Available(host.activity, host.finContext.packageManager.frameworkInfo)) {
            if (host.finAppInfo.appType == "remoteDebug" && hasDebuggerClass()) {
                FLog.d(TAG, "create J2V8DebuggerEngine")
                J2V8DebuggerEngine(this)
            } else {
                FLog.d(TAG, "create J2V8AsyncEngine")
                J2V8AsyncEngine(this)
            }
        } else {
            FLog.d(TAG, "create WebViewEngine")
            WebViewEngine(this)
        }
        // jsEngine is a val, so this cached check never goes stale.
        isJ2V8Engine = jsEngine is J2V8Engine
        // initialize runs during construction, before the view is attached to a window.
        jsEngine.initialize()
    }

    // The debugger engine is only used when its class is bundled
    private fun hasDebuggerClass(): Boolean {
        var clazz: Class<*>? = null
        // Any Throwable from the lookup, including linkage errors, counts as the class being
        // absent.
        try {
            clazz = Class.forName("com.syvonix.lib.applet.e.g.a")
        } catch (e: Throwable) {
        }
        return clazz != null
    }

    fun isJ2V8EngineActive(): Boolean {
        return isJ2V8Engine
    }

    fun resetWebViewEngine() {
        // Reset and pause apply only to the WebView engine and do nothing for J2V8 engines.
        if (jsEngine is WebViewEngine) {
            jsEngine.reset()
        }
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        jsEngine.executeJavaScript(script, valueCallback)
    }

    fun getJSEngine(): IJSEngine {
        return jsEngine
    }

    fun release() {
        // release frees the engine and the applet manager; destroy runs separately when the view
        // leaves the window.
        jsEngine.release()
        host.appletLoader.appletManager.release()
    }

    fun notifyWebViewPause() {
        (jsEngine as? WebViewEngine)?.pause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        removeAllViews()
        jsEngine.destroy()
    }

    override fun sendToPageJSBridge(type: String?, params: String?, webViewId: Int?, callback: ValueCallback<String>?) {
        super.sendToPageJSBridge(type, params, webViewId, callback)
    }

    override fun sendToServiceJSBridge(type: String?, params: String?, webViewId: Int?, callback: ValueCallback<String>?) {
        super.sendToServiceJSBridge(type, params, webViewId, callback)
    }

    fun setServiceReady(ready: Boolean) {
        this.serviceReady = ready
    }

    fun getContentFromPath(path: String): String {
        return jsEngine.getContent(path)
    }

    fun loadPackages(packages: MutableList<Package>, valueCallback: ValueCallback<String>) {
        return jsEngine.loadPackages(packages, valueCallback)
    }

}
