/*
 * A wait dialog drawn only by its layout: the window background is made transparent, and neither
 * the back key nor a touch outside closes it, so the code that shows it must also dismiss it.
 */
package com.syvonix.mop.share.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.syvonix.mop.share.R

/** The wait shown while the share of an applet is being prepared (screenshot, upload, link). */
class ShareAppletLoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_dialog_share_applet_loading)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
