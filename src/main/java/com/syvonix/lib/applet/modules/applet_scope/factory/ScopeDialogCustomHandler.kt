/*
 * A base class that a host subclasses to customize the scope authorization dialog. getInstance
 * builds a subclass by reflection from a class name. The open methods say which dialog parts to
 * hide or supply a replacement view, all defaulting to no change. allow and deny pass the user's
 * choice back through invokers that the module assigns internally.
 */
package com.syvonix.lib.applet.modules.applet_scope.factory

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.log.FLog

/**
 * 自定义授权对话框的处理
 * @see ScopeDialogCustomHandler.getInstance
 */
open class ScopeDialogCustomHandler {

    companion object {
        private const val TAG = "ScopeDialogCustomHandler"
        
        /**
         * 通过完整类名实例化当前类
         * @param className 完整的类名
         */
        @JvmStatic
        fun getInstance(className: String?): ScopeDialogCustomHandler? {
            // Returns null for a null or empty name. It also returns null, after logging, when any
            // exception occurs, such as an unknown class, no accessible no-argument constructor,
            // or a class that is not a ScopeDialogCustomHandler (ClassCastException).
            return try {
                if (!className.isNullOrEmpty()) {
                    val dataClass = Class.forName(className)
                    dataClass.newInstance() as ScopeDialogCustomHandler
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "class $className error")
                null
            }
        }
    }

    /**
     * Both invokers must be assigned by the module before the dialog uses this handler.
     */
    internal lateinit var allowInvoker: (AppletScopeBean.Status?) -> Unit
    internal lateinit var denyInvoker: () -> Unit

    /**
     * 回调给小程序
     */
    @JvmOverloads
    fun allow(status: AppletScopeBean.Status? = null) {
        // If the invoker is not yet set, the call does nothing instead of throwing
        // UninitializedPropertyAccessException.
        if (::allowInvoker.isInitialized) allowInvoker.invoke(status)
    }

    /**
     * 回调给小程序
     */
    fun deny() {
        if (::denyInvoker.isInitialized) denyInvoker.invoke()
    }

    /**
     * 是否隐藏title和description
     */
    open fun isHideTitleAndDescription(context: Context, finAppInfo: FinAppInfo, scope: AppletScopeBean): Boolean = false

    /**
     * 是否隐藏按钮
     */
    open fun isHideButton(context: Context, finAppInfo: FinAppInfo, scope: AppletScopeBean): Boolean = false

    /**
     * 是否隐藏LocationScopeOption
     */
    open fun isHideLocationScopeOption(
        context: Context,
        finAppInfo: FinAppInfo,
        scope: AppletScopeBean
    ): Boolean = false

    /**
     * 是否需要自定义布局
     * @return 自定义布局
     */
    open fun onCustomView(context: Context, finAppInfo: FinAppInfo, scope: AppletScopeBean): View? = null
}
