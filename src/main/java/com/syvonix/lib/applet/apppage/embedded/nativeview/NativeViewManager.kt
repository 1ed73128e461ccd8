/*
 * Shows page-requested native views (live pusher, live player, camera, or a class the host
 * registers for a type) inside nativeLayout, keyed by the native view id the page supplies.
 * showNativeView builds a ContainerView placed by the style, asks the INativeView implementation
 * for its view, adds that view as the container's child 0, and records the container and the
 * implementation under the same id in two maps. updateNativeView, hideNativeView and both invoke
 * methods look the id up in those maps and hand child 0 to the implementation. Every method parses
 * JSON parameters and, if parsing fails, returns without invoking any callback.
 */
package com.syvonix.lib.applet.apppage.embedded.nativeview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.livepusher.nativeview.CameraNativeView
import com.syvonix.lib.applet.livepusher.nativeview.LivePlayerNativeView
import com.syvonix.lib.applet.livepusher.nativeview.LivePusherNativeView
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.HideNativeViewParams
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.NativeViewEvent
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.DimenUtils
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.widget.ContainerView
import com.google.gson.JsonObject
import org.json.JSONObject

class NativeViewManager(
    private val context: Context,
    private val pageCore: PageCore,
    private val nativeLayout: FrameLayout
) {

    /**
     * Passed to the built-in native views and used to resolve host-registered class names for
     * other types.
     */
    private val host = pageCore.host

    /**
     * Containers currently added to nativeLayout, by native view id; each holds the
     * implementation's view at child index 0, which every lookup here relies on.
     */
    private val nativeViewLayouts = mutableMapOf<String, ContainerView>()

    /**
     * Can lack an id that nativeViewLayouts has, when showNativeView found no implementation for
     * the type; lookups then stop or skip that id.
     */
    private val nativeViews = mutableMapOf<String, INativeView>()

    /**
     * Sends no callback when the id has no container, implementation or child view; otherwise the
     * implementation's result map is copied and its errMsg key is overwritten with the ok or fail
     * text.
     */
    fun invokeNativeViewTask(params: String, callback: String) {
        FLog.d(TAG, "invokeNativeViewTask $params, $callback")
        val invokeParams = try {
            getGSon().fromJson(params, InvokeNativeViewTaskParams::class.java)
        } catch (e: Exception) {
            return
        }

        val v = nativeViewLayouts[invokeParams.nativeViewId] ?: return

        val iv = nativeViews[invokeParams.nativeViewId] ?: return

        val nv = v.getChildAt(0) ?: return

        iv.onInvokeNativeViewTask(context, invokeParams, nv, object : INativeView.ICallback {
            override fun onSuccess(data: Map<String, Any>) {
                pageCore.invokeCallback(
                    callback,
                    getGSon().toJson(data.toMutableMap().apply {
                        put("errMsg", "invokeNativeViewTask:ok")
                    })
                )
            }

            override fun onFail(data: Map<String, Any>) {
                pageCore.invokeCallback(
                    callback,
                    getGSon().toJson(data.toMutableMap().apply {
                        put("errMsg", "invokeNativeViewTask:fail")
                    })
                )
            }
        })
    }

    /**
     * style, width and height must be present (a missing one throws NullPointerException), while
     * top and left fall back to 0F, so a style without top gets topMargin DimenUtils.toPx(context,
     * 0F).
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun showNativeView(params: String, callback: String) {
        FLog.d(TAG, "showNativeView $params, $callback")
        val showParams = try {
            getGSon().fromJson(params, ShowNativeViewParams::class.java)
        } catch (e: Exception) {
            return
        }

        val v = ContainerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                DimenUtils.toPx(context, showParams.style!!.width!!),
                DimenUtils.toPx(context, showParams.style!!.height!!)
            ).apply {
                topMargin = DimenUtils.toPx(context, showParams.style!!.top ?: 0F)
                leftMargin = DimenUtils.toPx(context, showParams.style!!.left ?: 0F)
            }

            tag = showParams.nativeViewId
            // A same-layer view draws into the X5 web view's surface, not over the page.
            if (showParams.isSameLayer) visibility = View.INVISIBLE
        }
        // Made visible on every show; no method here hides nativeLayout again.
        nativeLayout.visibility = View.VISIBLE

        // Built-in type names are matched first, so a host entry under "live-pusher",
        // "live-player" or "camera" is never consulted.
        var iv: INativeView? = when (showParams.type) {
            "live-pusher" -> LivePusherNativeView(host)
            "live-player" -> LivePlayerNativeView(host)
            "camera" -> CameraNativeView(host)
            else -> null
        }

        if (iv == null) {
            // A type that is neither built in nor mapped leaves iv null; Class.forName throws
            // ClassNotFoundException for a name that cannot be loaded.
            val viewClass = host.nativeViewClasses?.get(showParams.type)
            if (viewClass.isNotEmpty()) {
                val clazz = Class.forName(viewClass!!)
                try {
                    // A constructor taking Host is tried first and any failure is swallowed; the
                    // no-argument constructor is the fallback, and a class that does not implement
                    // INativeView fails the cast with ClassCastException.
                    iv = clazz.getConstructor(Host::class.java).newInstance(pageCore.host) as INativeView
                } catch (e: Exception) {
                }
                if (iv == null) {
                    iv = clazz.newInstance() as INativeView
                }
            }
        }
        // The old implementation gets onDestroyView with its old view before its container leaves
        // nativeLayout; this happens even when the new type yields no implementation.
        nativeViewLayouts.remove(showParams.nativeViewId)?.let { old ->
            nativeViews.remove(showParams.nativeViewId)?.let { oldIv ->
                old.getChildAt(0)?.let { nv ->
                    oldIv.onDestroyView(context, showParams.nativeViewId, nv)
                }
            }
            nativeLayout.removeView(old)
        }
        iv?.let { iv ->
            nativeViews[showParams.nativeViewId] = iv
            // The two -1 values are MATCH_PARENT, so the created view fills the container sized
            // from the style.
            v.addView(
                iv.onCreateView(
                    context, showParams,
                    eventChannel = object : INativeView.EventChannel {
                        // Each event carries its name, this view's id and the detail map, and goes
                        // to the page as a custom_event_onNativeViewTask event.
                        override fun send(eventName: String, detail: Map<String, Any>) {
                            val event = NativeViewEvent(eventName, showParams.nativeViewId, detail)
                            pageCore.sendPageEvent(
                                "custom_event_onNativeViewTask",
                                getGSon().toJson(event)
                            )
                        }
                    }

                ),
                -1,
                -1
            )
        }

        // Added even when no implementation was created, leaving an empty container, and the
        // callback still reports ok.
        nativeLayout.addView(v)

        // Showing an id that already exists replaces the map entry; the older container was
        // destroyed and removed from nativeLayout above.
        nativeViewLayouts[showParams.nativeViewId] = v

        pageCore.invokeCallback(callback, JsonObject().apply {
            addProperty("nativeViewId", showParams.nativeViewId)
            addProperty("errMsg", "showNativeView:ok")
        }.toString())
    }

    /**
     * Only style fields that are present change; for example a style with just top 10F rewrites
     * topMargin and keeps width, height and leftMargin. An unknown id returns with no callback.
     */
    fun updateNativeView(params: String, callback: String) {
        FLog.d(TAG, "updateNativeView $params, $callback")
        val showParams = try {
            getGSon().fromJson(params, ShowNativeViewParams::class.java)
        } catch (e: Exception) {
            return
        }
        val v = nativeViewLayouts[showParams.nativeViewId] ?: return
        showParams.style?.let { style ->
            (v.layoutParams as FrameLayout.LayoutParams).apply {
                style.width?.let {
                    width = DimenUtils.toPx(context, it)
                }
                style.height?.let {
                    height = DimenUtils.toPx(context, it)
                }
                style.top?.let {
                    topMargin = DimenUtils.toPx(context, it)
                }
                style.left?.let {
                    leftMargin = DimenUtils.toPx(context, it)
                }
            }
            // The layout params were changed in place, so requestLayout is needed for the new size
            // and margins to take effect.
            v.requestLayout()
        }

        // Runs whether or not a style was given, so an implementation can react to the rest of the
        // parameters.
        nativeViews[showParams.nativeViewId]?.let { iv ->
            v.getChildAt(0)?.let { nv ->
                iv.onUpdateView(context, showParams, nv)
            }
        }

        pageCore.invokeCallback(callback, JsonObject().apply {
            addProperty("nativeViewId", showParams.nativeViewId)
            addProperty("errMsg", "updateNativeView:ok")
        }.toString())
    }

    /**
     * An unknown id removes nothing and sends no callback; for a known id the implementation's
     * onDestroyView runs before the container leaves the maps and nativeLayout.
     */
    fun hideNativeView(params: String, callback: String) {
        FLog.d(TAG, "hideNativeView $params, $callback")
        val hideParams = try {
            getGSon().fromJson(params, HideNativeViewParams::class.java)
        } catch (e: Exception) {
            return
        }
        nativeViewLayouts[hideParams.nativeViewId]?.let { v ->
            nativeViews[hideParams.nativeViewId]?.let { iv ->
                v.getChildAt(0)?.let { nv ->
                    iv.onDestroyView(context, hideParams.nativeViewId, nv)
                }
                nativeViews.remove(hideParams.nativeViewId)
            }
            nativeViewLayouts.remove(hideParams.nativeViewId)
            nativeLayout.removeView(v)

            pageCore.invokeCallback(callback, JsonObject().apply {
                addProperty("nativeViewId", hideParams.nativeViewId)
                addProperty("errMsg", "hideNativeView:ok")
            }.toString())
        }
    }

    /**
     * Turns the implementation's result map into a JSONObject for a caller-supplied ICallback,
     * adding no errMsg key.
     */
    private class CallbackWrapper(private val callback: ICallback) : INativeView.ICallback {
        override fun onSuccess(data: Map<String, Any>) {
            callback.onSuccess(JSONObject(data))
        }

        override fun onFail(data: Map<String, Any>) {
            callback.onFail(JSONObject(data))
        }

    }

    /**
     * Uses the same lookup as invokeNativeViewTask, but results go straight to the given
     * ICallback; failed parsing or an unknown id ends the call without calling it.
     */
    fun invokeNativeViewTaskWithCallback(params: String, callback: ICallback) {
        FLog.d(TAG, "invokeNativeViewTask $params")
        val invokeParams = try {
            getGSon().fromJson(params, InvokeNativeViewTaskParams::class.java)
        } catch (e: Exception) {
            return
        }

        val v = nativeViewLayouts[invokeParams.nativeViewId] ?: return

        val iv = nativeViews[invokeParams.nativeViewId] ?: return

        val nv = v.getChildAt(0) ?: return

        iv.onInvokeNativeViewTask(context, invokeParams, nv, CallbackWrapper(callback))
    }

    /** The views the page's native views show, by native view id (a live player or pusher among them). */
    val livePlayerViews: Map<String, View>
        get() = nativeViewLayouts.mapNotNull { (id, layout) -> layout.getChildAt(0)?.let { id to it } }.toMap()

    /**
     * Returns the same map as livePlayerViews, rebuilt from the containers on each read.
     */
    val livePusherViews: Map<String, View>
        get() = livePlayerViews

    companion object {
        private const val TAG = "NativeView"
    }
}
