/*
 * Chains the picture uploads one by one: each success adds the tile with its returned id and
 * starts files[index + 1]. The last success closes the dialog, and callback gets only that last
 * id. Everything touching the screen is run on the UI thread.
 */
package com.syvonix.lib.applet.modules.feedback

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.netdisk.UploadResponse
import java.io.File

/**
 * The answer to the upload of files[index]: the picture joins the form with its uploaded id, then
 * the next file is sent; after the last one the loading dialog closes. A failure stops the chain
 * (UploadFailRunnable).
 */
internal class ImageUploadCallback(
    val activity: FeedBackSubmitActivity,
    private val index: Int,
    private val files: List<File>,
    val callback: FinCallback<String>?,
    private val file: File
) : FinSimpleCallback<UploadResponse>() {

    /** The error code of the failed upload. */
    var code: Int = 0

    override fun onSuccess(result: UploadResponse) {
        activity.runOnUiThread {
            activity.addUploadedImage(FeedBackImageItem(file.absolutePath, result.id))
            // Example: with three files, index 0 and 1 start the next upload; at index 2, 3 < 3 is
            // false, so the chain ends here.
            if (index + 1 < files.size) {
                activity.uploadFile(files, index + 1, callback)
            } else {
                activity.dismissLoadingDialog()
                callback?.onSuccess(result.id)
            }
        }
    }

    override fun onError(code: Int, error: String?) {
        // The code is stored on this callback first, because the callback itself is what
        // UploadFailRunnable is handed.
        this.code = code
        activity.runOnUiThread(UploadFailRunnable(this))
    }
}
