/*
 * Keeps one native widget per activity in a map with weak keys, so an entry goes once its activity
 * is collected. A lookup through a host finds the widget by that host's activity.
 */
package com.syvonix.lib.applet.nativewidget.helper

import android.app.Activity
import com.syvonix.lib.applet.hook.NativeWidget
import com.syvonix.lib.applet.main.host.Host
import java.util.WeakHashMap

/** Finds the native widget (e.g. the screen's FullscreenController) made for an applet's screen. */
object FullscreenHelper {

    private val widgets = WeakHashMap<Activity, NativeWidget>()

    fun register(activity: Activity, widget: NativeWidget) {
        widgets[activity] = widget
    }

    fun getNativeWidget(host: Host): NativeWidget? = widgets[host.activity]
}
