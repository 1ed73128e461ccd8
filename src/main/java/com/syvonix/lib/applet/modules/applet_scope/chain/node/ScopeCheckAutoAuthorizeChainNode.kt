/*
 * Runs before any dialog is shown. It looks at the request's unanswered in-use location beans and
 * marks them ALLOW_WHEN_USING if the stored background-location answer is an allow. It then either
 * ends the request allowed or passes the partly marked request to the next node.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

/**
 * Location in use is granted with location in the background: a request for the first, made after
 * the user allowed the second, is allowed without asking. When nothing is left to ask, the request
 * ends allowed.
 */
class ScopeCheckAutoAuthorizeChainNode : AbsScopeChainNode() {

    override fun process(param: ScopeRequestChainParam) {
        val requestScopeList = param.scopeRequest.requestScopeList
        // Only unanswered in-use location beans qualify, so a bean that is already ALLOW or
        // DISALLOW keeps its status.
        val pending = requestScopeList.filter { it.status == null && it.isLocationScope }
        if (pending.isNotEmpty()) {
            // Looks for the applet's stored background-location answer in the manager's scope
            // list, and only when there is something to mark.
            val background = param.appletScopeManager.getAppletScopeList(false)
                .firstOrNull { it.isLocationBackgroundScope }
            if (background != null && background.isAllow) {
                // Marks the request's own beans in place, so later nodes see them as allowed and
                // don't ask about them again.
                pending.forEach { it.status = AppletScopeBean.Status.ALLOW_WHEN_USING }
            }
        }
        // An empty list also passes this check, so a request with no scopes ends allowed here.
        if (requestScopeList.all { it.isAllow }) {
            param.chainCallback?.onRequestDone(ScopeRequestChainResult().apply { allow = true })
        } else {
            nextNode?.process(param)
        }
    }
}
