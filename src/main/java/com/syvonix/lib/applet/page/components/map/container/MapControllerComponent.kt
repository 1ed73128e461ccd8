/*
 * Fills the surface widget's contract for the map-controller tag with no-ops: touches are refused
 * and nothing is drawn, so the surface keeps whatever it already shows.
 */
package com.syvonix.lib.applet.page.components.map.container

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.embedded.SurfaceEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

/**
 * Stand-in (maps are a host service): the same-layer widget of a map's controller
 * (map-controller tag). Without a map SDK it draws nothing and takes no touches.
 */
class MapControllerComponent(pageCore: PageCore, params: Map<String, String>, widget: IEmbeddedWidget) :
    SurfaceEmbeddedWidget(pageCore, params, widget) {

    /**
     * Returning false reports every touch as not consumed.
     */
    override fun dispatchTouch(newEvent: MotionEvent): Boolean = false

    /**
     * The empty body leaves the surface as it is; the canvas is neither drawn on nor cleared.
     */
    override fun drawCanvas(canvas: Canvas, surface: Surface?) {}
}
