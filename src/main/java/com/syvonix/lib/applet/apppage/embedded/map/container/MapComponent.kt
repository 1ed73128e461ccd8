/*
 * Draws a native map view, held in the page's map layer, into the surface of an embedded web
 * widget, and sends touches on that widget back to the map. When the surface is created, it is
 * stored under a key built from mapId. After a 100 ms delay the page is asked to insert the map,
 * and a draw listener is attached to the map's container. Both that listener and onDraw reach
 * updateSurface, which redraws through drawClient only while a surface is still stored under the
 * key.
 */
package com.syvonix.lib.applet.apppage.embedded.map.container

import android.graphics.Canvas
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.page.components.embedded.camera.CameraUtils
import com.syvonix.lib.applet.embedded.SurfaceEmbeddedWidget
import com.syvonix.lib.applet.custom.event.payload.EventPayloadFactory
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler
import com.syvonix.lib.applet.sdk.event.helper.EventHelper
import com.syvonix.lib.applet.widget.OnDrawListenLayout
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import org.json.JSONObject

class MapComponent(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget
) : SurfaceEmbeddedWidget(pageCore, params, widget), ViewTreeObserver.OnDrawListener {

    /**
     * mapId is read from params on first access only. It is the component id, the tag of the map
     * container in the map layer, and the source of the surface and view keys.
     */
    private val mapIdLazy = lazy { params["mapId"] }
    private val mapId: String?
        get() = mapIdLazy.value

    private var viewTreeObserver: ViewTreeObserver? = null

    /** The page: its map layer ([PageCore.mapLayout]) holds the map this widget draws. */
    private val containerView: PageCore
        get() = pageCore

    private var mapView: View? = null

    /**
     * Set after each onDraw that updates, so the next onDraw returns early; three draw passes give
     * update, skip, update.
     */
    private var skipNextDraw = false

    override fun getComponentId(): String? {
        return mapId
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterListeners()
    }

    override fun onDraw() {
        val mapLayout = containerView.mapLayout ?: return

        if (skipNextDraw) {
            skipNextDraw = false
            return
        }

        if (mapView == null) {
            // Walks from the container tagged mapId to its first child, then, if that child is a
            // ViewGroup, to its first child. A missing step leaves mapView null, so the next
            // update tries again.
            mapView = mapLayout.findViewWithTag<ViewGroup>(mapId)?.getChildAt(0)?.let { it as? ViewGroup }?.getChildAt(0)
            updateSurface()
            skipNextDraw = true
        } else {
            updateSurface()
            skipNextDraw = true
        }
    }

    override fun onSurfaceCreated(surface: Surface?) {
        // With no map layer the method returns before super, so the surface is neither handled by
        // the base class nor stored under the key.
        val mapLayout = containerView.mapLayout ?: return

        super.onSurfaceCreated(surface)
        embeddedManager.setSurface(CameraUtils.toSurfaceKey(mapId), surface)

        val eventParams = params["map"]

        val eventHandler = object : FinEventHandler {
            override fun customInvoke(event: String, callBackObj: Any?): Any? {
                // The host's answer sets mapType, which changes how dispatchTouch finds and calls
                // the map view; an answer that is not a String sets it to null.
                mapType = callBackObj as? String
                return null
            }
        }
        EventHelper.registerEventHandler(containerView.host, "customGetUsingMap", eventParams, eventHandler, EventPayloadFactory.createPayload("customGetUsingMap", eventParams))

        handler.postDelayed({

            mapLayout.dispatchEvent("insertNativeMap", params["data"], null)

            val viewId = JSONObject().put("viewId", mapId)
            containerView.invokeOrPublishHandler(
                    CameraUtils.toViewKey(mapId),
                    viewId.toString()
            )

            // Stops if the key was cleared during the delay, for example by onSurfaceDestroyed or
            // onDestroy, so no draw listener is attached for a surface that is gone.
            if (embeddedManager.getSurface(CameraUtils.toSurfaceKey(mapId)) == null) {
                return@postDelayed
            }

            val mapContainer = mapLayout.findViewWithTag<ViewGroup>(mapId) ?: return@postDelayed
            // Only an OnDrawListenLayout child gets the listener; with any other child, only
            // onDraw redraws the surface.
            val childLayout = mapContainer.getChildAt(0) as? OnDrawListenLayout ?: return@postDelayed
            childLayout.setOnDrawListener(object : OnDrawListenLayout.OnDrawListener {
                override fun onDraw(canvas: Canvas) {
                    if (mapView == null) {
                        mapView = childLayout.getChildAt(0)
                        updateSurface()
                    } else {
                        updateSurface()
                    }
                }
            })
        }, 100)
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        unregisterListeners()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false

        val pointerCount = event.pointerCount
        // Each pointer id is replaced by its index, so pointers with ids 3 and 7 at indices 0 and
        // 1 get ids 0 and 1 in the copy.
        val pointerProperties = arrayOfNulls<MotionEvent.PointerProperties>(pointerCount)
        for (i in 0 until pointerCount) {
            val pp = MotionEvent.PointerProperties()
            event.getPointerProperties(i, pp)
            pp.id = i
            pointerProperties[i] = pp
        }

        val pointerCount1 = event.pointerCount
        val pointerCoords = arrayOfNulls<MotionEvent.PointerCoords>(pointerCount1)
        for (i in 0 until pointerCount1) {
            val pc = MotionEvent.PointerCoords()
            event.getPointerCoords(i, pc)
            pointerCoords[i] = pc
        }

        // When a secondary pointer goes down or up at index 0, the copy gets a fixed action code;
        // every other event keeps event.action.
        val action = if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN && event.actionIndex == 0) {
            261
        } else if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && event.actionIndex == 0) {
            262
        } else {
            event.action
        }

        val child = MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                action,
                event.pointerCount,
                pointerProperties,
                pointerCoords,
                event.metaState,
                event.buttonState,
                event.xPrecision,
                event.yPrecision,
                event.deviceId,
                event.edgeFlags,
                event.source,
                event.flags
        )

        // Below this tbsVersion the copy's coordinates are divided by density; with density 3, a
        // touch at (300, 600) becomes (100, 200).
        if (tbsVersion < 46600) {
            val matrix = Matrix()
            matrix.setScale(1f / density, 1f / density)
            child.transform(matrix)
        }

        return dispatchTouch(child)
    }

    override fun dispatchTouch(event: MotionEvent): Boolean {
        val mapLayout = containerView.mapLayout ?: return false
        var mapLayoutChild: View? = mapLayout.findViewWithTag<ViewGroup>(mapId)?.getChildAt(0)

        // if baidu view, need get viewGroup
        if (mapType == "baidu") {
            mapLayoutChild = (mapLayoutChild as? ViewGroup)?.getChildAt(0)
        }

        // For the special map type, dispatch is posted to the UI thread and true is returned
        // before the map handles it. Other types dispatch at once and return the map's own result.
        if (mapLayoutChild != null) {
            if (mapType == "baidu") {
                activity.runOnUiThread(DispatchTouchTask(mapLayoutChild, event))
                return true
            } else {
                return mapLayoutChild.dispatchTouchEvent(event)
            }
        }
        return false
    }

    private class DispatchTouchTask(private val mapChildView: View, private val event: MotionEvent) : Runnable {

        override fun run() {
            mapChildView.dispatchTouchEvent(event)
        }
    }

    private var mapType: String? = null
    /**
     * Exceptions from drawing are printed and swallowed; while mapView is null nothing is drawn.
     */
    override fun drawCanvas(canvas: Canvas, surface: Surface?) {
        try {
            mapView?.draw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing the key makes later updateSurface calls and a pending delayed task do nothing.
     * Dropping mapView makes the next onDraw look the view up again.
     */
    private fun unregisterListeners() {
        embeddedManager.setSurface(CameraUtils.toSurfaceKey(mapId), null)
        mapView = null
        viewTreeObserver?.apply {
            if (isAlive) {
                removeOnDrawListener(this@MapComponent)
            } else {
                containerView.viewTreeObserver.removeOnDrawListener(this@MapComponent)
            }
        }
    }

    private fun updateSurface() {
        embeddedManager.getSurface(CameraUtils.toSurfaceKey(mapId))?.let { drawClient(it) }
    }
}
