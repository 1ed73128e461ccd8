/*
 * Pads the applet content area with symmetric bars, sized against a 16:9 design ratio, when the
 * screen's aspect ratio is below a threshold. Lifecycle callbacks defer updatePadding to the next
 * global layout. updatePadding reads the app screen size, picks an orientation mode and applies
 * the padding. enterFullScreen and exitFullScreen toggle a flag that forces zero padding. The home
 * activity pads its applet host's content layout, and other activities pad android.R.id.content.
 */
package com.syvonix.lib.applet.hook

import android.content.res.Configuration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.PageManager
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.appScreenHeight
import com.syvonix.lib.applet.modules.ext.appScreenWidth

/**
 * 根据屏幕比例为内容区域设置留白，做自适应
 */
open class FullscreenController(activity: BaseActivity) : NativeWidget(activity) {

    private var fullScreen = false
    private val ratioThreshold = 1.5f
    //16/9
    private val designRatio = 1.7777778F

    /**
     * Read only for FinAppHomeActivity hosts. "auto" and "landscape" are matched by name, and any
     * other value takes the portrait branch.
     */
    private var orientationMode = "auto"

    protected fun setOrientationMode(mode: String) {
        orientationMode = mode
    }

    override fun onInit() {
        super.onInit()
        if(isScreenSquare()) return
        hostActivity().findViewById<ViewGroup>(android.R.id.content)
                .setBackgroundColor(
                        ContextCompat.getColor(hostActivity(), R.color.fin_color_adaptive_resizeable_bg_auto)
                )
    }

    fun enterFullScreen() {
        fullScreen = true
        updatePadding()
    }

    fun exitFullScreen() {
        fullScreen = false
        updatePadding()
    }

    /**
     *  横屏/竖屏通用，对逻辑务必小心处理
     */
    protected fun updatePadding() {
        ///////////////////////////////////////////////////////////////////////////////////////////
        fun applyPadding(left: Int, top: Int, right: Int, bottom: Int) {
            val activity = hostActivity()
            if(activity is FinAppHomeActivity){
                val container = activity.getAppletHost().getContentLayout()
                // setPadding runs only when the values differ. The check compares right against
                // left and bottom against top because callers always pass symmetric values.
                if (container.paddingLeft != left
                        || container.paddingRight != left
                        || container.paddingTop != top
                        || container.paddingBottom != top
                ) {
                    container.setPadding(
                            left, top, right, bottom
                    ) // 这里left=right, top=bottom
                }

            }else{
                val root = hostActivity().findViewById<ViewGroup>(android.R.id.content)
                if (root.paddingLeft != left
                        || root.paddingRight != left
                        || root.paddingTop != top
                        || root.paddingBottom != top
                ) {
                    root.setPadding(
                            left, top, right, bottom
                    ) // 这里left=right, top=bottom
                }

            }
        }
        ///////////////////////////////////////////////////////////////////////////////////////////

        if (fullScreen) {
            applyPadding(0, 0, 0, 0)
            return
        }

        val appScreenW = hostActivity().appScreenWidth()
        val appScreenH = hostActivity().appScreenHeight()
        // Long side over short side for the current orientation. For example, 1920x1080 in
        // landscape gives 1.78, and 1200x1600 in portrait gives 1.33.
        val realRatio =
                if (orientation() == Configuration.ORIENTATION_LANDSCAPE) { // land_screen w/h
                    appScreenW.toFloat() / appScreenH
                } else { // portrait
                    appScreenH.toFloat() / appScreenW
                }

        val realWidth = appScreenW
        val realHeight = appScreenH

        var _left = 0
        var _top = 0
        var _right = 0
        var _bottom = 0

        // Side bar that narrows the width to height/designRatio. For 1200x1600 in portrait this is
        // (1200 - 900) / 2 = 150 px per side. vertical does the same for the height.
        val press = ((realWidth.toFloat() - (realHeight.toFloat() / designRatio)) / 2).toInt()
        val vertical = ((realHeight.toFloat() - (realWidth.toFloat() / designRatio)) / 2).toInt()

        // The home activity uses the mode from setOrientationMode; other activities use
        // PageManager.sharedOrientation.
        val __orientationMode =
                if (hostActivity() is FinAppHomeActivity) {
                    orientationMode
                } else {
                    PageManager.sharedOrientation
                }
        when (__orientationMode) {
            "auto" -> {
                if (orientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    // Only a ratio below 1.5 adds padding. In the 1200x1600 portrait example, 1.33
                    // gives 150 px left and right, while 1080x1920 at 1.78 gets none.
                    if (!(realRatio >= ratioThreshold)) {
                        _top = vertical
                        _bottom = vertical
                    }
                } else { // portrait
                    if (!(realRatio >= ratioThreshold)) {
                        _left = press
                        _right = press
                    }
                }
            }
            "landscape" -> {
                // Pads top and bottom unless the device really is landscape with a ratio of at
                // least 1.5. A portrait device in this mode gets vertical bars, e.g. 1080x1920
                // gives (1920 - 607) / 2 = 656 px.
                if (!(orientation() == Configuration.ORIENTATION_LANDSCAPE && realRatio >= ratioThreshold)) {
                    _top = vertical
                    _bottom = vertical
                }
            }
            else -> {
                // Mirrors the landscape case: left and right padding unless the device is portrait
                // with a ratio of at least 1.5.
                if (!(orientation() == Configuration.ORIENTATION_PORTRAIT && realRatio >= ratioThreshold)) {
                    _left = press
                    _right = press
                }
            }
        }

        applyPadding(_left, _top, _right, _bottom)
    }

    override fun onCreate() {
        // Applies the initial padding through the same deferred path as an orientation change.
        onOrientationChanged(orientation())
    }

    override fun onOrientationChanged(orientation: Int) {
        if(isScreenSquare()) return

        val content = hostActivity().findViewById<ViewGroup>(android.R.id.content)
        // The listener removes itself and then runs updatePadding once, so the padding uses the
        // settled layout size. Each call adds a new one-shot listener.
        content.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updatePadding()
            }
        })
    }

    override fun onSizeChanged(width: Int, height: Int) {
        if(isScreenSquare()) return

        val content = hostActivity().findViewById<ViewGroup>(android.R.id.content)
        content.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updatePadding()
            }
        })
    }

}
