package com.syvonix.lib.applet.modules.feedback.bridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * The feedback screen's way to chooseImage: it opens the system album, and turns the pictures that
 * come back to the screen into the applet's temp files ({"tempFiles": [{"path": "finfile://..."}],
 * "isOverChoose"}), as the chooseImage API answers.
 */
internal class FeedBackBridge(
    private val activity: FragmentActivity,
    private val finContext: FinContext,
    appConfig: AppConfig
) {

    private val tempDirProvider = AppletTempDirProvider.createByAppConfig(activity, appConfig)
    private var maxCount = 0

    fun chooseImage(event: String, param: JSONObject, callback: AppletApi.Callback) {
        maxCount = param.optInt("count", 9)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
        callback.startActivityForResult(intent, REQUEST_ALBUM)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?) {
        if (requestCode != REQUEST_ALBUM || callback == null) {
            return
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onFail()
            return
        }
        val uris = data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } }
            ?: listOfNotNull(data.data)
        val tempFiles = JSONArray()
        for (uri in if (maxCount > 0) uris.take(maxCount) else uris) {
            val file = copyToTemp(uri) ?: continue
            tempFiles.put(JSONObject().put("path", "finfile://${file.name}").put("size", file.length()))
        }
        callback.onSuccess(
            JSONObject().put("tempFiles", tempFiles).put("isOverChoose", maxCount in 1 until uris.size)
        )
    }

    private fun copyToTemp(uri: Uri): File? = try {
        val suffix = uri.lastPathSegment?.substringAfterLast('.', "")?.let { if (it.isEmpty()) "" else ".$it" }.orEmpty()
        val file = File(tempDirProvider.getDirForWrite(), "tmp_${UUID.randomUUID()}$suffix")
        activity.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
            file
        }
    } catch (e: Exception) {
        FLog.e(TAG, "copy $uri failed", e)
        null
    }

    companion object {
        private const val TAG = "FeedBackBridge"
        private const val REQUEST_ALBUM = 1017
    }
}
