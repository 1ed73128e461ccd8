/*
 * Walks the beans that are still unanswered, one at a time. ask shows a dialog for the bean at the
 * current index, and that dialog's callback records the answer and calls ask with the next index,
 * so dialogs never overlap within one request. Callbacks wait in a shared static map, keyed by
 * applet and scope, which the dialog also receives; this way concurrent requests for the same
 * scope share one dialog. When the index passes the end, done decides from every bean, including
 * those earlier nodes already answered. With enablePreRequest, the host's pre-request has to
 * succeed first.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletScopeRequestCallback
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeDialog
import com.syvonix.lib.applet.sdk.api.IScopeStatusChangeHandler

/**
 * Asks the user, one scope dialog after the other, for the scopes not yet answered (after the
 * host's outside authentication of them when [enablePreRequest]). A request for a scope whose
 * dialog is already open waits on that dialog. The request is allowed when every scope is.
 */
class ScopeRequestChainNode : AbsScopeChainNode() {

    /**
     * False by default; when true, the host's pre-request must succeed before any dialog is shown.
     */
    var enablePreRequest: Boolean = false

    override fun process(param: ScopeRequestChainParam) {
        // Beans answered by earlier nodes are left out; when none are left, the request ends at
        // once on those earlier answers.
        val pending = param.scopeRequest.requestScopeList.filter { it.status == null }
        if (pending.isEmpty()) {
            done(param)
            return
        }
        if (enablePreRequest) {
            // Strips "scope." from each pending scope to name it for the host; for example,
            // "scope.record" becomes "record".
            val auths = pending.map { AppletScopeBean.scopeToPermissionId(it.scope) }.toTypedArray()
            param.appletScopeManager.preRequestAuth(auths) { successful ->
                if (successful) {
                    ask(param, pending, 0)
                } else {
                    // A failed pre-request refuses the whole request without showing any dialog.
                    param.allow = false
                    param.chainCallback?.onRequestDone(ScopeRequestChainResult().apply { allow = false })
                }
            }
        } else {
            ask(param, pending, 0)
        }
    }

    private fun ask(param: ScopeRequestChainParam, pending: List<AppletScopeBean>, index: Int) {
        // Past the last pending bean, every dialog has answered, so the request ends.
        if (index >= pending.size) {
            done(param)
            return
        }
        val bean = pending[index]
        // Ties a dialog to one applet and one scope; for example, appId "a1" with scope.camera
        // gives "a1_scope.camera".
        val key = param.finAppInfo.appId + "_" + bean.scope
        val callback = object : AppletScopeRequestCallback {
            override fun allow(allow: Boolean) {
                // Only an unanswered bean takes the answer. If its status was already set before
                // the callback runs, that status stays, and it is what the host is told.
                if (bean.status == null) {
                    bean.status = if (allow) AppletScopeBean.Status.ALLOW else AppletScopeBean.Status.DISALLOW
                }
                // The host's status handler, if this activity has one, hears every answer,
                // refusals included.
                IScopeStatusChangeHandler.getInstance(param.activity)
                    ?.onScopeStatusChange(param.activity, param.finAppInfo.appId.orEmpty(), bean.scope, bean.status)
                // Moves on to the next bean whatever the answer, so a refusal still lets later
                // dialogs show; the outcome is decided only in done.
                ask(param, pending, index + 1)
            }
        }
        // The map is read and written here only on the UI thread, which keeps the size check
        // together with the add.
        param.activity.runOnUiThread {
            val waiting = requestScopeMap.getOrPut(key) { ArrayList() }
            waiting.add(callback)
            // Only the first waiting callback opens a dialog. Later requests for the same key just
            // join the list, which the dialog receives along with the map and the key.
            if (waiting.size == 1) {
                AppletScopeDialog(
                    param.activity,
                    param.finAppInfo,
                    param.finAppConfig,
                    param.appletScopeManager,
                    requestScopeMap,
                    key,
                    bean
                ).show()
            }
        }
    }

    private fun done(param: ScopeRequestChainParam) {
        // Decides from every bean of the request, not only the ones asked; for example, one stored
        // ALLOW plus one DISALLOW from a dialog ends the request refused.
        val allow = param.scopeRequest.requestScopeList.all { it.isAllow }
        param.allow = allow
        param.chainCallback?.onRequestDone(ScopeRequestChainResult().apply { this.allow = allow })
    }

    /**
     * The map is static, so it spans every request and every node instance in the process, with
     * entries keyed as appId, an underscore, then the scope.
     */
    companion object {
        /** The requests waiting on each open scope dialog, by applet and scope. */
        private val requestScopeMap: MutableMap<String, MutableList<AppletScopeRequestCallback?>> = HashMap()
    }
}
