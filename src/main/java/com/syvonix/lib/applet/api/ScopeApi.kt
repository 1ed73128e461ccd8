/*
 * Shows a permission-scope dialog for the current applet and, when it is closed, saves the scope
 * choices the user made. checkScope and dismiss share one dialog field. dismiss acts only while a
 * dialog created by checkScope is still showing.
 */
package com.syvonix.lib.applet.api

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeCustomDialog
import com.syvonix.lib.applet.modules.log.FLog

abstract class ScopeApi(context: Context) : BaseApi(context) {
    companion object {
        private const val TAG = "ScopeApi"
    }

    /**
     * The constructor context must be a FinAppHomeActivity. The cast runs on first access and
     * throws otherwise.
     */
    private val appId: String by lazy { (context as FinAppHomeActivity).appId }

    private val activity by lazy {
        // Null when the environment has no home activity for this appId, in which case checkScope
        // does nothing.
        FinAppEnv.getAppletActivity(appId) as? FinAppHomeActivity
    }
    private var dialog: AppletScopeCustomDialog? = null

    private val scopeManager by lazy {
        AppletScopeManager(context, appId)
    }

    val finAppInfo: FinAppInfo by lazy {
        FinAppEnv.finAppInfo
    }

    /**
     * 显示授权弹框
     * @params view 传入的View
     */
    fun checkScope(view: View) {
        if (activity == null) {
            FLog.w(TAG, "activity is null")
            return
        }

        // Closes any earlier dialog first, so the field holds at most one.
        dialog?.dismiss()
        dialog = AppletScopeCustomDialog(activity!!.appletContainer(), view).apply {
            show()
        }
    }

    /**
     * 关闭授权弹框
     * @param list 需要更新的bean列表
     */
    fun dismiss(list: List<AppletScopeBean>) {
        dialog?.takeIf { it.isShowing } ?: run {
            FLog.w(TAG, "dismiss when dialog is not showing")
            return
        }

        // 非现有权限作用域的scope
        for (bean in list) {
            FLog.i(TAG, "update ${bean.scope}, status: ${bean.status}")
            // Scopes in INTERNAL_SCOPE_LIST are skipped. Only the others are persisted through the
            // scope manager.
            if (!AppletScopeBean.INTERNAL_SCOPE_LIST.contains(bean.scope)) {
                scopeManager.updateAppletScope(bean)
            }
        }

        dialog?.dismiss()
    }

}
