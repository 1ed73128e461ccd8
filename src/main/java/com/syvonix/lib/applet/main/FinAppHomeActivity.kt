/*
 * The activity an applet runs in. onCreate reads FinAppInfo JSON from the intent and publishes the
 * config and this activity to FinAppEnv. It then inflates the capsule container and creates the
 * AppHost that runs the launch. Later callbacks pass to the host: results, back presses via its
 * page manager, and destroy. A new intent for the same applet triggers a hot restart; one for
 * another applet is started separately.
 */
package com.syvonix.lib.applet.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.appletloadinglayout.FinAppletDefaultLoadingPage
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.LocalAppletService
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog

/**
 * The screen an applet runs in. The intent carries the applet's info as JSON; the screen builds an
 * [AppHost] for it, which loads and opens the applet.
 */
open class FinAppHomeActivity : BaseActivity() {

    /**
     * Set in onCreate and null before that, or when the intent had no valid info.
     */
    private var appHost: AppHost? = null

    /**
     * getAppHost, getHost and getAppletHost are alternate accessors for the same host; the last
     * one throws when the host is null.
     */
    fun getAppHost(): AppHost? = appHost

    fun getHost(): AppHost? = appHost

    /**
     * Throws before onCreate has created the host.
     */
    fun getAppletHost(): AppHost = getFinAppletContainerController()

    /** The host that runs this screen's applet (it is made as the screen is created). */
    fun getFinAppletContainerController(): AppHost =
        appHost ?: throw IllegalStateException("the applet screen has no host yet")

    /**
     * Before the host exists, this falls back to the intent extra, or "" when the extra is absent.
     */
    val appId: String
        get() = appHost?.appId ?: intent.getStringExtra(EXTRA_APP_ID).orEmpty()

    /**
     * The order matters. The environment and the activity slot are set and the container view is
     * inflated before the AppHost is built, because host.onCreate may lay out the screen via
     * setContentView(null).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = readFinAppInfo(intent)
        // Missing or unparsable info ends the screen before any host exists.
        if (info == null) {
            FLog.e(TAG, "no applet info in the intent")
            finish()
            return
        }
        // The applet process takes its config from the SDK set up by the host app.
        FinAppClient.getFinAppConfig()?.let { FinAppEnv.setup(it) }
        // This activity now counts as the open applet for FinAppEnv; onDestroy clears it only if
        // it still points here.
        FinAppEnv.appletActivity = this
        // Inflated without a parent, so the layout's root layout params are not applied.
        contentView = layoutInflater.inflate(R.layout.fin_applet_layout_container, null)
        pendingLoadingPage = FinAppletDefaultLoadingPage(this)
        // savedInstanceState being non-null is passed to the host as a recreate flag.
        val host = AppHost(this, info, true, false, null, null)
        appHost = host
        host.onCreate(savedInstanceState != null)
    }

    /** The applet's layout (capsule frame), made before the launch lays the screen out. */
    private var contentView: View? = null

    fun getContentView(): View? = contentView

    /** [view] null: the screen shows the applet's layout made for it. */
    override fun setContentView(view: View?) {
        // Falls back to the inflated applet layout, which may itself still be null before
        // onCreate.
        super.setContentView(view ?: contentView)
    }

    /** The loading page made with the screen, until the launch takes it. */
    private var pendingLoadingPage: IFinAppletLoadingPage? = null

    fun getLoadingPage(): IFinAppletLoadingPage? = pendingLoadingPage

    fun setPendingLoadingPage(page: IFinAppletLoadingPage?) {
        pendingLoadingPage = page
    }

    /** The screen is created (its views can be made now). */
    fun isReady(): Boolean = contentView != null

    /** A floating applet window takes the place and size its config gives. */
    fun configFloatWindow(root: ViewGroup) {
        // Nothing happens without a float window config or when floatMode is off.
        val config = FinAppEnv.finAppConfig.uiConfig?.floatWindowConfig ?: return
        if (!config.floatMode) return
        // Top-start gravity makes x and y offsets from the window's top-left corner.
        window.setGravity(Gravity.TOP or Gravity.START)
        window.attributes = window.attributes.also {
            it.x = config.x
            it.y = config.y
            it.width = config.width
            it.height = config.height
        }
    }

    /**
     * The applet of this screen is started again (startApplet while it runs): a hot start, at the
     * new start params. Another applet gets a screen of its own.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val host = appHost ?: return
        val info = readFinAppInfo(intent) ?: return
        // A different applet is launched with a copy of the intent that keeps every flag except
        // FLAG_ACTIVITY_SINGLE_TOP.
        if (info.appId != host.appId) {
            startActivity(Intent(intent).setFlags(intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP.inv()))
            return
        }
        // getIntent then returns the new intent, including for the appId fallback.
        setIntent(intent)
        // The new start params are stored before the restart so the hot start uses them.
        host.finAppInfo.startParams = info.startParams
        // The restart runs as the router's hot-start transition.
        host.stateMachine().router.moveToHotStartState { host.restartApplet(host.appId, null, null) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the host only after the base class has seen them.
        appHost?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        appHost?.let {
            // isFinishing separates a real close from a configuration-change destroy; only a real
            // close tells the host it is finishing, and this happens before its onDestroy.
            if (isFinishing) {
                it.onActivityFinishing()
            }
            it.onDestroy()
        }
        // Another applet screen may already have taken the slot; only this activity's own entry is
        // cleared.
        if (FinAppEnv.appletActivity === this) {
            FinAppEnv.appletActivity = null
        }
        super.onDestroy()
    }

    /** A back press goes to the applet's page stack; on its first page it ends the screen. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Null or false from the page manager falls through to the default back, which ends the
        // screen.
        if (appHost?.getPageManager()?.onBackPressed() != true) super.onBackPressed()
    }

    companion object {
        private const val TAG = "FinAppHomeActivity"
        const val EXTRA_APP_ID = "EXTRA_APP_ID"
        const val EXTRA_FIN_APP_INFO = "EXTRA_FIN_APP_INFO"

        /** The intent that opens the applet of [finAppInfo]. */
        @JvmStatic
        fun createIntent(context: Context, finAppInfo: FinAppInfo): Intent =
            Intent(context, FinAppHomeActivity::class.java)
                .putExtra(EXTRA_APP_ID, finAppInfo.appId)
                .putExtra(EXTRA_FIN_APP_INFO, gSon.toJson(finAppInfo))
                .putExtra("sessionId", LocalAppletService.SESSION_ID)

        /**
         * Returns null when the extra is missing or the JSON cannot be parsed; parse failures are
         * logged.
         */
        private fun readFinAppInfo(intent: Intent): FinAppInfo? =
            intent.getStringExtra(EXTRA_FIN_APP_INFO)?.let {
                try {
                    gSon.fromJson(it, FinAppInfo::class.java)
                } catch (e: Exception) {
                    FLog.e(TAG, "bad applet info", e)
                    null
                }
            }
    }
}
