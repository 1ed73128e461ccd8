/*
 * Hosts native map views inside a page: each map is a FrameLayout child tagged with its mapId,
 * holding a fragment placed by the activity's fragment manager. dispatchEvent takes JSON params
 * and either hands them to a CustomMapEventHandler created from FinAppConfig, or passes them
 * through EventHelper. The custom-handler path turns the handler's result into typed Pairs and
 * Triples. Both paths end in the inner eventHandler, which inserts, resizes or removes children
 * and answers through pageCore.sendCallback. mapFragmentTags records inserted map ids so their
 * fragments can be removed when the view leaves the window, and the container hides itself
 * whenever it has no children.
 */
package com.syvonix.lib.applet.map.container

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.custom.event.payload.EventPayloadFactory
import com.syvonix.lib.applet.modules.ext.DimenUtils
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler
import com.syvonix.lib.applet.sdk.event.helper.EventHelper
import com.syvonix.lib.applet.sdk.map.CustomMapEventHandler
import com.syvonix.lib.applet.widget.ContainerView
import org.json.JSONException
import org.json.JSONObject

/**
 * Children are found by their tag, so a mapId must be unique among live maps for update, hide and
 * remove to reach the intended one; each lookup stops at the first matching child.
 */
internal class NativeMapContainer(
    private val activity: FragmentActivity,
    private val pageCore: PageCore
) : ContainerView(activity) {
    companion object

    /**
     * Null until the first insert, then the mapIds in insertion order; an id inserted twice
     * appears twice, and removeNativeMap drops only one occurrence.
     */
    private var mapFragmentTags: MutableList<String>? = null

    /**
     * Keeps visibility tied to content: adding any child shows the container, and removing the
     * last one sets it to GONE, so it takes no space while no map exists.
     */
    init {
        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                visibility = View.VISIBLE
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                if (childCount < 1) {
                    visibility = View.GONE
                }
            }
        })
    }

    /**
     * Each recorded tag's fragment is removed, then all ids go to the handler side in one call,
     * and the list is emptied so a second detach does nothing. An id whose fragment is already
     * gone is skipped by the fragment step but still passed to removeMapsFromHandler.
     */
    override fun onDetachedFromWindow() {
        mapFragmentTags?.let { tags ->
            if (tags.isNotEmpty()) {
                tags.forEach { tag ->
                    activity.supportFragmentManager.let {
                        // commitNowAllowingStateLoss runs the removal at once and does not throw
                        // if the activity has already saved its state.
                        it.findFragmentByTag(tag)?.let { fragment ->
                            it.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
                        }
                    }
                }
                removeMapsFromHandler(tags)
                tags.clear()
            }
        }
        super.onDetachedFromWindow()
    }

    /**
     * The initializer is looked up and create() called at most once, on first use; with no
     * initializer the value stays null and every event goes through EventHelper instead.
     */
    private val customMapHandlerLazy = lazy { FinAppConfig.customMapHandlerInitializer?.create() }
    private val customMapEventHandler by customMapHandlerLazy

    /**
     * Receives events both from EventHelper and directly from handleMapEvent; invoke returns Unit
     * because results go back through pageCore.sendCallback.
     */
    private val eventHandler = object : FinEventHandler {
        override fun invoke(event: String, callbackId: String?, param: Any?): Any {
            handleNativeMapEvent(event, callbackId, param)
            return Unit
        }

        override fun publish(event: String, callbackId: String?, param: Any?): Any? {
            return super.publish(event, callbackId, param)
        }

        // Side channel without callbacks: "customGetSurface" takes a mapId String and returns the
        // surface from pageCore.embeddedManager; "customSetHide" takes Pair(mapTag, hide) and
        // switches the matching child between GONE and VISIBLE. Wrong parameter types, unknown
        // events and the hide case all return null.
        override fun customInvoke(event: String, param: Any?): Any? {
            when (event) {
                "customGetSurface" -> {
                    val mapId = param as? String ?: return null
                    return pageCore.embeddedManager.getSurface(mapId)
                }
                "customSetHide" -> {
                    val pList = param as? Pair<*, *> ?: return null
                    val mapTag = pList.first as? String ?: return null
                    val hide = pList.second as? Boolean ?: return null
                    findViewWithTag<View>(mapTag)?.let {
                        if (hide) {
                            it.visibility = View.GONE
                        } else {
                            it.visibility = View.VISIBLE
                        }
                    }
                }
            }
            return null
        }

        // Param shape depends on the event: insert takes Triple(mapId, fragment,
        // Pair(layoutParams, hide)), remove takes Pair(mapId, fragment), update takes Pair(mapId,
        // layoutParams or null), markers ignore it. A String param is returned as a failure
        // message; a param of another class throws ClassCastException at the cast.
        @Suppress("UNCHECKED_CAST")
        fun handleNativeMapEvent(event: String, callbackId: String?, param: Any?) {
            if (param is String) {
                pageCore.sendCallback(
                    callbackId,
                    apiFailString(event, param)
                )
                return
            }

            // When isWindowCovered() returns true the event is dropped with no callback; for an
            // insert, the map id is still passed to removeMapsFromHandler.
            if (isWindowCovered()) {
                if (event == "insertNativeMap") {
                    val trip = param as Triple<String, Fragment, Pair<FrameLayout.LayoutParams, Boolean?>>
                    removeMapsFromHandler(listOf(trip.first))
                }
                return
            }
            // Unknown events fall through with no callback; "updateNativeMapMarkers" only
            // acknowledges, since in the custom-handler path handleUpdateMapMarkers has already
            // run.
            when (event) {
                "insertNativeMap" -> {
                    insertNativeMap(
                        event,
                        callbackId,
                        param as Triple<String, Fragment, Pair<FrameLayout.LayoutParams, Boolean?>>
                    )
                }
                "removeNativeMap" -> {
                    removeNativeMap(event, callbackId, param as Pair<String, Fragment>)
                }
                "updateNativeMap" -> {
                    updateNativeMapLayout(
                        event,
                        callbackId,
                        param as Pair<String, FrameLayout.LayoutParams?>
                    )
                }
                "updateNativeMapMarkers" -> {
                    pageCore.sendCallback(
                        callbackId,
                        apiOkString(event)
                    )
                }
            }
        }

        // A null layout leaves the child unchanged but still reports success, and success is also
        // sent when no child carries mapId.
        private fun updateNativeMapLayout(
            event: String,
            callbackId: String?,
            param: Pair<String, FrameLayout.LayoutParams?>
        ) {
            val (mapId, layoutParam) = param
            layoutParam?.let {
                updateChildLayout(mapId, it)
            }
            pageCore.sendCallback(
                callbackId,
                apiOkString(event)
            )
        }

        // Negates WindowCoverChecker.isCovered for the activity's decor view and this page;
        // handleNativeMapEvent drops the event when this returns true.
        private fun isWindowCovered(): Boolean {
            return !WindowCoverChecker.isCovered(activity.window.decorView as ViewGroup, pageCore)
        }

        // The tag is recorded before any view work, so onDetachedFromWindow will try to clean it
        // up even if a later step throws.
        private fun insertNativeMap(
            event: String,
            callbackId: String?,
            param: Triple<String, Fragment, Pair<FrameLayout.LayoutParams, Boolean?>>
        ) {
            val mapId = param.first
            val fragment = param.second
            val layoutParams = param.third.first
            val hide = param.third.second
            if (mapFragmentTags == null) {
                mapFragmentTags = ArrayList()
            }
            mapFragmentTags!!.add(mapId)

            val container = FrameLayout(context)
            // Only an explicit true hides the new container; null, as sent by handleMapEvent, and
            // false leave it visible.
            if (hide == true) {
                container.visibility = View.GONE
            }
            // generateViewId is drawn again until it exceeds 100, so the container's id is always
            // above 100; a first draw of 57, for example, is discarded.
            var containerId = View.generateViewId()
            while (containerId <= 100) {
                containerId = View.generateViewId()
            }
            container.id = containerId
            // The tag is what updateChildLayout, removeNativeMap and customSetHide search for.
            container.tag = mapId
            // Added before the transaction because the fragment manager places the fragment into a
            // view found by container.id, which must already be in the hierarchy; this also fires
            // the listener that makes this view visible.
            addView(container, layoutParams)
            // Using mapId as the fragment tag lets onDetachedFromWindow and handleMapEvent find
            // the fragment again with findFragmentByTag; commitNow finishes it before the success
            // callback.
            activity.supportFragmentManager
                .beginTransaction()
                .replace(container.id, fragment, mapId)
                .commitNowAllowingStateLoss()
            pageCore.sendCallback(
                callbackId,
                apiOkString(event)
            )
        }

        private fun removeNativeMap(
            event: String,
            callbackId: String?,
            param: Pair<String, Fragment>
        ) {
            val mapId = param.first
            val fragment = param.second
            mapFragmentTags?.let { list ->
                list.remove(mapId)
            }
            val count = childCount
            // The matching child is hidden at once but removed only in a posted Runnable, after
            // the current call returns.
            for (i in 0 until count) {
                val view = getChildAt(i)
                if (view.tag == mapId) {
                    view.visibility = View.GONE
                    view.post(object : Runnable {
                        override fun run() {
                            removeView(view)
                        }
                    })
                    break
                }
            }
            // The fragment is removed even when no child with mapId was found, and success is
            // reported in both cases.
            activity.supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
            pageCore.sendCallback(
                callbackId,
                apiOkString(event)
            )
        }
    }

    /**
     * Returns null when params lack a "style" object or reading it throws, which makes an update
     * keep the current layout; missing fields default to 0 dp. Example: style {"width":100} gives
     * zero height and margins, with the width converted by DimenUtils.dpToPx.
     */
    private fun buildLayoutParams(json: JSONObject): FrameLayout.LayoutParams? {
        try {
            json.optJSONObject("style")?.let {
                val width = it.optDouble("width", 0.0).toFloat()
                val height = it.optDouble("height", 0.0).toFloat()
                val left = it.optDouble("left", 0.0).toFloat()
                val top = it.optDouble("top", 0.0).toFloat()

                val layoutParams = FrameLayout.LayoutParams(
                    DimenUtils.dpToPx(context, width),
                    DimenUtils.dpToPx(context, height)
                )
                layoutParams.leftMargin = DimenUtils.dpToPx(context, left)
                layoutParams.topMargin = DimenUtils.dpToPx(context, top)
                return layoutParams
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 有两种分发事件的逻辑：
     * 已注册自定义地图处理器(CustomMapEventHandler)：先交给处理器处理，再将其返回的地图fragment嵌入父容器
     * 未注册自定义地图处理器：通过EventHelper分发事件，由eventHandler处理
     */
    @Throws(JSONException::class)
    fun dispatchEvent(event: String, params: String?, callbackId: String?) {
        // Both null and "" fail here, so neither dispatch path ever sees empty params.
        if (params.isNullOrEmpty()) {
            pageCore.sendCallback(
                callbackId,
                apiFailString(event, "params is null or empty!")
            )
            return
        }
        // handleMapEvent returns Unit, which is non-null, so the elvis branch runs only when no
        // custom handler exists.
        customMapEventHandler?.let {
            handleMapEvent(event, params, callbackId, it)
        } ?: EventHelper.dispatchEvent(
            pageCore.host,
            event,
            params,
            callbackId,
            eventHandler,
            EventPayloadFactory.create(event, params, callbackId)
        )
    }

    /**
     * Parses params, requires a non-empty mapId, lets the custom handler act and stops on its
     * errMsg. It then rebuilds the typed param that eventHandler.handleNativeMapEvent expects.
     * JSON errors become failure callbacks here.
     */
    private fun handleMapEvent(
        event: String,
        params: String,
        callbackId: String?,
        handler: CustomMapEventHandler
    ) {
        val mapId: String
        val jsonObj: JSONObject
        try {
            jsonObj = JSONObject(params)
            // optString returns an empty string when "mapId" is missing, which the next check
            // rejects.
            mapId = jsonObj.optString("mapId")
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.sendCallback(
                callbackId,
                apiFailString(event, e.toString())
            )
            return
        }
        if (mapId.isNullOrEmpty()) {
            pageCore.sendCallback(
                callbackId,
                apiFailString(event, "mapId is null or empty!")
            )
            return
        }

        // An event outside these four yields a null result, passes the error check, matches no
        // branch below and so gets no callback.
        val result = when (event) {
            "insertNativeMap" -> {
                handler.handleInsertMap(params)
            }
            "updateNativeMap" -> {
                handler.handleUpdateMap(params)
            }
            "updateNativeMapMarkers" -> {
                handler.handleUpdateMapMarkers(params)
            }
            "removeNativeMap" -> {
                handler.handleRemoveMap(listOf(mapId))
            }
            else -> null
        }
        // A non-null errMsg aborts before any view or fragment change.
        if (result?.errMsg != null) {
            pageCore.sendCallback(
                callbackId,
                apiFailString(event, result.errMsg!!)
            )
            return
        }

        when (event) {
            "insertNativeMap" -> {
                // Insert always uses parseLayoutParams, so a missing style gives a zero-sized,
                // visible container rather than a failure.
                result as CustomMapEventHandler.InsertResult
                // insertNativeMap expects the layout paired with an optional hide flag
                val param = Triple(
                    mapId,
                    result.mapFragment,
                    Pair(parseLayoutParams(jsonObj), null)
                )
                eventHandler.handleNativeMapEvent(event, callbackId, param)
            }
            "updateNativeMap" -> {
                // Update uses buildLayoutParams, so a missing style keeps the current layout yet
                // still reports success.
                val param = Pair(
                    mapId,
                    buildLayoutParams(jsonObj)
                )
                eventHandler.handleNativeMapEvent(event, callbackId, param)
            }
            "removeNativeMap" -> {
                // handleRemoveMap has already run by now; the fragment is looked up by the tag set
                // in insertNativeMap, and a missing one fails the callback before any child is
                // touched.
                val mapFragment = activity.supportFragmentManager.findFragmentByTag(mapId)
                if (mapFragment == null) {
                    pageCore.sendCallback(
                        callbackId,
                        apiFailString(event, "map fragment not found, mapId:$mapId")
                    )
                    return
                }
                val param = Pair(
                    mapId,
                    mapFragment
                )
                eventHandler.handleNativeMapEvent(event, callbackId, param)
            }
            "updateNativeMapMarkers" -> {
                // A null param passes handleNativeMapEvent's String check, so the event still
                // meets the window check before being acknowledged.
                eventHandler.handleNativeMapEvent(event, callbackId, null)
            }
        }
    }

    /**
     * Unlike buildLayoutParams it never returns null: with no style every size stays 0, and on a
     * read error the fields read before it keep their values while the rest stay 0.
     */
    private fun parseLayoutParams(jsonObj: JSONObject): FrameLayout.LayoutParams {
        var w = 0f
        var h = 0f
        var l = 0f
        var t = 0f
        jsonObj.optJSONObject("style")?.let {
            try {
                w = it.optDouble("width", 0.0).toFloat()
                h = it.optDouble("height", 0.0).toFloat()
                l = it.optDouble("left", 0.0).toFloat()
                t = it.optDouble("top", 0.0).toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val layoutParams = FrameLayout.LayoutParams(
            DimenUtils.dpToPx(context, w),
            DimenUtils.dpToPx(context, h)
        )
        layoutParams.leftMargin = DimenUtils.dpToPx(context, l)
        layoutParams.topMargin = DimenUtils.dpToPx(context, t)
        return layoutParams
    }

    /**
     * Edits the first child tagged with tag in place, copying only width, height, leftMargin and
     * topMargin; its other layout fields are kept.
     */
    private fun updateChildLayout(tag: String, layoutParams: FrameLayout.LayoutParams) {
        val count = childCount
        for (i in 0 until count) {
            val view = getChildAt(i)
            if (view.tag == tag) {
                // Children come from insertNativeMap's addView with FrameLayout.LayoutParams,
                // which makes this cast hold for them.
                val childLayoutParams = view.layoutParams as FrameLayout.LayoutParams
                var changed = false

                if (childLayoutParams.width != layoutParams.width) {
                    childLayoutParams.width = layoutParams.width
                    changed = true
                }
                if (childLayoutParams.height != layoutParams.height) {
                    childLayoutParams.height = layoutParams.height
                    changed = true
                }
                if (childLayoutParams.leftMargin != layoutParams.leftMargin) {
                    childLayoutParams.leftMargin = layoutParams.leftMargin
                    changed = true
                }
                if (childLayoutParams.topMargin != layoutParams.topMargin) {
                    childLayoutParams.topMargin = layoutParams.topMargin
                    changed = true
                }
                // Identical values skip requestLayout. Example: the same style sent twice changes
                // nothing on the second call, while a width going from 300 to 400 px sets changed
                // and triggers a relayout.
                if (!changed) {
                    return
                }
                // 触发重新布局
                view.requestLayout()
                break
            }
        }
    }

    /**
     * With a custom handler the ids go straight to handleRemoveMap; otherwise one
     * "customRemoveMap" event carrying the whole list is sent through EventHelper without a
     * callback id.
     */
    private fun removeMapsFromHandler(list: List<String>) {
        customMapEventHandler?.let {
            it.handleRemoveMap(list)
            return
        }
        EventHelper.dispatchCustomEvent(
            pageCore.host,
            "customRemoveMap",
            list,
            null,
            EventPayloadFactory.createWithIds("customRemoveMap", list)
        )
    }
}
