/*
 * Places a handler-supplied native view on an embedded surface inside the page. Construction
 * parses the widget's data parameter, creates a handler through the page's manager, and puts the
 * handler's view in a FrameLayout container that is added to the page's xcomponent container.
 * drawClient is called 100 ms after the surface is created and again from the view's draw
 * listener, and drawCanvas paints the container onto the canvas. Touches on the surface are
 * forwarded to the same container. When the surface is destroyed, the handler is removed from the
 * manager, which also detaches its view.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.Surface
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.embedded.SurfaceEmbeddedWidget
import com.syvonix.lib.applet.modules.ext.DimenUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import org.json.JSONObject

class XComponentEmbeddedClient(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget
) : SurfaceEmbeddedWidget(pageCore, params, widget) {

    /**
     * The container is created on first use and then reused, so the init, draw and touch paths all
     * share one FrameLayout built on the host activity.
     */
    private val containerLazy: Lazy<FrameLayout> = lazy {
        FrameLayout(pageCore.host.activity)
    }
    private var xParams: XComponentParams? = null
    private val manager = pageCore.appletXComponentManager
    private var xComponentHandler: AppletXComponentHandler? = null
    /**
     * This flag lets the draw listener below pass only every other draw on to drawClient.
     */
    @Volatile
    private var drawn = false

    /**
     * This block comes after the property declarations because Kotlin runs initializers in order,
     * and if it ran earlier, the xParams = null initializer would later overwrite the parsed
     * value.
     */
    init {
        initXComponent()
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        // The first frame is painted 100 ms after the surface exists, whether or not the view has
        // drawn yet.
        handler.postDelayed({
            drawClient()
        }, 100)
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        // If parsing failed and xParams stayed null, there is nothing to remove.
        xParams?.xComponentId?.let {
            manager?.removeHandler(it)
        }
    }

    override fun getComponentId(): String? {
        return xParams?.xComponentId
    }

    override fun dispatchTouch(event: MotionEvent): Boolean {
        return getContainerView().dispatchTouchEvent(event)
    }

    override fun drawCanvas(canvas: Canvas, surface: Surface?) {
        // The previous frame is cleared to transparent first, so areas the container leaves
        // undrawn do not keep old pixels.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        getContainerView().draw(canvas)
    }

    private fun getContainerView(): FrameLayout = containerLazy.value

    private fun sendViewIdToService(viewId: String) {
        // The channel name is derived from the view id, and the service receives {"viewId":
        // viewId} on it.
        val componentId = EmbeddedManager.getTongcengReadyCallbackName(viewId)
        JSONObject()
            .put("viewId", viewId)
            .toString()
            .let {
                pageCore.host.sendToServiceJSBridge(componentId, it)
            }

    }

    private fun initXComponent() {
        try {
            val data = params["data"] as? String
            FLog.d(TAG, "init data: $data")
            // A missing or blank data parameter, or a null parse result, ends init with no view
            // created, and getComponentId then returns null.
            if (data.isNullOrBlank()) return
            xParams = XComponentParams.parse(
                data,
                pageCore.host.finAppInfo,
                pageCore.path
            ) ?: return
            // Handler and view creation run on the UI thread, where xParams has already been set,
            // which is why the !! below holds.
            activity.runOnUiThread {
                // A null manager, a null class name or a failed instantiation yields no handler,
                // and the apply block is then skipped.
                xComponentHandler = manager?.createHandler(pageCore.host.finAppConfig.appletXComponentHandlerClass)
                xComponentHandler?.apply {
                    this.host = pageCore.host
                    this.xParams = this@XComponentEmbeddedClient.xParams!!
                    this.xComponentView = createXComponent(this.xParams, activity)
                    // The handler is registered by component id so that onSurfaceDestroyed can
                    // later find and destroy it.
                    manager?.addHandler(this.xParams.xComponentId, this)
                    // A view can have only one parent, so an attached view is detached first,
                    // since addView would otherwise throw IllegalStateException.
                    if (this.xComponentView.parent != null) {
                        FLog.e(TAG, "xComponent already has a parent, removing it from the old parent")
                    (this.xComponentView.parent as? ViewGroup)?.removeView(this.xComponentView)
                    }
                    this.xComponentView.viewTreeObserver?.addOnDrawListener(ViewTreeObserver.OnDrawListener {
                        // skip every second draw so one change does not post the canvas twice
                        if (drawn) {
                            drawn = false
                            return@OnDrawListener
                        }
                        drawClient()
                        drawn = true
                    })
                    // The handler's view is sized in pixels from the parsed style width and
                    // height.
                    getContainerView().addView(
                        this.xComponentView,
                        FrameLayout.LayoutParams(
                            DimenUtils.sizeToPx(activity, this.xParams.style.width),
                            DimenUtils.sizeToPx(activity, this.xParams.style.height)
                        )
                    )
                    pageCore.xComponentContainer?.addView(getContainerView())
                    // The view id is reported last, after the view and container are in place.
                    sendViewIdToService(this.xParams.xComponentId)
                }
            }
        } catch (e: Exception) {
            // This catch covers only the code that runs before the UI-thread post; exceptions
            // inside the posted block are not caught here.
            FLog.e(TAG, "init error: ${e.message}")
        }
    }

    companion object EmbeddedClientCompanion {
        private const val TAG = "XComponentEmbeddedClient"
    }
}
