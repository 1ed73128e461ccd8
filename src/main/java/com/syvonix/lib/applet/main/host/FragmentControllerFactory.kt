/*
 * Creates a new FragmentController for the activity captured at construction, once per invocation.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.utils.fragment.FragmentController

internal class FragmentControllerFactory(private val activity: FragmentActivity) : () -> FragmentController {

    override fun invoke(): FragmentController {
        return FragmentController(activity)
    }
}
