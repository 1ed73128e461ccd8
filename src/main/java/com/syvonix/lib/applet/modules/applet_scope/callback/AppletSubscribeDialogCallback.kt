/*
 * A single-method listener that receives the whole template list in one call, not one call per
 * template.
 */
package com.syvonix.lib.applet.modules.applet_scope.callback

import com.syvonix.lib.applet.rest.model.TemplateInfo

/** Told when the subscribe-message dialog closes, with the templates and the user's answer on each. */
interface AppletSubscribeDialogCallback {
    fun onComplete(tmplList: List<TemplateInfo>)
}
