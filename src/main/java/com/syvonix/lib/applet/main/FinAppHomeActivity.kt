package com.syvonix.lib.applet.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog

/**
 * The screen an applet runs in. The intent carries the applet's info as JSON; the screen builds an
 * [AppHost] for it, which loads and opens the applet.
 */
open class FinAppHomeActivity : BaseActivity() {

    private var appHost: AppHost? = null

    fun getAppHost(): AppHost? = appHost

    fun getHost(): AppHost? = appHost

    fun getAppletHost(): AppHost = getFinAppletContainerController()

    /** The host that runs this screen's applet (it is made as the screen is created). */
    fun getFinAppletContainerController(): AppHost =
        appHost ?: throw IllegalStateException("the applet screen has no host yet")

    val appId: String
        get() = appHost?.appId ?: intent.getStringExtra(EXTRA_APP_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = readFinAppInfo(intent)
        if (info == null) {
            FLog.e(TAG, "no applet info in the intent")
            finish()
            return
        }
        // The applet process takes its config from the SDK set up by the host app.
        FinAppClient.getFinAppConfig()?.let { FinAppEnv.setup(it) }
        FinAppEnv.appletActivity = this
        val host = AppHost(this, info, true, false, null, null)
        appHost = host
        host.onCreate(savedInstanceState != null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        appHost?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        appHost?.let {
            if (isFinishing) {
                it.onActivityFinishing()
            }
            it.onDestroy()
        }
        if (FinAppEnv.appletActivity === this) {
            FinAppEnv.appletActivity = null
        }
        super.onDestroy()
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
