/*
 * Base for native widgets of an applet screen: constructing one registers it with FullscreenHelper
 * under its activity, and subclasses override only the empty lifecycle hooks they need.
 */
package com.syvonix.lib.applet.hook

import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.appScreenHeight
import com.syvonix.lib.applet.modules.ext.appScreenWidth
import com.syvonix.lib.applet.nativewidget.helper.FullscreenHelper

/**
 * A native part of an applet screen that follows the screen's life (init, create, orientation and
 * size changes). A widget is found again by its screen through [FullscreenHelper].
 */
abstract class NativeWidget(private val activity: BaseActivity) {

    init {
        // Runs in the base class's init, before any subclass property is initialized, so the
        // widget is registered while the subclass is still being built.
        FullscreenHelper.register(activity, this)
    }

    fun hostActivity(): BaseActivity = activity

    fun orientation(): Int = activity.resources.configuration.orientation

    /** A square screen has no long side to adapt to. */
    fun isScreenSquare(): Boolean = activity.appScreenWidth() == activity.appScreenHeight()

    open fun onInit() {}

    open fun onCreate() {}

    open fun onOrientationChanged(orientation: Int) {}

    open fun onSizeChanged(width: Int, height: Int) {}
}
