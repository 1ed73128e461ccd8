/*
 * Hosts a camera preview for an applet page. openCamera requests the camera scope through a
 * CameraScopeCallback, and insertCamera, which ScopeGrantedAction calls with that callback's
 * params, parses the JSON, stores it in the CameraManager under its webview id and adds a
 * FrameLayout holding the preview at the given dp position. updateCamera lets the page's camera
 * commander try the call first, then merges changed keys into the stored params and removes,
 * reopens or moves the preview. bindPageCore must run before any other call, since the camera
 * manager and every callback reach through pageCore.
 */
package com.syvonix.lib.applet.camera2

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.camera5.CameraManager
import com.syvonix.lib.applet.camera6.CameraView as CameraPreview
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.widget.ContainerView
import com.google.gson.Gson
import org.json.JSONObject

class CameraView constructor(context: Context) : ContainerView(context) {

    companion object {
        private const val TAG = "c"
    }

    /**
     * Set only by bindPageCore; any use before that throws UninitializedPropertyAccessException,
     * including the first access of cameraManager.
     */
    internal lateinit var pageCore: PageCore
    private val cameraManager by lazy { CameraManager.getInstance(pageCore.host) }
    private val gSon by lazy { Gson() }

    private lateinit var frameLayout: FrameLayout
    private lateinit var camera: CameraPreview
    private var callbackId: String? = null
    /**
     * Stays -1 until insertCamera succeeds, so removeCamera matches nothing before then.
     */
    private var webviewId: Int = -1

