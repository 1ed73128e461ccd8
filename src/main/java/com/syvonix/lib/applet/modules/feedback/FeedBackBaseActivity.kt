/*
 * Tracks every live feedback screen in one static list so the whole flow can be finished together.
 */
package com.syvonix.lib.applet.modules.feedback

import android.app.Activity
import android.os.Bundle
import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * The base of the feedback screens (type list, submit, result...): they form one flow, which
 * [finishAll] closes as a whole once a report is sent.
 */
abstract class FeedBackBaseActivity : BaseActivity() {

    companion object {
        /**
         * Holds strong references. onCreate adds to it, and onDestroy or finishAll empties it. It
         * has no lock.
         */
        private val openActivities = ArrayList<Activity>()

        /** Closes every open screen of the feedback flow. */
        @JvmStatic
        fun finishAll() {
            // A copy is walked so removals during finish() can't disturb the loop. clear then
            // drops every entry at once, before their onDestroy calls arrive.
            ArrayList(openActivities).forEach { it.finish() }
            openActivities.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openActivities.add(this)
    }

    override fun onDestroy() {
        // Removing an activity that finishAll already cleared does nothing.
        openActivities.remove(this)
        super.onDestroy()
    }
}
