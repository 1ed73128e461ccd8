/*
 * Copies an applet's local image into the device's DCIM/Camera folder. The params must hold a
 * filePath that resolves through the app config to an existing local file, and that file's mime
 * type must start with "image/". Every other case fails, as does a failed save, and success
 * reports a null result.
 */
package com.syvonix.lib.applet.api.audio

import android.net.Uri
import android.os.Environment

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.modules.ext.StringUtils
import com.syvonix.lib.applet.utils.FileSaveUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.MediaType

import java.io.File

import org.json.JSONObject

internal class SaveAlbumTask(
    private val imageModuleHandler: ImageModuleHandler,
    private val params: JSONObject,
    private val callback: ICallback
) : Function0<Unit> {
    override fun invoke() {
        if (params.isEmpty()) {
            callback.onFail()
            return
        }
        val filePath: String? = params.optString("filePath")
        if (filePath.isNullOrBlank()) {
            callback.onFail()
            return
        }
        val activity = imageModuleHandler.activity
        val localFile: File? = imageModuleHandler.appConfig.getLocalFile(activity, filePath)
        if (localFile == null || !localFile.exists()) {
            callback.onFail()
            return
        }

        val mimeType = FileUtils2.getMimeType(localFile.path)
        if (!mimeType.isNullOrBlank() && mimeType.startsWith("image/")) {
            // The Camera subfolder under the public DCIM directory is created when it is absent,
            // before anything is saved into it.
            val publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val file = File(publicDirectory, "/Camera")
            if (!file.exists()) {
                file.mkdirs()
            }
            // 目标文件名
            val fileName = System.currentTimeMillis().toString() + "." + StringUtils.getFileExtension(filePath)
            // The file name is the current time in milliseconds plus the source path's extension,
            // so a time of 12345 and a .png path give 12345.png. A null from FileSaveUtils means
            // the save failed.
            val targetFile = FileSaveUtils.saveFile(
                localFile,
                activity,
                MediaType.IMAGE,
                fileName,
                Environment.DIRECTORY_DCIM,
                "Camera"
            )
            if (targetFile != null) {
                callback.onSuccess(null)
            } else {
                callback.onFail()
            }
        } else {
            callback.onFail()
        }
    }

}
