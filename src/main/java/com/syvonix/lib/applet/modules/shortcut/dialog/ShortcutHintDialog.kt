/*
 * Shows a centered, full-width dialog after a shortcut request, explaining how to find the new
 * desktop shortcut. The hint text embeds the host app's label, and the back button just cancels.
 * The detail button opens a help page under the applet's API server in a web view, then cancels.
 * The root layout reports orientation changes to the dialog, which refreshes the status bar then
 * and again whenever the window gains focus.
 */
package com.syvonix.lib.applet.modules.shortcut.dialog

import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.StatusBarColors
import com.syvonix.lib.applet.main.startWebViewActivity
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import com.syvonix.lib.applet.widget.OrientationListenLayout

class ShortcutHintDialog(context: Context,  private val appInfo: FinAppInfo) : Dialog(context, R.style.FinCommonDialogTheme), OrientationListenLayout.OnOrientationChangedListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_shortcut_hint_dialog)
        initViews()
    }

    /**
     * The orientation argument is not used. The status bar is redrawn with
     * StatusBarColors.current(), null and -1.
     */
    override fun onOrientationChanged(orientation: Int) {
        window?.let { window ->
            window.updateStatusBar(context, StatusBarColors.current(), null, -1)
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let { window ->
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(hasFocus) {
            onOrientationChanged(context.resources.configuration.orientation)
        }
    }

    private fun initViews() {
        val root = findViewById<View>(R.id.root) as OrientationListenLayout
        root.setOnOrientationChangedListener(this)

        val pm = context.packageManager
        // If the package lookup throws NameNotFoundException, the hint falls back to the literal
        // name "App".
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = pm.getApplicationInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val appName =
            if (applicationInfo != null) pm.getApplicationLabel(applicationInfo) else "App"

        val tvContent = findViewById<View>(R.id.tvHintContent) as TextView
        tvContent.text =
            context.getString(R.string.fin_applet_add_to_desktop_hint_content, appName)
        val tvBack = findViewById<View>(R.id.tvBack) as TextView
        tvBack.setOnClickListener {
            cancel()
        }
        val tvDetail = findViewById<View>(R.id.tvDetail) as TextView
        tvDetail.setOnClickListener {
            val apiServer = appInfo.finStoreConfig.apiServer
            // The help page path is appended to the applet's API server. The web view opens with
            // the applet id (empty if null), its isDisableTbs flag and "close", and the dialog is
            // cancelled afterwards.
            val url = "$apiServer/mop/scattered-page/#/save-desktop-error"
            context.startWebViewActivity(
                appInfo.appId.orEmpty(),
                appInfo.isDisableTbs,
                url,
                context.getString(R.string.fin_applet_more_menu_desktop),
                "close"
            )
            cancel()
        }
    }

}
