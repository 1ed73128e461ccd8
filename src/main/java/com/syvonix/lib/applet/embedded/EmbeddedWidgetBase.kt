/*
 * A base for X5 same-layer widgets that implements every IEmbeddedWidgetClient callback as a
 * no-op, so a subclass overrides only the callbacks it needs. It keeps the PageCore, the tag's
 * params and the IEmbeddedWidget for subclasses to use. The four id getters return null unless a
 * subclass answers for the kind of component it renders.
 */
package com.syvonix.lib.applet.embedded

import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.apppage.PageCore
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient

/**
 * A same-layer widget of a page's X5 web view: X5 made it for a tag of the page ([params]: the
 * tag's attributes, its "data" the component's options) and hands it the surface to draw in and
 * the touches on it. The ids tell which component of the page it renders.
 */
abstract class EmbeddedWidgetBase(
    protected val pageCore: PageCore,
    protected val params: Map<String, String?>,
    protected val widget: IEmbeddedWidget
) : IEmbeddedWidgetClient {

    /**
     * Each id getter returns null here. A subclass overrides the one that fits the component it
     * renders.
     */
    open fun getPlayerId(): String? = null

    open fun getNativeViewId(): String? = null

    open fun getInputIdString(): String? = null

    open fun getComponentId(): String? = null

    /**
     * The surface callbacks do nothing here, so a widget that does not override them never draws.
     */
    override fun onSurfaceCreated(surface: Surface?) {}

    override fun onSurfaceDestroyed(surface: Surface?) {}

    /**
     * Returning false reports the touch as not consumed. This applies to every widget that does
     * not override this method.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = false

    override fun onRectChanged(rect: Rect?) {}

    override fun onVisibilityChanged(visible: Boolean) {}

    override fun onDestroy() {}

    override fun onActive() {}

    override fun onDeactive() {}

    override fun onRequestRedraw() {}
}
