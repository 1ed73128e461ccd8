package com.syvonix.lib.applet.modules.appletloadinglayout

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.view.NavigationBar

/**
 * The page shown while an applet loads, and in its place when loading fails. A host app can give
 * its own (FinAppConfig.UIConfig.loadingLayoutCls, a subclass with a public (Context) constructor).
 */
abstract class IFinAppletLoadingPage(context: Context) : FrameLayout(context) {

    /** The part shown while loading. */
    abstract fun getLoadingLayout(): View

    /** The part shown when loading failed (it holds a reload button, id btnFailReload). */
    abstract val failureLayout: View?

    /** The title bar of the failure part. */
    abstract fun getFailedNavigationBar(): NavigationBar

    /** Shows why loading failed. */
    abstract fun onLoadingFailure(title: String, message: String)
}
