/*
 * Lets the host open an applet, find the one now running, and turn text into a token. startApplet
 * builds the applet's info from the client's config and starts its home screen. The running-applet
 * lookup reads the screen kept in FinAppEnv and returns null when that screen is missing, of
 * another type, or shows a different appId. The token is the SHA-256 of the UTF-8 text as 64
 * lowercase hex digits.
 */
package com.syvonix.lib.applet.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import java.security.MessageDigest

/**
 * The host's handle on applets: opening one, and the user token reported with events.
 */
class AppletApiManager internal constructor() {

    /**
     * Opens the applet [appId] of the SDK's first store in its own screen, at the page of
     * [startParams] when given (else at the applet's entry page).
     */
    @JvmOverloads
    fun startApplet(context: Context, appId: String, startParams: FinAppInfo.StartParams? = null) {
        // Throws until the client has been initialized.
        val config = FinAppClient.finAppConfig ?: throw IllegalStateException("FinAppClient is not initialized")
        // Always the release type, using the first store config, or a default one when none is
        // set.
        val info = FinAppInfo(appId = appId, appType = com.syvonix.lib.applet.modules.store.FinAppletType.RELEASE.value, finStoreConfig = config.finStoreConfigs.firstOrNull() ?: FinStoreConfig())
        info.startParams = startParams
        info.startTime = System.currentTimeMillis()
        val intent = FinAppHomeActivity.createIntent(context, info)
        // The applet's screen, when it is on top, takes the start as a hot start.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // A context that is not an Activity needs NEW_TASK to start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** The info of the applet [appId] if it runs (its screen is open). */
    fun getAppletInfoFromRunning(appId: String?): FinAppInfo? =
        (FinAppEnv.appletActivity as? FinAppHomeActivity)?.getAppHost()?.finAppInfo?.takeIf { it.appId == appId }

    /** The token reported in place of a user id: its SHA-256, hex. */
    fun generateTokenWithOriginText(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
