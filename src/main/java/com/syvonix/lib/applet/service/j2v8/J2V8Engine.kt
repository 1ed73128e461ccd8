/*
 * Runs the applet's service scripts in one V8 runtime owned by a background executor, not in a web
 * view. Every script goes through executeJavaScript, which posts it to the executor, so
 * service.js, then the package scripts, then callbacks run in posting order on the executor's
 * thread. The runtime reaches the engine through onV8Created and is kept in a volatile field that
 * the posted tasks read. The engine also packs zip-read results and camera frames for the service
 * bridge.
 */
package com.syvonix.lib.applet.service.j2v8

import android.webkit.ValueCallback
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.service.AbsJSEngine
import com.syvonix.lib.applet.service.AppService
import com.syvonix.lib.applet.service.j2v8.executor.V8AsyncExecutor
import java.io.File

/**
 * The service layer run in J2V8 rather than in a web view: one V8 runtime on its own thread
 * ([V8AsyncExecutor]) runs the base library's service script and the packages' scripts.
 */
internal abstract class J2V8Engine(appService: AppService) : AbsJSEngine(appService) {

    /**
     * Written on the executor's thread by onV8Created and read by the posted tasks, hence
     * volatile; it stays null until the runtime exists.
     */
    @Volatile
    protected var v8: V8? = null

    private val executor = object : V8AsyncExecutor(appService.context) {
        override fun onV8Created(v8: V8) {
            this@J2V8Engine.v8 = v8
        }
    }

    override fun initialize() {
        FLog.d(TAG, "initialize ${javaClass.simpleName}")
        // The executor is started before loadServiceHtml, so service.js is the first script
        // queued.
        executor.start()
        loadServiceHtml()
    }

    override fun loadServiceHtml() {
        val serviceJs = File(appConfig.getFrameworkDir(activity), "service.js")
        if (serviceJs.isFile) {
            executeJavaScript(serviceJs.readText(), null)
        }
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        executor.post(Runnable {
            // The "javascript:" prefix of web-view style calls is stripped; if there is no runtime
            // yet, the script is skipped but the callback still gets null.
            v8?.executeVoidScript(script.removePrefix("javascript:"))
            valueCallback?.onReceiveValue(null)
        })
    }

    override fun injectPackages(packages: List<Package>) {
        val dir = packageManager.miniAppDir
        // Names from getPackageJSs with no file in the applet dir are skipped silently; each file
        // that is found is queued as a separate script.
        getPackageJSs(packages).forEach { name ->
            val file = File(dir, name)
            if (file.isFile) {
                executeJavaScript(file.readText(), null)
            }
        }
    }

    override fun loadPackageJs(packages: List<Package>, valueCallback: ValueCallback<String?>) {
        injectPackages(packages)
        // Posted after injectPackages has queued the package scripts, so the callback fires once
        // they have run.
        executor.post(Runnable { valueCallback.onReceiveValue(null) })
    }

    override fun readSourceFile(path: String): String? {
        val file = File(appConfig.getMiniAppSourcePath(activity), path)
        return if (file.isFile) file.readText() else null
    }

    override fun destroy() {
        executor.shutdown()
    }

    companion object {
        private const val TAG = "J2V8Engine"
    }

    /** Hands the read zip entries (path, data, encoding) of a readZipEntry call to the service. */
    fun dispatchZipEntries(event: String, entries: List<Triple<String, Any, String>>, id: String) {
        // Builds {"id", "entries": [{"path", "data", "encoding"}...]} and sends it under [event].
        val list = org.json.JSONArray()
        entries.forEach { (path, data, encoding) ->
            list.put(org.json.JSONObject().put("path", path).put("data", zipData(data)).put("encoding", encoding))
        }
        sendToServiceJSBridge(event, org.json.JSONObject().put("id", id).put("entries", list).toString(), null, null)
    }

    /** Hands the whole zip's entries (path -> data) of a readZipEntry call to the service. */
    fun dispatchZipEntryMap(event: String, entries: Map<String, Any>, encoding: String, id: String) {
        val map = org.json.JSONObject()
        entries.forEach { (path, data) -> map.put(path, zipData(data)) }
        sendToServiceJSBridge(event, org.json.JSONObject().put("id", id).put("encoding", encoding).put("entries", map).toString(), null, null)
    }

    /**
     * Byte arrays become one-line Base64 so they fit in JSON; any other value goes in as it is.
     */
    private fun zipData(data: Any): Any =
        if (data is ByteArray) android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP) else data

    /** The engine's camera frame buffer (4 bytes a pixel of the largest frame so far); none: no frame yet. */
    @Volatile
    protected var frameBuffer: ByteArray? = null

    /**
     * Replaces any earlier buffer along with its contents.
     */
    fun allocateFrameBuffer(size: Int) {
        frameBuffer = ByteArray(size)
    }
}
