/*
 * Initializes the applet's configuration from its app.json content, applies the screenshot,
 * watermark and theme settings from it, and then signals the JS bridge ready. Afterwards, an
 * optional handler named in finAppConfig is created by reflection and given the same content.
 */
package com.syvonix.lib.applet.main.launch

import android.view.WindowManager
import com.syvonix.lib.applet.jsbridge.JsBridge
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.sdk.api.IAppJsonHandler
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.utils.WatermarkHelper

class AppInitHandler(host: Host, private val jsEventListener: JsBridge, private val appJsonContent: String?) :
    BaseStartHandler(host) {

    override fun onCreate() {
        super.onCreate()
        initApp()
        try {
            finAppConfig.appJsonHandlerClass?.let {
                val handlerClass = Class.forName(it)
                // Needs a public no-argument constructor; a missing class, failed instantiation or
                // failed cast is caught and printed, so start-up goes on.
                val handler: IAppJsonHandler = handlerClass.newInstance() as IAppJsonHandler
                if (!appJsonContent.isNullOrEmpty()) {
                    handler.onAppJsonInit(finAppInfo, appJsonContent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initApp() {
        runtimeComponent.recordStage("on_service_start", isEnd = false)

        // Runs first because the screenshot, watermark and theme steps all read appConfig.
        appConfig.initConfig(activity, host, appJsonContent)
        updateScreenshotFlag()
        WatermarkHelper.addWatermark(host, activity, finAppInfo, finAppConfig, appConfig)
        ThemeModeUtil.checkSystemThemeModeChange(activity, service, appConfig)

        // finJsBridges is ready
        jsEventListener.onReady()
    }

    private fun updateScreenshotFlag() {
        // Disabling screenshots sets FLAG_SECURE on the window; enabling them clears it.
        if (appConfig.enableScreenShot) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

}
