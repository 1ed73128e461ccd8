package com.syvonix.lib.applet.main.host

import android.app.ActivityManager
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.Error

/**
 * The host of an applet that has a screen of its own (FinAppHomeActivity): the activity's content
 * frame holds the applet, and closing the applet ends the screen.
 */
class AppHost(
    activity: FragmentActivity,
    finAppInfo: FinAppInfo,
    isNew: Boolean,
    isClassic: Boolean,
    pages: MutableList<String>?,
    error: Error?
) : Host(activity, finAppInfo, isNew, isClassic, pages, error) {

    override fun rootLayout(): ViewGroup = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup

    /**
     * The orientation the applet is shown in: that of its frame once laid out (a floating window
     * can differ from the screen), else the screen's.
     */
    fun getOrientation(): Int {
        val root = rootLayout()
        if (root.width > 0 && root.height > 0) {
            return if (root.width > root.height) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        }
        return activity.resources.configuration.orientation
    }

    /** The recent-apps entry of the screen shows the applet's name. */
    fun updateTaskDescription() {
        val title = finAppInfo.appTitle
        if (!title.isNullOrEmpty()) {
            @Suppress("DEPRECATION")
            activity.setTaskDescription(ActivityManager.TaskDescription(title))
        }
    }

    /** The screen is started again with the same applet, at [path] with [query] when given. */
    override fun restartApplet(appId: String?, path: String?, query: String?) {
        val info = finAppInfo
        if (path != null) {
            info.startParams = FinAppInfo.StartParams(pageURL = path, launchParams = query)
        }
        val intent = FinAppHomeActivity.createIntent(activity, info)
        activity.finish()
        activity.startActivity(intent)
    }
}
