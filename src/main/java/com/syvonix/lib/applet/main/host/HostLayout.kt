/*
 * Turns the AppHost's views into the numbers that the applet's scripts ask for. The navigation
 * bar's height is found by id in the activity and given in px. The capsule's window rect is
 * converted from px to dp by the screen density. Both read the live views on every call, so the
 * results follow the current layout.
 */
package com.syvonix.lib.applet.main.host

import android.graphics.Rect
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.page.view.NavigationBar
import org.json.JSONObject

/**
 * The layout of an applet screen as the applet's scripts are told of it: the navigation bar's
 * height and the capsule's ("menu button") rect, in dp.
 */
class HostLayout(private val appHost: AppHost) {

    /**
     * Read from the activity's display metrics on every access.
     */
    private val density: Float
        get() = appHost.activity.resources.displayMetrics.density

    /** The height of the current page's navigation bar (px). */
    fun navigationBarHeight(): Int =
        appHost.activity.findViewById<NavigationBar>(R.id.navigationBar)?.height ?: 0

    /** The capsule's rect in dp ({left, top, right, bottom, width, height}); null before layout. */
    fun getMenuButtonRect(): JSONObject? {
        val capsule = appHost.getCapsuleView()
        // A zero width means the capsule is not laid out yet, so no rect is given.
        if (capsule.width == 0) {
            return null
        }
        val location = IntArray(2)
        // Window coordinates, so the rect is relative to the activity's window, not to the screen.
        capsule.getLocationInWindow(location)
        val rect = Rect(location[0], location[1], location[0] + capsule.width, location[1] + capsule.height)
        // Each px value is divided by the density and truncated. With density 2.75, a left of 770
        // px gives 280 dp and a width of 242 px gives 88 dp. Width and height come from the px
        // rect, not from the dp edges.
        return JSONObject()
            .put("left", (rect.left / density).toInt())
            .put("top", (rect.top / density).toInt())
            .put("right", (rect.right / density).toInt())
            .put("bottom", (rect.bottom / density).toInt())
            .put("width", (rect.width() / density).toInt())
            .put("height", (rect.height() / density).toInt())
    }

    fun getCapsuleView(): CapsuleView = appHost.getCapsuleView()

    /** The named zones of the screen the host app gave the applet; none are set up. */
    fun getZoneNameList(): JSONObject? = null
}
