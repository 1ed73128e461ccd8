/*
 * Links a same-layer embedded widget to a live-player native view. Construction parses the
 * widget's "data" param, marks it same-layer, sends a "showLivePlayer" web event on the UI thread
 * and then looks up the view by its native view id. Surface callbacks store the widget's surface
 * and pass it to that view. Whichever of the lookup or the surface comes second completes the
 * binding, because updateSurface needs both.
 */
package com.syvonix.lib.applet.embedded.video

import android.graphics.Rect
import android.view.Surface
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedWidgetBase
import com.syvonix.lib.applet.interfaces.IRendererView
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

class LivePlayerEmbeddedClient(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget
) : EmbeddedWidgetBase(pageCore, params, widget) {

    companion object {
        private const val TAG = "LivePlayerEmbeddedClient"
    }

    /**
     * Stays null when "data" is missing, blank or fails to parse; then no event is sent and
     * getNativeViewId returns null.
     */
    private var viewParams: ShowNativeViewParams? = null
    private var rendererView: IRendererView? = null
    private var surface: Surface? = null
    private val livePlayerContainer by lazy { pageCore.nativeViewManager }

    init {
        initLivePlayer()
    }

    private fun initLivePlayer() {
        FLog.d(TAG, "initLivePlayer   params=$params ")
        val data = params["data"]
        if (data.isNullOrBlank()) {
            return
        }
        // A parse failure returns from the whole method, not just from the try expression, so
        // nothing below it runs.
        viewParams = try {
            getGSon().fromJson(data, ShowNativeViewParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        viewParams?.isSameLayer = true
        pageCore.activity.runOnUiThread {
            pageCore.invokeWebEvent(
                pageCore.pageWebView,
                "showLivePlayer",
                getGSon().toJson(viewParams),
                null
            )
            viewParams?.let {
                val view = livePlayerContainer.livePlayerViews[it.nativeViewId]
                if (view is IRendererView) {
                    rendererView = view
                    // If onSurfaceCreated has already stored a surface, it is bound here;
                    // otherwise this returns and the later surface callback does the binding.
                    updateSurface(false)
                } else {
                    FLog.e(TAG, "live-player  view no implement IRendererView .")
                }
            }
        }
    }

    override fun getNativeViewId(): String? {
        return viewParams?.nativeViewId
    }

    override fun onRectChanged(rect: Rect?) {
        super.onRectChanged(rect)
        FLog.d(TAG, "onRectChanged  rectWidth=${rect?.width()} ;rectHeight=${rect?.height()}")
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        if (surface == null) return
        this.surface = surface
        pageCore.activity.runOnUiThread {
            updateSurface(false)
        }
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        if (surface == null) return
        pageCore.activity.runOnUiThread {
            updateSurface(true)
        }
    }

    /**
     * Does nothing until both a renderer view and a surface are known. true calls destroySurface
     * and false calls setSurface, each on the stored surface rather than the callback's argument.
     */
    private fun updateSurface(isDestroy: Boolean) {
        val rendererView = rendererView ?: return
        val surface = surface ?: return
        if (isDestroy) {
            rendererView.destroySurface(surface)
        } else {
            rendererView.setSurface(surface)
        }
    }
}
