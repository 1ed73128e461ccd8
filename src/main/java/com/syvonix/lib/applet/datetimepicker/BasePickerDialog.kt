/*
 * A base for picker dialogs. Subclasses supply a layout id and bind their views. The base sets the
 * content, pins the window to the bottom at full width with wrap-content height, and applies that
 * layout again whenever it is told the orientation changed.
 */
package com.syvonix.lib.applet.datetimepicker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.widget.OrientationListenLayout

/** A picker sheet at the bottom of the screen, full width in either orientation. */
abstract class BasePickerDialog(context: Context) :
    Dialog(context, R.style.FinAppletTheme_PickerDialog), OrientationListenLayout.OnOrientationChangedListener {

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set before initViews, because the subclass looks up its views in this
        // layout.
        setContentView(getLayoutId())
        // The bottom sheet layout is applied before the views are bound, so the dialog already has
        // its final size when it first shows.
        fitWindow()
        initViews()
    }

    /**
     * Called by an OrientationListenLayout that a subclass registers this dialog with. The window
     * gets the same bottom, full-width layout again.
     */
    override fun onOrientationChanged(orientation: Int) = fitWindow()

    private fun fitWindow() {
        // The safe call skips the fit when the dialog has no window.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
