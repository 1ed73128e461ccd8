/*
 * Helpers for hole-rendered views: reading a view's on-screen rectangle, checking its render-type
 * tag against three fixed type names, collecting descendants of a class breadth-first, turning the
 * same names into a JSON object with each set to true, and choosing between a per-item and a
 * global boolean. They share only the type-name list and need no call order.
 */
package com.syvonix.lib.applet.textarea.hole

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.R
import org.json.JSONObject
import java.util.ArrayDeque

/**
 * Hole 镂空渲染工具类
 */
internal object HoleRenderUtils {

    private val holeRenderTypes = listOf("livePlayerHole", "livePusherHole", "videoHole")

    /**
     * 获取 view 在屏幕上的位置
     */
    fun getRectOnScreen(view: View): Rect {
        val points = IntArray(2)
        view.getLocationOnScreen(points)
        return Rect(points[0], points[1], points[0] + view.width, points[1] + view.height)
    }

    /**
     * 判断 view 是否支持镂空渲染
     */
    fun isSupportHoleRender(view: View): Boolean {
        // A missing or non-String tag becomes null, which is not in the list, so the result is
        // false.
        val holeRenderType = view.getTag(R.id.fin_can_hole_render_type) as? String
        return holeRenderTypes.contains(holeRenderType)
    }

    /**
     * 获取指定父 View 下所有 viewType 类型的子 view
     */
    fun <T> getAllChildViews(parent: ViewGroup, viewType: Class<T>): List<View> {
        val list = ArrayList<View>()
        val deque = ArrayDeque<View>()
        deque.add(parent)
        while (!deque.isEmpty()) {
            // The cast holds because only the parent and children that are ViewGroups are ever
            // queued; the parent itself is never added to the result.
            val layout = deque.removeFirst() as ViewGroup
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val child = layout.getChildAt(i)
                if (viewType.isInstance(child)) {
                    list.add(child)
                }
                if (child is ViewGroup) {
                    deque.add(child)
                }
            }
        }
        return list
    }

    fun buildHoleJson(): String {
        return JSONObject().apply {
            holeRenderTypes.forEach { put(it, true) }
        }.toString()
    }

    fun resolveFlag(globalFlag: Boolean?, flag: Boolean?): Boolean {
        // The item flag wins when set, then the global flag, else false: (true, null) gives true,
        // (null, null) gives false.
        return flag ?: (globalFlag ?: false)
    }

}
