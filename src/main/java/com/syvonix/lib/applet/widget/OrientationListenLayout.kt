/*
 * Remembers the orientation seen at construction and reports through its listener each time a
 * configuration change brings a different one.
 */
package com.syvonix.lib.applet.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout

/** The root of the SDK's dialogs: tells its listener when the screen turns. */
class OrientationListenLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface OnOrientationChangedListener {
        fun onOrientationChanged(orientation: Int)
    }

    private var listener: OnOrientationChangedListener? = null
    /**
     * Starts from the context's orientation, so the first change is measured against it.
     */
    private var orientation = context.resources.configuration.orientation

    fun setOnOrientationChangedListener(listener: OnOrientationChangedListener?) {
        this.listener = listener
    }

    /**
     * A view hears this only when its activity handles the configuration change itself instead of
     * being recreated; changes that keep the same orientation are ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation
            listener?.onOrientationChanged(orientation)
        }
    }
}
