/*
 * A click listener that dismisses the given dialog when any view it is attached to is clicked.
 */
package com.syvonix.lib.applet.main.host

import android.app.Dialog
import android.view.View

internal class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
