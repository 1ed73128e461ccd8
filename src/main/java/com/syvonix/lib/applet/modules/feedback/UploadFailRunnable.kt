/*
 * Handles an image upload failure through an ImageUploadCallback: it dismisses the activity's
 * loading dialog, passes the stored code with an empty message to the callback if one is set, and
 * then shows the upload-failed toast.
 */
package com.syvonix.lib.applet.modules.feedback

import com.syvonix.lib.applet.R

internal class UploadFailRunnable internal constructor(
    private val uploadCallback: ImageUploadCallback
) :
    Runnable {
    override fun run() {
        uploadCallback.activity.dismissLoadingDialog()
        uploadCallback.callback?.onError(uploadCallback.code, "")
        val activity = uploadCallback.activity
        activity.showToast(activity.getString(R.string.fin_applet_fdbk_report_upload_img_fail))
    }

}
