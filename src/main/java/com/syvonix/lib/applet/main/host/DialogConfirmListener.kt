/*
 * On confirm, clears the page's dialog message first and then runs the given callback. The entered
 * content and the flag are ignored.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.apppage.Page
import com.syvonix.lib.applet.widget.AppDialog

internal class DialogConfirmListener(
    private val page: Page,
    private val callback: () -> Unit
) : AppDialog.DialogAction {
    override fun onConfirm(content: String, flag: Boolean) {
        (page as AppPage).clearDialogMessage()
        callback.invoke()
    }
}
