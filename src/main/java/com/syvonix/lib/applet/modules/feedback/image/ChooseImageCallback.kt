/*
 * Turns the JSON result of a chooseImage call into a list of ChosenImage files for a subclass to
 * use. onSuccess reads the tempFiles array and resolves each entry's path to an absolute local
 * path through the current app config. It marks each file over 10 MB, then passes the list and the
 * isOverChoose flag to deliverFiles. A missing or unusable result goes to failWith instead, and
 * the cancel and activity-launch hooks do nothing.
 */
package com.syvonix.lib.applet.modules.feedback.image

import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

internal abstract class ChooseImageCallback(
    private val context: Context,
    flags: Int
) : ICallback {

    override val event: Event
        get() = Event("chooseImage", JSONObject().toString())

    override fun onSuccess(result: JSONObject?) {
        FLog.d(TAG, "result = $result")
        // A null result, or one without a tempFiles key, fails at once before any file is touched.
        if (result == null || !result.has("tempFiles")) {
            onFail()
            return
        }

        val tempFiles = result.optJSONArray("tempFiles") ?: JSONArray()
        val isOverChoose = result.optBoolean("isOverChoose", false)
        val size = tempFiles.length()
        val files = ArrayList<ChosenImage>(size)

        for (idx in 0 until size) {
            // Entries that are not objects, have no path, or whose path does not resolve are
            // skipped rather than failing the whole call.
            val item = tempFiles.optJSONObject(idx) ?: continue
            if (!item.has("path")) continue
            val absolutePath = FinAppEnv.finContext?.appConfig?.getLocalFileAbsolutePath(context, item.optString("path"))
            if (absolutePath.isNullOrEmpty()) continue
            val file = File(absolutePath)
            // files larger than 10 MB are flagged
            if (file.length() > 10 * 1024 * 1024) {
                files.add(ChosenImage(file, true))
            } else {
                files.add(ChosenImage(file, false))
            }
        }

        // Fails only when every entry was skipped, so one usable image is enough for success.
        if (files.isEmpty()) {
            onFail()
            return
        }

        deliverFiles(files, isOverChoose)
    }

    override fun onFail() {
        failWith(JSONObject())
    }

    override fun onFail(result: JSONObject?) {
        failWith(result ?: JSONObject())
    }

    @Deprecated("Deprecated in Java")
    override fun onCancel(result: JSONObject?) {
    }

    @Deprecated("Deprecated in Java")
    override fun onCancel() {
    }

    override fun startActivity(intent: Intent?) {
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
    }

    abstract fun deliverFiles(files: List<ChosenImage>, showToastAfterVerify: Boolean)

    abstract fun failWith(result: JSONObject)

    companion object {
        private const val TAG = "ChooseImageCallBack"
    }

}
