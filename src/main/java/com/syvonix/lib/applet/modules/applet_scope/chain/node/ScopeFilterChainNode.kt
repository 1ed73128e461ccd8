/*
 * Fills each request bean's status from the applet's stored answers before anyone is asked. A bean
 * is cleared to null instead when the request asks always or the privacy settings list the scope
 * as always-request. It then decides: any DISALLOW ends the request refused, all allowed ends it
 * allowed, and otherwise the next node gets the partly filled request. Privacy settings come from
 * the store only for applets that are not offline.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import android.app.Application
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

/**
 * Takes the user's stored answers: a scope answered before keeps that answer, unless the request
 * or the applet's privacy settings say to ask it every time. A refused scope ends the request
 * (refused) without asking; when every scope is allowed the request ends allowed.
 */
class ScopeFilterChainNode : AbsScopeChainNode() {

    override fun process(param: ScopeRequestChainParam) {
        val manager = param.appletScopeManager
        // An offline applet has no store privacy settings, so null is passed to the manager in
        // their place.
        val privacySetting = if (param.finAppInfo.isOfflineApplet) {
            null
        } else {
            StoreManager.getOrCreateInstance(param.activity.applicationContext as Application)
                .privacySettingStore.getById(param.finAppInfo.appId.orEmpty())
        }
        // Only the always-request list is used here; the ask-once list in the returned status is
        // ignored.
        val alwaysRequestScopes = manager.getPrivacyRequestScopeStatus(param.scopeRequest, privacySetting).alwaysRequestScopes
        val stored = manager.getAppletScopeList(false)
        val requestScopeList = param.scopeRequest.requestScopeList
        requestScopeList.forEach { bean ->
            if (bean.status == AppletScopeBean.Status.DISALLOW) {
                return@forEach
            }
            val askAgain = param.scopeRequest.isAlwaysRequest || alwaysRequestScopes.contains(bean.scope)
            // Asking again clears the status to null so the dialog node asks; a scope with no
            // stored answer also ends up null, as on the first use of scope.camera.
            bean.status = if (askAgain) null else stored.firstOrNull { it.scope == bean.scope }?.status
        }
        when {
            // Refusal is checked before all-allowed; for example, one DISALLOW and one ALLOW ends
            // the request refused.
            requestScopeList.any { it.status == AppletScopeBean.Status.DISALLOW } -> done(param, false)
            requestScopeList.all { it.isAllow } -> done(param, true)
            else -> nextNode?.process(param)
        }
    }

    private fun done(param: ScopeRequestChainParam, allow: Boolean) {
        // Sets both the shared param and the result, so code that reads param.allow sees the same
        // answer as the callback.
        param.allow = allow
        param.chainCallback?.onRequestDone(ScopeRequestChainResult().apply { this.allow = allow })
    }
}
