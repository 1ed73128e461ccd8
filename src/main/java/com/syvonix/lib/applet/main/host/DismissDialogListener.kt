/*
 * A single shared listener that dismisses whichever dialog reports the click, whatever the button.
 * A null dialog is skipped.
 */
package com.syvonix.lib.applet.main.host

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