    /**
     * If openCamera or updateCamera left a callback id, detaching reports "action fail" to it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val id = callbackId
        if (id != null) {
            pageCore.cameraCommander.sendCallbackResult(id, "action fail")
        }
    }

    fun bindPageCore(pageCore: PageCore, config: AppConfig) {
        this.pageCore = pageCore
    }

    /**
     * A params string that Gson cannot parse only prints the stack trace and returns, so the
     * caller's callback gets no result from here.
     */
    internal fun insertCamera(params: String?, callbackId: String?, event: String = "insertCamera") {
        val param: CameraParams = try {
            gSon.fromJson(params, CameraParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }

        val webviewId: Int = param.webviewId
        cameraManager.putParams(webviewId, JSONObject(params!!))

        // A hidden camera still gets a view, shrunk to 1x1 px at -1,-1 so it is attached but not
        // visible.
        val position = if (param.hide) {
            ViewGroup.MarginLayoutParams(1, 1).apply {
                leftMargin = -1
                topMargin = -1
            }
        } else {
            // Position values are dp truncated to Int and converted to px; a missing value becomes
            // 0, e.g. width 120.7 is taken as 120 dp.
            ViewGroup.MarginLayoutParams(
                    param.position.width?.toInt()?.let { DimensionUtils.dpToPx(it, context) } ?: 0,
                    param.position.height?.toInt()?.let { DimensionUtils.dpToPx(it, context) } ?: 0
            ).apply {
                leftMargin = param.position.left?.toInt()?.let { DimensionUtils.dpToPx(it, context) } ?: 0
                topMargin = param.position.top?.toInt()?.let { DimensionUtils.dpToPx(it, context) } ?: 0
            }
        }
        frameLayout = FrameLayout(context).apply {
            tag = param.cameraId
            setTag(R.id.fin_applet_camera_direct_parent, true)
            // The flash change must happen before CameraPreview is built from param below.
            if (param.hide && param.isScanCodeMode) {
                //扫码隐藏界面强制关闭闪光灯
                param.flash = "off"
            }
            CameraPreview(pageCore, param).apply {
                setBackgroundColor(Color.TRANSPARENT)
                tag = param.cameraId
                setStateCallback(CameraStateCallback(this, this@CameraView, param, callbackId, event))
            }.let { camera = it }

            // Pauses or resumes whatever camera the manager currently holds, before the new
            // preview is attached.
            setPaused(param.hide)
            cameraManager.setHidden(param.webviewId, param.hide)
            addView(camera, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        addView(frameLayout, position)
        // Recorded last, only once the view is added, so removeCamera and applyUpdate refer to
        // this instance.
        this.webviewId = param.webviewId
    }

    fun openCamera(params: String?, callbackId: String?, eventName: String = "insertCamera") {
        FLog.d(TAG, "openCamera params=$params")
        this.callbackId = callbackId
        // With null params no scope request is made and nothing is reported back.
        params?.let { p ->
            val manager = AppletScopeManager(context, pageCore.host.appId)
            val request = ScopeRequest()
            request.addScope("scope.camera")
            manager.requestScope(pageCore.host, request, CameraScopeCallback(this, manager, p, callbackId, eventName))
        }
    }

    private fun setPaused(hide: Boolean) {
        when (hide) {
            true -> cameraManager.getCamera()?.pause()
            else -> cameraManager.getCamera()?.resume()
        }
    }

    fun updateCamera(params: String?, callbackId: String?) {
        FLog.d(TAG, "updateCamera params=$params")
        this.callbackId = callbackId
        params?.let { p ->
            JSONObject(p).let { json ->
                if (!pageCore.cameraCommander.handleOperation(p, callbackId)) {
                    val cname: String = json.optString("cname") //cname：函数名，取调用的函数名即可。
                    when {
                        cname == "updateCamera" -> applyUpdate(json, callbackId)
                        else -> {
                            FLog.w(TAG, "updateCamera unknown cname:$cname")
                            pageCore.cameraCommander.sendCallbackResult(callbackId, "updateCamera:fail - unknown cname:$cname")
                        }
                    }
                }
            }
        }
    }

    /**
     * update tells whether any stored key changed; the hidden pair decides which branch
     * applyUpdate takes.
     */
    private data class MergeResult(val update: Boolean, val oldHidden: Boolean, val newHidden: Boolean)

    //updateCamera接口（增量更新该<camera>的属性）
    private fun diffUpdate(params: JSONObject): MergeResult {
        var update: Boolean = false
        val webviewId: Int = params.optInt("webviewId", 0) //初始化传进去的webviewId，每个<camera>都会有这个唯一属性
        val origin = cameraManager.getParams(webviewId)
        val oldHidden = origin?.optBoolean("hide", false) ?: false
        /**
         * An update without "hide" keeps the previous state.
         */
        val newHidden = params.optBoolean("hide", oldHidden)
        //更新参数
        params.keys().forEach { key ->
            if (key == "cname" || key == "position" && newHidden) return@forEach
            val newValue = params.opt(key)
            val oldValue = origin?.opt(key)
            if (newValue != null && newValue != oldValue) {
                origin?.put(key, newValue)
                update = true
            }
        }
        return MergeResult(update = update, oldHidden = oldHidden, newHidden = newHidden)
    }

    /**
     * Returns false when nothing changed; otherwise true, even when old and new states are both
     * hidden and no view work is done.
     */
    private fun applyUpdate(params: JSONObject, callbackId: String?): Boolean {
        val webviewId: Int = params.optInt("webviewId")
        val origin = cameraManager.getParams(webviewId)
        // Captured before diffUpdate, which may put the new position into origin, so the old
        // values are kept for comparison below.
        val position = origin?.optJSONObject("position")
        val result = diffUpdate(params)
        if (!result.update) return false
        //摄像头销毁
        if (!result.oldHidden && result.newHidden) {
            cameraManager.setHidden(this.webviewId, true)
            removeCamera(webviewId)
        }
        //摄像头创建
        else if (result.oldHidden && !result.newHidden) {
            cameraManager.setHidden(this.webviewId, false)
            // Reopening goes through the scope request again, with the merged params and the
            // "updateCamera" event name.
            openCamera(origin?.toString() ?: "", callbackId, "updateCamera")
        } else if (!result.oldHidden) {
            //更新位置
            params.optJSONObject("position")?.let { pos ->
                val left = DimensionUtils.orZero((pos.optDouble("left")))
                val top = DimensionUtils.orZero((pos.optDouble("top")))
                val width = DimensionUtils.orZero((pos.optDouble("width")))
                val height = DimensionUtils.orZero((pos.optDouble("height")))
                // Compares new dp values with the stored ones; a move from left 10 to left 20
                // triggers a relayout, while identical values skip it.
                if (position == null ||
                        left != position.optDouble("left") ||
                        top != position.optDouble("top") ||
                        width != position.optDouble("width") ||
                        height != position.optDouble("height")
                ) {
                    // Layout changes are posted to the main thread; if the params are not
                    // FrameLayout.LayoutParams, only requestLayout runs.
                    MainHandler.getHandler().post {
                        val layout = frameLayout.layoutParams as? FrameLayout.LayoutParams
                        layout?.let {
                            it.width = DimensionUtils.dpToPx(width, context)
                            it.height = DimensionUtils.dpToPx(height, context)
                            it.leftMargin = DimensionUtils.dpToPx(left, context)
                            it.topMargin = DimensionUtils.dpToPx(top, context)
                        }
                        frameLayout.requestLayout()
                        // Posted as a separate later message so the refresh runs after the new
                        // size and margins are set, and only for a started camera.
                        MainHandler.getHandler().post {
                            if (cameraManager.getCamera()?.isStarted() == true) {
                                cameraManager.getCamera()?.refreshPreview()
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Removes just the preview; the empty frame stays attached to this view.
     */
    fun removeCamera(webviewId: Int): Boolean {
        return if (this.webviewId == webviewId) {
            frameLayout.removeView(camera)
            true
        } else {
            false
        }
    }
}
