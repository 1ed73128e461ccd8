/*
 * Adds an app-supplied watermark view over an applet screen when AppConfig enables it and
 * FinAppConfig names a factory class. The factory is created by reflection and builds a full-size
 * view. That view is attached either to the host's own container, when the host is a component, or
 * to the activity's content view. Any exception along the way is caught and printed, so a failure
 * leaves the screen without a watermark.
 */
package com.syvonix.lib.applet.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.IFinWatermarkFactory
import com.syvonix.lib.applet.main.host.Host

object WatermarkHelper {

    fun addWatermark(
        host: Host?,
        activity: Activity,
        finAppInfo: FinAppInfo,
        finAppConfig: FinAppConfig,
        appConfig: AppConfig
    ) {
        if (appConfig.enableWatermark) {
            try {
                // Without a factory class name, the method returns and no watermark is added.
                val factoryClass = finAppConfig.watermarkFactoryClass ?: return
                // The named class needs a public no-argument constructor and must implement
                // IFinWatermarkFactory. Otherwise the exception is caught below.
                val factory = Class.forName(factoryClass).newInstance() as IFinWatermarkFactory
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val watermarkView: View = factory.createWatermarkView(
                    activity,
                    params,
                    finAppInfo,
                    appConfig.watermarkExtra
                )
                val isComponent = host?.isComponent() == true
                //如果Host是组件直接添加到container,否则 找到系统根布局
                val container: ViewGroup = if (isComponent) {
                    host!!.container
                } else {
                    activity.findViewById(android.R.id.content)
                }
                // Adding the view is deferred onto the container's message queue instead of being
                // done inside the current call.
                container.post(
                    WatermarkAttachTask(
                        container = container,
                        targetView = watermarkView,
                        params = params,
                        recoverClearMode = isComponent
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal class WatermarkAttachTask(
        private val container: ViewGroup,
        private val targetView: View,
        private val params: ViewGroup.LayoutParams?,
        private val recoverClearMode: Boolean
    ) : Runnable {

        override fun run() {
            // The view is added with the same MATCH_PARENT params the factory received, so it
            // covers the whole container.
            container.addView(targetView, params)
        }

    }

}
