/*
 * Collects the scopes for one request, without duplicates, and carries an always-ask flag. The
 * chain nodes then set each bean's status in place on these same beans.
 */
package com.syvonix.lib.applet.modules.applet_scope

import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean

/**
 * The scopes one API call needs the user to allow; each node of the request chain reads and marks
 * them.
 */
class ScopeRequest {

    /**
     * The beans in this list are the ones the nodes mark, so their statuses are the request's
     * answers.
     */
    val requestScopeList: MutableList<AppletScopeBean> = ArrayList()

    /** Asked again every time, even when allowed before. */
    var isAlwaysRequest: Boolean = false
        /**
         * The flag can be changed only through setAlwaysRequest.
         */
        private set

    /** Adds a scope the SDK knows (an unknown one is ignored). */
    fun addScope(scope: String) {
        // An unknown scope gives no bean, so the request simply leaves it out; for example,
        // "scope.foo" adds nothing.
        AppletScopeBean.getBean(scope)?.let { addScope(it) }
    }

    fun addScope(bean: AppletScopeBean) {
        // Duplicates are judged by scope name, so the first bean added for a scope stays, along
        // with its status.
        if (requestScopeList.none { it.scope == bean.scope }) {
            requestScopeList.add(bean)
        }
    }

    fun setAlwaysRequest(alwaysRequest: Boolean) {
        isAlwaysRequest = alwaysRequest
    }
}
