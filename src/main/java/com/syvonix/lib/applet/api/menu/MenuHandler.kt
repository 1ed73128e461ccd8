/*
 * Measures the capsule menu button and reports its bounds in density-independent units as JSON
 * with width, height, left, top, right and bottom. getPortraitRect and getLandscapeRect share the
 * same steps: read the container's pixel size and on-screen x, take the top of the enclosing
 * CapsuleView, remap x when the requested layout differs from the current orientation, add the
 * status bar height where it applies, then divide by density. getMenuButtonRect combines both
 * under horizontal and vertical keys.
 */
package com.syvonix.lib.applet.api.menu

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.floatAppScreenHeight
import com.syvonix.lib.applet.modules.ext.floatAppScreenWidth
import com.syvonix.lib.applet.modules.ext.getStatusBarHeightInPixel
import com.syvonix.lib.applet.modules.ext.isTablet
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.CapsuleView

import org.json.JSONObject

class MenuHandler(
    private val host: Host
) {

    private val activity: FragmentActivity = host.activity
    private val resources: Resources by lazy { activity.resources }

    /**
     * Checks parents upward, never the view passed in, and returns the nearest CapsuleView
     * ancestor; each non-matching parent is cast to View to keep climbing.
     */
    private fun findCapsuleView(v: View): View {
        val parent = v.parent
        if (parent is CapsuleView) {
            return parent
        }
        return findCapsuleView(parent as View)
    }

    /**
     * Both rects use the current orientation; if either put throws, the exception is printed and
     * the partly filled object is still returned.
     */
    fun getMenuButtonRect(buttonContainer: View): JSONObject {
        val screenOrientation = activity.screenOrientation()
        val rect = JSONObject()
        try {
            rect.put("horizontal", getLandscapeRect(buttonContainer, screenOrientation))
            rect.put("vertical", getPortraitRect(buttonContainer, screenOrientation))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        FLog.d("MenuHandler", "getMenuButtonBoundingClientRect:$rect")
        return rect
    }

    fun getPortraitRect(buttonContainer: View, screenOrientation: Int): JSONObject {
        val density = resources.displayMetrics.density
        val width = buttonContainer.width
        val height = buttonContainer.height
        // Pixels are divided by density and truncated, e.g. 263 px at density 3.0 gives 87.
        val w = (width / density).toInt()
        val h = (height / density).toInt()
        val buttonOnScreen = IntArray(2)
        buttonContainer.getLocationOnScreen(buttonOnScreen)
        //消除左方向padding的影响
        val x = buttonOnScreen[0] - host.getContainerLayout().paddingLeft
        var top = findCapsuleView(buttonContainer).top
        val rect = JSONObject()
        // When the screen is currently landscape, left is recomputed against the other axis while
        // keeping the gap to the right edge: with screenWidth 2000, screenHeight 1000, x 1800 and
        // width 100, the gap is 100 and leftPx is 1000 - 100 - 100 = 800.
        val leftPx = if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            val screenWidth = host.floatAppScreenWidth()
            val screenHeight = host.floatAppScreenHeight()
            (screenHeight - (screenWidth - (x + width)) - width).toFloat()
        } else {
            x.toFloat()
        }
        val left = (leftPx / density).toInt()

        // On tablets the status bar height is skipped only when the orientation config says
        // landscape; a null config still adds it.
        if (activity.isTablet) {
            val config = host.getOrientationConfig()
            if (config?.orientation != "landscape") {
                top += activity.getStatusBarHeightInPixel()
            }
        } else {
            top += activity.getStatusBarHeightInPixel()
        }
        // top is still in pixels here, e.g. capsule top 30 plus status bar 72 gives 102, which
        // becomes 34 at density 3.0.
        top = (top / density).toInt()

        val right = left + w
        val bottom = top + h
        try {
            rect.put("width", w)
                .put("height", h)
                .put("left", left)
                .put("top", top)
                .put("right", right)
                .put("bottom", bottom)
            FLog.d("MenuHandler", "getMenuButtonBoundingClientRect(portrait):$rect")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return rect
    }

    fun getLandscapeRect(buttonContainer: View, screenOrientation: Int): JSONObject {
        val density = resources.displayMetrics.density
        val width = buttonContainer.width
        val height = buttonContainer.height
        val w = (width / density).toInt()
        val h = (height / density).toInt()
        val buttonOnScreen = IntArray(2)
        buttonContainer.getLocationOnScreen(buttonOnScreen)
        //消除左方向padding的影响
        val x = buttonOnScreen[0] - host.getContainerLayout().paddingLeft
        var top = findCapsuleView(buttonContainer).top
        val rect = JSONObject()
        // Mirror of getPortraitRect: x is kept as is in landscape and remapped with the same
        // right-gap formula when the screen is not landscape.
        val leftPx = if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            x.toFloat()
        } else {
            val screenWidth = host.floatAppScreenWidth()
            val screenHeight = host.floatAppScreenHeight()
            (screenHeight - (screenWidth - (x + width)) - width).toFloat()
        }
        val left = (leftPx / density).toInt()
        val uiConfig = host.finAppConfig.uiConfig
        // Here the status bar height depends only on the UI config flag, not on whether the device
        // is a tablet.
        if (!uiConfig.isHideLandscapeStatusBar) {
            top += activity.getStatusBarHeightInPixel()
        }
        top = (top / density).toInt()
        val right = left + w
        val bottom = top + h
        try {
            rect.put("width", w)
                .put("height", h)
                .put("left", left)
                .put("top", top)
                .put("right", right)
                .put("bottom", bottom)
            FLog.d("MenuHandler", "getMenuButtonBoundingClientRect(landscape):$rect")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rect
    }
}
