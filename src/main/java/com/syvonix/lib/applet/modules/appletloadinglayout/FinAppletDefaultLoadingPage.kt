package com.syvonix.lib.applet.modules.appletloadinglayout

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.page.view.NavigationBar

/**
 * The SDK's own loading page: a spinner while the applet loads; on failure, a title bar, the reason
 * and a reload button.
 */
class FinAppletDefaultLoadingPage(context: Context) : IFinAppletLoadingPage(context) {

    private val loadingLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
    }

    private val navigationBar = NavigationBar(context)
    private val titleView = TextView(context).apply { textSize = 17f; gravity = Gravity.CENTER }
    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }

    override val failureLayout: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
        addView(navigationBar)
        val body = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(titleView)
            addView(messageView)
            addView(TextView(context).apply {
                id = R.id.btnFailReload
                text = context.getString(R.string.fin_applet_reload)
                gravity = Gravity.CENTER
            })
        }
        addView(body, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    init {
        setBackgroundColor(Color.WHITE)
        addView(loadingLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(failureLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun getLoadingLayout(): View = loadingLayout

    override fun getFailedNavigationBar(): NavigationBar = navigationBar

    override fun onLoadingFailure(title: String, message: String) {
        loadingLayout.visibility = View.GONE
        titleView.text = title
        titleView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        messageView.text = message
        failureLayout.visibility = View.VISIBLE
    }
}
