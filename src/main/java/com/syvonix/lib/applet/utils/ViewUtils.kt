package com.syvonix.lib.applet.utils

import android.view.View
import android.view.ViewGroup

/**
 * View tree helpers.
 */
object ViewUtils {

    /** The view's parent when it is a ViewGroup, else null. */
    @JvmStatic
    fun getParentView(view: View?): ViewGroup? = view?.parent as? ViewGroup

    /** Same as getParentView: the parent group that touch interception is asked of. */
    @JvmStatic
    fun findParent(view: View?): ViewGroup? = getParentView(view)
}
