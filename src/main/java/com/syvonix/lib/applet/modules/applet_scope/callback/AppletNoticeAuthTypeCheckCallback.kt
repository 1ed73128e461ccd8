/*
 * A single-method listener that receives the changed channel's TemplateChannelAuthInfo each time
 * the switch changes.
 */
package com.syvonix.lib.applet.modules.applet_scope.callback

import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo

/** Told when the user switches a notice channel on or off. */
interface AppletNoticeAuthTypeCheckCallback {
    fun onCheckChanged(bean: TemplateChannelAuthInfo)
}
