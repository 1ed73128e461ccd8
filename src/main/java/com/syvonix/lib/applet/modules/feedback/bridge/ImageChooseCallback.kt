/*
 * Maps the base chooser's two outcomes onto the screen's own names: deliverFiles becomes
 * onImagesChosen and failWith becomes onResult. Subclasses implement only these two.
 */
package com.syvonix.lib.applet.modules.feedback.bridge

import android.content.Context
import com.syvonix.lib.applet.modules.feedback.image.ChooseImageCallback
import org.json.JSONObject

/**
 * The feedback screen's side of a chooseImage call: the chosen pictures (and whether more were
 * picked than allowed) arrive in onImagesChosen, a failed pick in onResult.
 */
internal abstract class ImageChooseCallback(context: Context, flags: Int) :
    ChooseImageCallback(context, flags) {

    abstract fun onImagesChosen(files: List<ChosenImage>, overLimit: Boolean)

    abstract fun onResult(result: JSONObject)

    /**
     * The base class's showToastAfterVerify flag is passed through unchanged as overLimit.
     */
    override fun deliverFiles(files: List<ChosenImage>, showToastAfterVerify: Boolean) =
        onImagesChosen(files, showToastAfterVerify)

    override fun failWith(result: JSONObject) = onResult(result)
}
