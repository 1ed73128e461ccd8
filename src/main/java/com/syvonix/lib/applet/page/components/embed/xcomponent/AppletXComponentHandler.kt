/*
 * Defines the base class that a host app extends to supply a native view for an applet's
 * xcomponent element. Subclasses build the view in createXComponent and may override the update,
 * destroy and event-receiving hooks, which only log or detach by default. The embedding client
 * assigns host, xParams and xComponentView right after creating an instance, so
 * sendEventToXComponent and updateXComponentViewLayout throw if called before that. Outgoing
 * events are wrapped as JSON and passed to the service bridge as onXComponentEvent, and layout
 * updates reapply layout params only when the style width or height differs.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.DimenUtils
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/**
 * 小程序xcomponent组件处理器, 通过getFinAppConfig().getAppletXComponentHandlerClass()配置类名, 为null时即不支持
 */
abstract class AppletXComponentHandler {

    companion object {
        private const val TAG = "AppletXComponentHandler"
    }

    internal lateinit var host: Host
    lateinit var xParams: XComponentParams
        internal set
    lateinit var xComponentView: View
        internal set

    /**
     * 根据xParams创建xComponentView
     */
    abstract fun createXComponent(xParams: XComponentParams, activity: Activity): View

    /**
     * 根据参数更新xComponentView
     */
    open fun updateXComponent(xParams: XComponentParams, activity: Activity, xComponent: View) {
        // The default does nothing beyond logging, so the view keeps its original state unless a
        // subclass overrides this.
        FLog.d(TAG, "updateXComponent: xParams = $xParams")
    }

    /**
     * 销毁xComponentView
     */
    open fun destroyXComponent(xParams: XComponentParams, activity: Activity, xComponent: View) {
        (xComponent.parent as? ViewGroup)?.removeView(xComponent)
    }

    /**
     * 接收来自服务的事件
     */
    open fun receiveXComponentEvent(
        eventName: String,
        data: JSONObject,
        id: String,
        callback: (JSONObject) -> Unit
    ) {
        // The default only logs and never calls callback, so a sender waiting on a reply gets
        // nothing unless a subclass overrides this.
        FLog.d(TAG, "receiveXComponentEvent: eventName = $eventName, data = $data, id = $id")
    }

    /**
     * 向服务发送事件
     */
    fun sendEventToXComponent(eventName: String, params: JSONObject, id: String) {
        FLog.d(
            TAG, "sendEventToXComponent: eventName = $eventName, " +
                    "params = $params, id = $id"
        )
        // The payload has the shape {eventName, params, id}, with params nested as an object, and
        // it is serialized to a string before it crosses the bridge.
        val json = JSONObject()
        json.put("eventName", eventName)
        json.put("params", params)
        json.put("id", id)
        host.sendToServiceJSBridge("onXComponentEvent", json.toString())
    }

    internal fun updateXComponentViewLayout(newXParams: XComponentParams) {
        val layoutParams = xComponentView.layoutParams
        var change = false
        // Each dimension is compared against the currently stored xParams, and only the sizes that
        // differ are converted to pixels against the view itself.
        if (xParams.style.width != newXParams.style.width) {
            layoutParams.width =
                DimenUtils.sizeToPxOnView(xComponentView, newXParams.style.width)
            change = true
        }
        if (xParams.style.height != newXParams.style.height) {
            layoutParams.height =
                DimenUtils.sizeToPxOnView(xComponentView, newXParams.style.height)
            change = true
        }
        if (change) {
            FLog.d(
                TAG, "updateXComponentViewLayout: " +
                        "newXParams = $newXParams"
            )
            // Reassigning layoutParams makes the view request a new layout, which changing fields
            // on the existing object alone does not do.
            xComponentView.layoutParams = layoutParams
        }
    }
}
