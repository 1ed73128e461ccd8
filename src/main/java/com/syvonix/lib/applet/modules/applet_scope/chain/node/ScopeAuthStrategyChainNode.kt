/*
 * A chain node that, when the configured strategy forbids undescribed permissions, marks each
 * requested scope DISALLOW unless it has a description in the applet's app JSON "permission"
 * object or in the stored privacy setting. process reads the strategy from the app config. For
 * non-offline applets it also loads the privacy setting from StoreManager before calling
 * getNotForbiddenScope. If no scope survives, the chain ends with allow set to false. Otherwise,
 * and for any other strategy, control passes to nextNode. Statuses are changed in place on the
 * request's scope beans, so later nodes see them.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult
import com.syvonix.lib.applet.modules.ext.isNullOrEmpty
import com.syvonix.lib.applet.rest.model.PrivacySetting
import org.json.JSONObject

/**
 * 权限描述策略节点, 当设置标记不展示权限描述时，若配置了隐私协议则会使用隐私协议内容 <br> 若隐私协议也未配置，小程序不允许使用
 * 有声明的权限
 */
class ScopeAuthStrategyChainNode : AbsScopeChainNode() {

    companion object {
        private const val TAG = "ScopeAuthStrategyChainNode"

        /**
         * Marks scopes without any description as DISALLOW, then returns every scope whose status
         * is not DISALLOW. Example: request [A, B], the app JSON describes only A, and there is no
         * privacy setting, so B is marked and [A] is returned. Scopes that were already DISALLOW
         * before the call are excluded too.
         */
        fun getNotForbiddenScope(
            context: Context,
            scopeRequest: ScopeRequest,
            privacySetting: PrivacySetting?,
            appJson: String?
        ): ArrayList<AppletScopeBean> {
            val notForbiddenScope = ArrayList<AppletScopeBean>()
            val requestScopeList = scopeRequest.requestScopeList
            // The JSONObject constructor throws JSONException on malformed text, and nothing here
            // catches it.
            val appJsonObj = if (appJson == null) null else JSONObject(appJson)
            val permissions = appJsonObj?.optJSONObject("permission")
            // With no privacy setting and no permission object, every scope is disallowed and an
            // empty list is returned.
            if (privacySetting == null && isNullOrEmpty(permissions)) {
                // 未配置描述不允许使用
                requestScopeList.forEach { it.status = AppletScopeBean.Status.DISALLOW }
                return notForbiddenScope
            }
            requestScopeList.forEach {
                val scope = it.scope
                val scopeKey = AppletScopeBean.scopeToPermissionId(scope)
                // 优先使用 appJson 中的描述，没有时再取隐私设置中的描述
                val description = permissions?.optJSONObject(scope)?.optString("desc")
                // The privacy setting is queried only when the app JSON description is null or
                // empty.
                val privacyDescription = if (description.isNullOrEmpty()) {
                    privacySetting?.getPrivacyPermissionShowDesc(context, scopeKey)
                } else {
                    null
                }
                if (description.isNullOrEmpty() && privacyDescription.isNullOrEmpty()) {
                    it.status = AppletScopeBean.Status.DISALLOW
                }
            }
            requestScopeList.forEach {
                if (it.status != AppletScopeBean.Status.DISALLOW) {
                    notForbiddenScope.add(it)
                }
            }
            return notForbiddenScope
        }

        /**
         * Only the value 2 selects the forbidding path.
         */
        fun isForbiddenStrategy(authDescStrategy: Int): Boolean {
            return authDescStrategy == 2
        }
    }

    override fun process(param: ScopeRequestChainParam) {
        if (isForbiddenStrategy(param.finAppConfig.authDescStrategy)) {
            // Offline applets get no privacy setting, so only app JSON descriptions can keep their
            // scopes.
            val privacySetting = if (param.finAppInfo.isOfflineApplet) {
                null
            } else {
                StoreManager.getOrCreateInstance(param.activity.applicationContext as Application)
                    .privacySettingStore.getById(param.finAppInfo.appId.orEmpty())
            }
            val notForbiddenScope =
                getNotForbiddenScope(
                    param.activity,
                    param.scopeRequest,
                    privacySetting,
                    param.finAppInfo.appJson
                )
            // An empty list ends the chain here, and nextNode is not called.
            if (notForbiddenScope.isEmpty()) {
                disAllowAll(param)
            } else {
                nextNode?.process(param)
            }
        } else { // 设置标记展示权限描述
            nextNode?.process(param)
        }
    }

    private fun disAllowAll(param: ScopeRequestChainParam) {
        // If chainCallback is null, no result is delivered at all.
        param.chainCallback?.onRequestDone(ScopeRequestChainResult().apply { allow = false })
    }
}
