package com.syvonix.lib.applet.api.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.webkit.MimeTypeMap
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.media.MediaItem
import com.syvonix.lib.applet.network.CertificateUtil
import com.syvonix.lib.applet.service.j2v8.J2V8Engine
import com.syvonix.lib.applet.utils.FileSizeUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.MediaUtils
import com.syvonix.lib.applet.utils.StreamLoadUtil
import com.syvonix.lib.applet.utils.TaskChain
import com.syvonix.lib.applet.utils.ZipUtils
import com.syvonix.lib.applet.widget.AppDialog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.IllegalCharsetNameException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile

/**
 * Serves one applet through its context and host. chooseFile fails at once unless the context is
 * an Activity; the other operations use the context only to resolve directories and start intents.
 */
internal class FileModuleHandler(
    private val context: Context,
    private val host: Host
) {
    /**
     * A single worker thread, so onActivityResult copies picked files one batch at a time and
     * never on the caller's thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Extensions that openDocument accepts, compared after lowercasing. The set is built on first
     * use by the SupportExtensionsProvider initializer.
     */
    private val supportExtensions: Set<String> by lazy(SupportExtensionsProvider)

    /**
     * Fetched from the host on first access. Every path resolution and all three directory
     * providers depend on it, so none of them is built before the first file call.
     */
    private val appConfig by lazy {
        host.getAppConfig()
    }

    private val usrDirProvider by lazy {
        AppletUsrDirProvider.createByAppConfig(context, appConfig)
    }

    private val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(context, appConfig)
    }

    /**
     * Receives saveTempFile output when no filePath is given, under store_ names that
     * isStoreFinFile recognises. getSavedFileList enumerates this directory.
     */
    private val storeDirProvider by lazy {
        AppletStoreDirProvider.createByAppConfig(context, appConfig)
    }

    /**
     * Shared between chooseFile, which sets it from count (default 100), and onActivityResult,
     * which truncates the picked items to it. A second chooseFile before the first result arrives
     * overwrites it.
     */
    private var maxCount = 0

    /**
     * The only writable area. write, append, mkdir, rmdir and rename targets, and copy and unzip
     * destinations, all require this prefix.
     */
    private fun isUsrFinFile(filePath: String) = filePath.startsWith("finfile://usr/")

    private fun isTempFinFile(filePath: String) =
        filePath.startsWith("finfile://temp/") || filePath.startsWith("finfile://tmp_")

    private fun isStoreFinFile(filePath: String) =
        filePath.startsWith("finfile://store/") || filePath.startsWith("finfile://store_")

    /**
     * Failures are reported only inside the returned JSON; nothing is thrown to the caller.
     */
    fun makeDirSync(event: String, param: JSONObject): String {
        val res = makeDir(event, param)
        return res.second.toString()
    }

    /**
     * Returns the same listing as readDir but moves the names array from files to data, so sync
     * callers read data while async callers read files.
     */
    fun readDirSync(event: String, param: JSONObject): String {
        val res = readDirContent(event, param)
        if (res.second.has("files")) {
            res.second.put("data", res.second.opt("files"))
            res.second.remove("files")
        }
        return res.second.toString()
    }

    /**
     * readFileContent puts the content in its second element on success and the error message
     * there on failure. The third element, a temp URL made only for originalEncoding binary, is
     * dropped here.
     */
    fun readFileSync(event: String, param: JSONObject): String {
        val (result, data, _) = readFileContent(event, param)

        val temp = StringUtils2.nullToEmpty(data)

        val res = if (result) {
            apiOk(event).apply {
                put("data", temp)
            }
        } else {
            apiFail(event, temp)
        }
        return res.toString()
    }

    /**
     * The one-line sync wrappers below discard the Boolean and return only the JSON, which already
     * carries the success or failure marker.
     */
    fun writeFileSync(event: String, param: JSONObject) = writeFileContent(event, param).second.toString()

    fun appendFileSync(event: String, param: JSONObject) = appendFileResult(event, param).second.toString()

    fun accessFileSync(event: String, param: JSONObject) = accessFileResult(event, param).second.toString()

    fun copyFileSync(event: String, param: JSONObject) = copyFile(event, param).second.toString()

    fun unlinkSync(event: String, param: JSONObject) = unlinkFile(event, param).second.toString()

    /**
     * recursive is parsed from its string form. The literals false and null, and an absent key,
     * mean false; any other non-empty text means true. Example: "true" or "0" gives true, "" gives
     * false.
     */
    fun rmdirSync(event: String, param: JSONObject): String {
        val dirPath = param.optString("dirPath")
        val recursiveStr = param.optString("recursive", "")
        val recursive = if (recursiveStr == "false" || recursiveStr == "null") {
            false
        } else {
            recursiveStr.isNotEmpty()
        }

        // rmdir is restricted to the usr area before any local path is resolved.
        if (!isUsrFinFile(dirPath)) {
            return apiFailString(event, "permission denied, open $dirPath")
        }

        val res = removeRecursive(event, dirPath, recursive)

        return res.second.toString()
    }

    fun renameFileSync(event: String, param: JSONObject): String {
        val res = renameFile(event, param)
        return res.second.toString()
    }

    fun saveFileSync(event: String, param: JSONObject): String {
        val res = saveTempFile(event, param)
        return res.second.toString()
    }

    /**
     * Runs on the calling thread and reports through the callback before returning.
     */
    fun unzip(event: String, param: JSONObject, callback: ICallback) {
        val res = unzipFile(event, param)
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    fun copyFileAsync(event: String, param: JSONObject, callback: ICallback) {
        val res = copyFile(event, param)
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    /**
     * Same recursive parsing and usr-only rule as rmdirSync, reported through the callback instead
     * of a returned string.
     */
    fun rmdir(event: String, param: JSONObject, callback: ICallback) {
        val dirPath = param.optString("dirPath")
        val recursiveStr = param.optString("recursive", "")
        val recursive = if (recursiveStr == "false" || recursiveStr == "null") {
            false
        } else {
            recursiveStr.isNotEmpty()
        }

        if (!isUsrFinFile(dirPath)) {
            callback.onFail(apiFail(event, "permission denied, open $dirPath"))
            return
        }

        val res = removeRecursive(event, dirPath, recursive)
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    fun mkdir(event: String, param: JSONObject, callback: ICallback) {
        val res = makeDir(event, param)
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    fun rename(event: String, param: JSONObject, callback: ICallback) {
        val res = renameFile(event, param)
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    fun unlink(event: String, param: JSONObject, callback: ICallback) {
        val res = unlinkFile(event, param)
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    fun saveFile(event: String, param: JSONObject, callback: ICallback) {
        val res = saveTempFile(event, param)
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    /**
     * Bound to operations that have no implementation here; it always fails with "not supported".
     */
    fun unsupported(event: String, param: JSONObject, callback: ICallback) {
        callback.onFail(apiFail(event, "not supported"))
    }

    /**
     * With a J2V8 engine the entry contents are dispatched straight into the engine, and only
     * per-entry status comes back. With any other engine, readZipArchive returns a fetch URL for
     * each entry instead of its content.
     */
    fun readZipEntries(event: String, param: JSONObject, callback: ICallback) {
        val res = if (host.appService.getJSEngine() is J2V8Engine) {
            readZipEntriesToEngine(event, param)
        } else {
            readZipArchive(event, param)
        }
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    /**
     * Unlike the other callback methods, readFile runs readFileContent through a TaskChain
     * attached to the host. ReadFileCallback turns the resulting Triple into the reply.
     */
    fun readFile(event: String, param: JSONObject, callback: ICallback) {
        TaskChain.withParam(param) { _, _param ->
            readFileContent(event, _param)
        }.onSuccess(ReadFileCallback(callback, event)).attachTo(host).execute()
    }

    fun writeFile(event: String, param: JSONObject, callback: ICallback) {
        val res = writeFileContent(event, param)
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    fun appendFile(event: String, param: JSONObject, callback: ICallback) {
        val res = appendFileResult(event, param)
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    fun accessFile(event: String, param: JSONObject, callback: ICallback) {
        val res = accessFileResult(event, param)
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    /**
     * Only store paths can be removed here. The result of delete is not inspected, so success is
     * reported whenever the file existed before the call.
     */
    fun removeStoreFile(event: String, param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        if (!isStoreFinFile(filePath)) {
            callback.onFail(apiFail(event, "not a store filePath"))
            return
        }
        val file = File(resolveLocalPath(filePath))
        if (file.exists()) {
            file.delete()
            callback.onSuccess(apiOk(event))
        } else {
            callback.onFail(apiFail(event, "file not exists"))
        }
    }

    fun getSavedFileList(callback: ICallback) {
        val storeDir = File(getStoreDirPath())
        val res = JSONObject()
        val fileList = JSONArray()
        // listFiles returns null when the directory is missing or unreadable, which gives an empty
        // fileList rather than a failure.
        storeDir.listFiles()?.filter { it.isFile }?.forEach { file ->
            val filePath = buildFinFilePath(file)
            val size = FileSizeUtils.getSize(file)
            val createTime = file.lastModified() / 1000
            fileList.put(JSONObject().put("filePath", filePath).put("size", size).put("createTime", createTime))
        }
        try {
            res.put("fileList", fileList)
            callback.onSuccess(res)
        } catch (e: JSONException) {
            FLog.e(TAG, "getSavedFileList assemble result exception!")
            callback.onFail()
        }
    }

    /**
     * Errors use the fixed event name getSavedFileInfo rather than a caller-supplied one. Size and
     * createTime follow the same rules as getSavedFileList.
     */
    fun getSavedFileInfo(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        if (filePath.isNullOrEmpty()) {
            callback.onFail(apiFail("getSavedFileInfo", "filePath is empty"))
            return
        }
        val localFilePath = resolveLocalPath(filePath)
        if (!File(localFilePath).exists()) {
            callback.onFail(apiFail("getSavedFileInfo", "file not exist"))
            return
        }
        try {
            val size = FileSizeUtils.getSize(File(localFilePath))
            val lastModifiedTime = (File(localFilePath).lastModified()) / 1000
            val res = JSONObject().apply {
                put("size", size)
                put("createTime", lastModifiedTime)
            }
            callback.onSuccess(res)
        } catch (e: Exception) {
            FLog.e(TAG, "getSavedFileInfo assemble result exception!")
            callback.onFail()
        }
    }

    fun openDocument(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        if (filePath.isNullOrBlank()) {
            callback.onFail(apiFail("openDocument", "invalid data"))
            return
        }
        // Resolves the virtual path first. If nothing is there, the same local path with every
        // occurrence of store replaced by temp is tried, so a file still in the temp area can be
        // reached through a store-style path.
        var localFilePath = resolveLocalPath(filePath)
        var file = File(localFilePath)
        if (!file.exists()) {
            localFilePath = localFilePath.replace("store", "temp")
            file = File(localFilePath)
            if (!file.exists()) {
                callback.onFail(apiFail("openDocument", "invalid data"))
                return
            }
        }
        val fileType = param.optString("fileType")
        // An explicit fileType overrides the file's own extension, both for the support check and
        // for the MIME lookup below. For example, fileType pdf lets a file named data.bin open as
        // a PDF, provided pdf is in the supported set.
        val fileExtension = if (fileType.isNullOrEmpty()) FileUtils2.getFileExtension(file) else fileType

        if (!supportExtensions.contains(fileExtension.lowercase(Locale.getDefault()))) {
            callback.onFail(apiFail("openDocument", "fileType not supported"))
            return
        }

        // The MIME type comes from fileType when that maps to one; otherwise it is derived from
        // the file itself.
        val providedMime = FileUtils2.getMimeForExtension(fileType)
        val mimeType = providedMime ?: FileUtils2.getMimeType(file)

        openFileWithIntent(file, mimeType)

        // Success is reported as soon as the chooser has been launched, with no payload.
        callback.onSuccess(null)
    }

    /**
     * Computes a digest of a local file through a TaskChain DigestTask. The algorithm name
     * defaults to md5 when missing or blank. A missing path or file fails before any task is
     * started.
     */
    fun getFileDigest(event: String, param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        val digestAlgorithm = param.optString("digestAlgorithm").let {
            if (it.isNullOrBlank()) {
                "md5"
            } else {
                it
            }
        }
        if (!TextUtils.isEmpty(filePath)) {
            val localFilePath = resolveLocalPath(filePath)
            val file = File(localFilePath)
            if (file.exists()) {
                TaskChain.of(DigestTask(file, digestAlgorithm, localFilePath))
                    .onSuccess(DigestSuccessCallback(callback))
                    .onError(DigestFailCallback(callback, event)).execute()
            } else {
                fail(callback, "file not exists")
            }
        } else {
            fail(callback, "filePath is empty")
        }
    }

    fun chooseFile(event: String, param: JSONObject, callback: ICallback) {
        if (context !is Activity) {
            callback.onFail(apiFail(event))
            return
        }
        // The count is stored before the intent is built, because onActivityResult reads it later
        // to trim the selection.
        maxCount = param.optInt("count", 100)
        val type = param.optString("type")
        val extensions = param.optJSONArray("extension")
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // Multiple selection is offered only when more than one file may be picked.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
            when (type) {
                "image" -> {
                    setType("image/*")
                }
                "video" -> {
                    setType("video/*")
                }
                "file" -> {
                    setType("application/*")
                }
                else -> {
                    setType("*/*")
                }
            }
            if (type == "file") {
                if (extensions != null && extensions.length() > 0) {
                    if (extensions.length() == 1) {
                        val mime = FileUtils2.getMimeForExtension(extensions.getString(0))
                        setType(mime ?: "*/*")
                    } else {
                        setType("*/*")
                        val exts = (0 until extensions.length()).map { extensions.getString(it) }
                        val mimes = exts.mapNotNull {
                            FileUtils2.getMimeForExtension(it)
                        }
                        putExtra(Intent.EXTRA_MIME_TYPES, mimes.toTypedArray())
                    }
                } else {
                    // With no extensions, the filter lists top-level wildcards for text, audio,
                    // application and others, but not image or video.
                    setType("*/*")
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                        "application/*",
                        "text/*",
                        "audio/*",
                        "font/*",
                        "message/*",
                        "model/*",
                        "multipart/*",
                        "x-world/*",
                        "chemical/*",
                        "x-conference/*",
                        "x-epoc/*",
                        "x-music/*",
                        "x-world/*",
                        "x-shader/*",
                        "drawing/*",
                        "example/*",
                        "javascript/*",
                        "xml/*"
                    ))
                }
            }
        }
        // Above one file, a non-cancelable notice stating the limit comes first, and the picker
        // starts only when the user confirms it. Request code 1 must match the check in
        // onActivityResult.
        if (maxCount > 1) {
            val dialog = AppDialog(context)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setTitleText(context.getString(R.string.finapplet_choose_file_count_notice_title))
            dialog.setContent(context.getString(R.string.finapplet_choose_file_count_notice, maxCount), false, "")
            dialog.setSingleButtonMode()
            dialog.setConfirmButton(context.getString(R.string.fin_applet_confirm)) { _, _ ->
                try {
                    (context as Activity).startActivityForResult(intent, 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFail(apiFail(event))
                }
            }
            dialog.show()
        } else {
            try {
                (context as Activity).startActivityForResult(intent, 1)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFail(apiFail(event))
            }
        }
    }

    fun readDir(event: String, param: JSONObject, callback: ICallback) {
        val res = readDirContent(event, param)
        if (res.first) {
            callback.onSuccess(res.second)
        } else {
            callback.onFail(res.second)
        }
    }

    /**
     * Reads a file named by url through FileUtil.readFileAsData. Error objects here carry only
     * errMsg, with no event prefix.
     */
    fun readUrlAsData(param: JSONObject, callback: ICallback) {
        val url = param.optString("url")
        if (url.isNullOrEmpty() || (
                    !url.startsWith("finfile://usr/") &&
                            !url.startsWith("finfile://") &&
                            !url.startsWith("file:")
                    )) {
            val res = JSONObject().apply {
                put("errMsg", "url is empty or invalid")
            }
            callback.onFail(res)
            return
        }
        if (StringUtils2.isIllegalPath(url)) {
            val res = JSONObject().apply {
                put("errMsg", "permission denied, open $url")
            }
            callback.onFail(res)
            return
        }
        val filePath = when {
            url.startsWith("finfile://") -> AbsAppletDirProvider.convertFinFilePath(
                context,
                appConfig,
                url
            )
            else -> {
                url
            }
        }
        val str = FileUtil.readFileAsData(File(filePath))
        // A null or empty read result is reported as the generic fail message.
        if (str.isNullOrEmpty()) {
            val res = JSONObject().apply {
                put("errMsg", "fail")
            }
            callback.onFail(res)
            return
        }
        val res = JSONObject().apply {
            put("data", str)
        }
        callback.onSuccess(res)
    }

    private fun copyFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val srcPath = param.optString("srcPath")
        val destPath = param.optString("destPath")
        // The source may be in any of the three areas, but the destination must be under usr.
        if (!(isUsrFinFile(srcPath) || isTempFinFile(srcPath) || isStoreFinFile(srcPath))) {
            return false to apiFail(event, "permission denied, copyFile $srcPath -> $destPath")
        }
        if (!isUsrFinFile(destPath)) {
            return false to apiFail(event, "permission denied, copyFile $srcPath -> $destPath")
        }
        // Identical virtual paths succeed without any IO. This also keeps the delete step below
        // from removing the source.
        if (srcPath == destPath) {
            return true to apiOk(event)
        }
        val srcLocalPath = resolveLocalPath(srcPath)
        if (srcLocalPath.isEmpty()) {
            return false to apiFail(event, "permission denied, copyFile $srcPath -> $destPath")
        }
        val srcFile = File(srcLocalPath)
        val destLocalPath = resolveLocalPath(destPath)
        if (destLocalPath.isEmpty()) {
            return false to apiFail(event, "permission denied, copyFile $srcPath -> $destPath")
        }
        val file = File(destLocalPath)
        if (!srcFile.exists()) {
            return false to apiFail(event, "no such file or directory, copyFile $srcPath -> $destPath")
        }
        if (srcFile.isDirectory) {
            return false to apiFail(event, "illegal operation on a directory, open $srcPath")
        }
        // The destination's parent directory must already exist; this copy never creates
        // directories.
        val parent = file.parentFile
        if (parent?.exists() != true || !parent.isDirectory) {
            return false to apiFail(event, "no such file or directory, copyFile $srcPath -> $destPath")
        }
        // Kotlin's copyTo throws when the target exists and overwrite is not set, so an existing
        // destination is deleted first.
        if (file.exists()) {
            FileUtil.deleteFile(file.absolutePath)
        }
        return try {
            srcFile.copyTo(file)
            true to apiOk(event)
        } catch (e: Exception) {
            e.printStackTrace()
            // Running out of space is recognised only by the IOException message text and mapped
            // to the storage-limit message. Other errors give a bare fail.
            if (e is IOException && e.message?.contains("No space left on device") == true) {
                false to apiFail(event, "the maximum size of the file storage limit is exceeded")
            } else {
                false to apiFail(event)
            }
        }
    }

    private fun saveTempFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val tempFilePath = param.optString("tempFilePath")
        if (tempFilePath.isNullOrBlank()) {
            return false to apiFail(event, "tempFilePath is empty")
        }
        if (!isTempFinFile(tempFilePath)) {
            return false to apiFail(event, "it is not a tempFilePath")
        }
        val filePath = param.optString("filePath")

        // Converts the virtual temp path into an absolute local path through the dir provider
        // before checking that it is an existing regular file.
        var tempFileAbsolutePath = if (tempFilePath.startsWith(PROTOCOL_FINFILE_PREFIX)) {
            val finFilePath = AbsAppletDirProvider.convertFinFilePath(context, appConfig, tempFilePath)
            File(finFilePath).absolutePath
        } else if (tempFilePath.startsWith("file:")) {
            tempFilePath.substring(5)
        } else {
            tempFilePath
        }
        val tempFile = File(tempFileAbsolutePath)
        if (TextUtils.isEmpty(tempFileAbsolutePath) || !tempFile.exists() || !tempFile.isFile) {
            return false to apiFail(event, "tempFilePath file not exist")
        }
        var savedFileAbsolutePath: String
        var savedFileName: String
        var pathGiven = filePath
        // Without filePath, the file goes to the store directory as store_ + file hash + current
        // millis + the suffix from FileUtil.getFileSuffix. For example, hash ab12, millis 1000 and
        // suffix .png give store_ab121000.png.
        if (filePath.isNullOrEmpty()) {
            var savedFileRead = getStoreDirPath()
            savedFileName =
                "store_" + FileUtil.getFileHash(tempFile) + System.currentTimeMillis() + FileUtil.getFileSuffix(
                    tempFileAbsolutePath
                )
            savedFileRead = savedFileRead + File.separator + savedFileName
            savedFileAbsolutePath = savedFileRead
        } else {
            // check savedFilePath
            if (!filePath.startsWith("$PROTOCOL_FIN_APPLET_FILE_USR/")) {
                return false to apiFail(event, "permission denied, open $filePath")
            }
            // 文件夹名称
            if (pathGiven.endsWith("/") && filePath.length > "$PROTOCOL_FIN_APPLET_FILE_USR/".length) {
                pathGiven = filePath.substringBeforeLast("/")
            }
            val tmpFolderEndIndex = if (pathGiven.lastIndexOf("/") > "$PROTOCOL_FIN_APPLET_FILE_USR/".length) {
                pathGiven.lastIndexOf("/")
            } else {
                "$PROTOCOL_FIN_APPLET_FILE_USR/".length
            }
            val tmpParentFolderName = pathGiven.substring(
                "$PROTOCOL_FIN_APPLET_FILE_USR/".length, tmpFolderEndIndex
            )
            var tmpParentFolderPath = getUsrDirPath() + "/" + tmpParentFolderName
            val readTmpParentFolderPath = tmpParentFolderPath
            // Both the parent folder and the final file path are canonicalised and must stay
            // inside the usr directory. Segments such as .. that climb out of it are rejected this
            // way.
            if (!isInsideDir(getUsrDirPath(), readTmpParentFolderPath) ||
                !isInsideDir(getUsrDirPath(), readTmpParentFolderPath + pathGiven.substring(pathGiven.lastIndexOf("/")))
            ) {
                return false to apiFail(event, "permission denied, open $filePath")
            }
            // Missing parent folders are created before copying, unlike copyFile, which requires
            // them to exist.
            val tmpParentFolder = File(readTmpParentFolderPath)
            if (!tmpParentFolder.exists()) {
                tmpParentFolder.mkdirs()
            }
            // 文件名称
            val lastIndex = pathGiven.lastIndexOf("/")
            // The saved name keeps its leading slash, for example /b.txt, and is appended to the
            // parent folder path after a separator.
            savedFileName = pathGiven.substring(lastIndex)
            tmpParentFolderPath = tmpParentFolderPath + File.separator + savedFileName
            savedFileAbsolutePath = tmpParentFolderPath
        }
        // The temp file is deleted only after the copy is confirmed on disk, so a failed save
        // leaves the temp file in place.
        val copySuccess = FileUtil.copyFile(tempFileAbsolutePath, savedFileAbsolutePath)
        if (copySuccess && File(savedFileAbsolutePath).exists()) {
            tempFile.delete()
            try {
                val res = apiOk(event).apply {
                    put(
                        "savedFilePath",
                        if (filePath.isNullOrEmpty()) {
                            "$PROTOCOL_FINFILE_PREFIX$savedFileName"
                        } else {
                            pathGiven
                        }
                    )
                }
                return true to res
            } catch (e: Exception) {
                FLog.e(TAG, "saveFile assemble result exception!")
            }
        }
        return false to apiFail(event)
    }

    /**
     * Files can be unlinked from usr and store but not from temp. Directories are refused, so
     * rmdir is the only way to remove them.
     */
    private fun unlinkFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        if (!(isUsrFinFile(filePath) || isStoreFinFile(filePath))) {
            return false to apiFail(event, "permission denied, open $filePath")
        }
        val localFilePath = resolveLocalPath(filePath)
        if (localFilePath.isEmpty()) {
            return false to apiFail(event)
        }
        val file = File(localFilePath)
        if (!file.exists()) {
            return false to apiFail(event, "no such file or directory $filePath")
        }
        if (file.isDirectory) {
            return false to apiFail(event, "operation not permitted, unlink $filePath")
        }
        return if (file.delete()) {
            true to apiOk(event)
        } else {
            false to apiFail(event)
        }
    }

    private fun unzipFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val zipFilePath = param.optString("zipFilePath")
        val targetPath = param.optString("targetPath")
        if (!(isUsrFinFile(zipFilePath) || isTempFinFile(zipFilePath) || isStoreFinFile(zipFilePath))) {
            return false to apiFail(event, "permission denied, unzip $zipFilePath -> $targetPath")
        }
        // The target may be the usr root written with or without a trailing slash, or any path
        // under it.
        if (!(isUsrFinFile(targetPath) || targetPath == "$PROTOCOL_FIN_APPLET_FILE_USR/" || targetPath == "finfile://usr")) {
            return false to apiFail(event, "permission denied, unzip $zipFilePath -> $targetPath")
        }
        val localZipPath = resolveLocalPath(zipFilePath)
        val localTargetPath = resolveLocalPath(targetPath)
        if (localZipPath.isEmpty() || localTargetPath.isEmpty()) {
            return false to apiFail(event)
        }
        val file: File = File(localZipPath)
        val targetPathFile = File(localTargetPath)
        if (!file.exists()) {
            return false to apiFail(event, "no such file or directory, unzip $zipFilePath -> $targetPath")
        }
        // The target's parent must exist; the target directory itself is created by mkdirs below.
        val parent = targetPathFile.parentFile
        if (parent?.exists() != true || !parent.isDirectory) {
            return false to apiFail(event, "no such file or directory, unzip $zipFilePath -> $targetPath")
        }
        try {
            targetPathFile.mkdirs()
            val zipFile = ZipFile(file)
            // Entries whose names contain ../ are skipped. An entry for which
            // ZipUtils.resolveEntryFile throws is also skipped, and extraction continues with the
            // rest.
            zipFile.entries().iterator().forEach loop@{ zipEntry ->
                if (zipEntry.name == null || zipEntry.name.contains("../")) {
                    return@loop
                }
                val zipEntryFile = try {
                    ZipUtils.resolveEntryFile(targetPathFile, zipEntry)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    return@loop
                }
                if (zipEntry.isDirectory) {
                    zipEntryFile.mkdirs()
                    return@loop
                }
                // Each file entry is read fully into memory with readBytes and written in one
                // piece. FileOutputStream truncates, so an existing file of that name is
                // overwritten.
                val inputStream = zipFile.getInputStream(zipEntry)
                val parentFile = zipEntryFile.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }
                zipEntryFile.createNewFile()
                FileOutputStream(zipEntryFile).apply {
                    write(inputStream.readBytes())
                    flush()
                    inputStream.close()
                    close()
                }
            }
            return true to apiOk(event)
        } catch (e: Exception) {
            e.printStackTrace()
            // Malformed archives surface as ZipException, from opening or reading the ZipFile, and
            // get a dedicated message.
            if (e is ZipException) {
                return false to apiFail(event, "Invalid or unsupported zip format")
            } else {
                return false to apiFail(event)
            }
        }
    }

    private fun readDirContent(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val dirPath = param.optString("dirPath")
        // Besides paths under each area, the three bare roots without a trailing slash are
        // accepted.
        if (!(isUsrFinFile(dirPath) ||
                    isTempFinFile(dirPath) ||
                    isStoreFinFile(dirPath) ||
                    dirPath == PROTOCOL_FIN_APPLET_FILE_USR ||
                    dirPath == PROTOCOL_FIN_APPLET_FILE_TMP ||
                    dirPath == PROTOCOL_FIN_APPLET_FILE_SORE)
        ) {
            return false to apiFail(event, "permission denied, open $dirPath")
        }
        val localDirPath = resolveLocalPath(dirPath)
        if (localDirPath.isEmpty()) {
            return false to apiFail(event)
        }
        val dir = File(localDirPath)
        if (!dir.exists()) {
            return false to apiFail(event, "no such file or directory $dirPath")
        }
        if (!dir.isDirectory) {
            return false to apiFail(event, "not a directory $dirPath")
        }
        return try {
            val jsonArray = JSONArray()
            // Only entry names are returned, not full paths, in listFiles order. If listFiles
            // returns null, the list is empty.
            dir.listFiles()?.forEach { f ->
                jsonArray.put(f.name)
            }
            val res = apiOk(event).apply {
                put("files", jsonArray)
            }
            true to res
        } catch (e: Exception) {
            e.printStackTrace()
            false to apiFail(event)
        }
    }

    private fun writeFileContent(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        val data = param.optString("data")
        // encoding defaults to utf8 when the key is absent.
        val encoding = param.optString("encoding", DEFAULT_ENCODING)
        if (!isUsrFinFile(filePath)) {
            return false to apiFail(event, "permission denied, open $filePath")
        }
        val localfilePath = resolveLocalPath(filePath)
        if (localfilePath.isEmpty()) {
            return false to apiFail(event, "permission denied, open $filePath")
        }
        val file = File(localfilePath)
        try {
            val parent = file.parentFile
            // Missing parent directories are created, so writeFile can create a file in a new
            // subfolder, unlike appendFile and copyFile.
            if (parent != null) {
                if (!parent.exists()) {
                    parent.mkdirs()
                }
                if (!parent.isDirectory) {
                    return false to apiFail(event, "no such file or directory, open $filePath")
                }
                if (file.isDirectory) {
                    return false to apiFail(event, "illegal operation on a directory, open $filePath")
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                // Text encodings go through Charset.forName with the given name, and the utf16le
                // aliases map to UTF-16LE. hex and base64 are decoded to bytes, and binary writes
                // the string's UTF-8 bytes. Every branch replaces the whole file content.
                when (encoding) {
                    "utf8", "ascii", "utf-8", "latin1" -> {
                        file.writeText(data, Charset.forName(encoding))
                    }
                    "hex" -> {
                        file.writeBytes(CertificateUtil.hexToBytes(data))
                    }
                    "utf16le", "ucs2", "ucs-2", "utf-16le" -> {
                        file.writeText(data, Charsets.UTF_16LE)
                    }
                    "binary" -> {
                        file.writeBytes(data.toByteArray())
                    }
                    "base64" -> {
                        file.writeBytes(Base64.decode(data, Base64.NO_WRAP))
                    }
                    else -> {
                        return false to apiFail(event, "invalid coding $encoding")
                    }
                }
            } else {
                return false to apiFail(event, "no such file or directory, open $filePath")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException && e.message?.contains("No space left on device") == true) {
                return false to apiFail(event, "the maximum size of the file storage limit is exceeded")
            }
            // Other exceptions, such as malformed base64 input, return their own message, or
            // "Unknown error" when the exception has none.
            return false to apiFail(event, e.message ?: "Unknown error")
        }

        return true to apiOk(event)
    }

    /**
     * Uses the same encoding table as writeFileContent, but the file must already exist and no
     * directories are created; data is added at the end.
     */
    private fun appendFileResult(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        val data = param.optString("data")
        val encoding = param.optString("encoding", DEFAULT_ENCODING)
        if (!isUsrFinFile(filePath)) {
            return false to apiFail(event, "permission denied, open $filePath")
        }

        val localFilePath = resolveLocalPath(filePath)

        if (localFilePath.isEmpty()) {
            return false to apiFail(event)
        }

        try {
            val file = File(localFilePath)
            if (!file.exists()) {
                return false to apiFail(event, "no such file or directory, open $filePath")
            }
            if (file.isDirectory) {
                return false to apiFail(event, "illegal operation on a directory, open $filePath")
            }

            when (encoding) {
                "utf8", "ascii", "utf-8", "latin1" -> {
                    file.appendText(data, Charset.forName(encoding))
                }
                "hex" -> {
                    file.appendBytes(CertificateUtil.hexToBytes(data))
                }
                "utf16le", "ucs2", "ucs-2", "utf-16le" -> {
                    file.appendText(data, Charsets.UTF_16LE)
                }
                "binary" -> {
                    file.appendBytes(data.toByteArray())
                }
                "base64" -> {
                    file.appendBytes(Base64.decode(data, Base64.NO_WRAP))
                }
                else -> {
                    return false to apiFail(event, "invalid coding $encoding")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException && e.message?.contains("No space left on device") == true) {
                return false to apiFail(event, "the maximum size of the file storage limit is exceeded")
            }
            // Unlike writeFileContent, errors other than running out of space return a bare fail
            // without the exception message.
            return false to apiFail(event)
        }
        return true to apiOk(event)
    }

    /**
     * Checks existence only. Virtual paths resolve through getLocalFile. Any other path is treated
     * as a resource of the applet package: local applets take it from the stream-load location,
     * other applets from the pending source.
     */
    private fun accessFileResult(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val dirPath = param.optString("path")

        val file = if (isUsrFinFile(dirPath) ||
            isTempFinFile(dirPath) ||
            isStoreFinFile(dirPath) ||
            dirPath == PROTOCOL_FIN_APPLET_FILE_USR ||
            dirPath == PROTOCOL_FIN_APPLET_FILE_TMP ||
            dirPath == PROTOCOL_FIN_APPLET_FILE_SORE
        ) {
            appConfig.getLocalFile(context, dirPath)
        } else {
            if (host.finAppInfo.isLocalApplet) {
                StreamLoadUtil.getStreamLoadAppletResPath(host, dirPath)
            } else {
                appConfig.getMiniAppSourcePendingFile(context, dirPath)
            }
        }
        if (!file.exists()) {
            return false to apiFail(event, "no such file or directory $dirPath")
        }
        return if (file.exists()) {
            true to apiOk(event)
        } else {
            Pair(first = false, second = apiFail(event, "no such file or directory $dirPath"))
        }
    }

    private fun readFileContent(event: String, param: JSONObject): Triple<Boolean, String?, String?> {
        // getString throws JSONException when filePath is absent, so this key is required, unlike
        // the optString lookups elsewhere.
        val filePath = param.getString("filePath")
        FLog.d(TAG, "doReadFile filePath=$filePath")
        if (StringUtils2.isIllegalPath(filePath)) {
            return Triple(false, "permission denied, open $filePath", null)
        }
        val guessLocalFile = if (filePath.startsWith(PROTOCOL_FINFILE_PREFIX)) {
            appConfig.getLocalFile(context, filePath)
        } else {
            if (host.finAppInfo.isLocalApplet) {
                appConfig.getLocalFile(context, filePath)
            } else {
                appConfig.getMiniAppSourcePendingFile(context, filePath)
            }
        }

        FLog.d(TAG, "doReadFile guessLocalFile=${guessLocalFile?.absolutePath}")
        if (guessLocalFile == null || !guessLocalFile.exists()) {
            return Triple(false, "no such file or directory, open $filePath", null)
        }
        // Position and length must be whole numbers. Position must lie in [0, size) and length in
        // (0, size - position]. Example: for a 100-byte file, position 10 accepts length 90 but
        // rejects the default of 100. An empty file fails every read, because position 0 is not
        // below size 0.
        val fileSize = guessLocalFile.length().toInt()
        FLog.d(TAG, "doReadFile fileSize=$fileSize")
        val position = param.optDouble("position", 0.0)
        if (position < 0) {
            return Triple(false, "the value of \"position\" is out of range", null)
        }
        if (position >= fileSize) {
            return Triple(false, "the value of \"position\" is out of range", null)
        }
        if (position % 1 != 0.0) {
            return Triple(false, "the value of \"position\" is out of range", null)
        }
        // length defaults to the whole file size, which passes only when position is 0.
        val l = param.optDouble("length", fileSize.toDouble())
        if (l <= 0) {
            return Triple(false, "the value of \"length\" is out of range", null)
        }
        if (position + l > fileSize) {
            return Triple(false, "the value of \"length\" is out of range", null)
        }
        if (l % 1 != 0.0) {
            return Triple(false, "the value of \"length\" is out of range", null)
        }
        val length = l.toInt()
        // The cap is 100 MiB (104857600 bytes) for the readFile event and 30 MiB (31457280 bytes)
        // for any other event name.
        val max = if (event == "readFile") {
            1024 * 1024 * 100
        } else {
            1024 * 1024 * 30
        }
        if (length > max) {
            return Triple(false, "convert native buffer parameter fail. native buffer exceed size limit", null)
        }
        val originalEncoding = param.optString("originalEncoding")
        val encoding = StringUtils2.orDefault(
            param.optString("encoding"),
            DEFAULT_ENCODING
        )
        // With originalEncoding binary, no bytes are read. A temp URL carrying path, position,
        // length and event is created so the content can be fetched later, and the content slot of
        // the Triple stays null.
        return if (originalEncoding == "binary") {
            val tempUrl = FinFileResourceUtil.createTempUrl(
                guessLocalFile,
                "path" to guessLocalFile.absolutePath,
                "position" to position.toInt().toString(),
                "length" to length.toString(),
                "event" to event
            )
            Triple(true, null, tempUrl)
        } else {
            try {
                // Skips to position, then reads into a buffer of exactly length bytes.
                val bytes = FileInputStream(guessLocalFile).use {
                    val b = ByteArray(length)
                    if (position > 0) {
                        it.skip(position.toLong())
                    }
                    it.read(b)
                    b
                }
                // binary decodes the bytes as a UTF-8 string here, whereas decodeBytes returns the
                // raw bytes for the same name. An unknown encoding throws, and the catch below
                // turns it into an error string naming the exception class.
                val temp = when (encoding) {
                    "binary" -> {
                        String(bytes)
                    }
                    "base64" -> {
                        Base64.encodeToString(bytes, Base64.NO_WRAP)
                    }
                    "hex" -> {
                        CertificateUtil.bytesToHex(bytes)
                    }
                    else -> {
                        val charset = getCharset(encoding)
                        if (charset != null) {
                            String(bytes, charset)
                        } else {
                            throw IllegalCharsetNameException("Unknown charset for encoding($encoding)")
                        }
                    }
                }
                Triple(true, temp, null)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                return Triple(false, "${throwable.javaClass.name}(${throwable.localizedMessage})", null)
            }
        }
    }

    private fun renameFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val oldPath = param.optString("oldPath")
        // The new path is read from the fatNewPath key. Both the old and the new path must be
        // under usr.
        val newPath = param.optString("fatNewPath")
        if (!isUsrFinFile(oldPath)) {
            return false to apiFail(event, "permission denied, rename $oldPath -> $newPath")
        }
        if (!isUsrFinFile(newPath)) {
            return false to apiFail(event, "permission denied, rename $oldPath -> $newPath")
        }
        val oldLocalPath = resolveLocalPath(oldPath)
        if (oldLocalPath.isEmpty()) {
            return false to apiFail(event, "permission denied, rename $oldPath -> $newPath")
        }
        val oldFile = File(oldLocalPath)
        val newLocalPath = resolveLocalPath(newPath)
        if (newLocalPath.isEmpty()) {
            return false to apiFail(event, "permission denied, rename $oldPath -> $newPath")
        }
        val newFile = File(newLocalPath)
        if (!oldFile.exists()) {
            return false to apiFail(event, "no such file or directory, rename $oldPath -> $newPath")
        }
        // The target's parent must already exist; rename creates no directories.
        val parent = newFile.parentFile
        if (parent?.exists() != true) {
            return false to apiFail(event, "no such file or directory, rename $oldPath -> $newPath")
        }
        // An existing target is deleted before renameTo, so renaming onto an existing file
        // replaces it.
        if (newFile.exists()) {
            FileUtil.deleteFile(newFile.absolutePath)
        }
        return try {
            oldFile.renameTo(newFile)
            true to apiOk(event)
        } catch (e: Exception) {
            e.printStackTrace()
            false to apiFail(event)
        }
    }

    private fun makeDir(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val dirPath = param.optString("dirPath")
        val recursiveStr = param.optString("recursive", "")
        val recursive = if (recursiveStr == "false" || recursiveStr == "null") {
            false
        } else {
            recursiveStr.isNotEmpty()
        }
        if (!isUsrFinFile(dirPath)) {
            return false to apiFail(event, "permission denied, open $dirPath")
        }
        val localDirPath = resolveLocalPath(dirPath)
        if (localDirPath.isEmpty()) {
            return false to apiFail(event)
        }
        val dir = File(localDirPath)
        // Any existing path, file or directory, fails, even when recursive is set.
        if (dir.exists()) {
            return false to apiFail(event, "file already exists $dirPath")
        }
        return try {
            // recursive creates all missing ancestors. Otherwise the immediate parent must exist
            // and exactly one level is created.
            if (recursive) {
                if (dir.mkdirs()) {
                    true to apiOk(event)
                } else {
                    false to apiFail(event)
                }
            } else {
                val parent = dir.parentFile
                if (parent != null && parent.exists()) {
                    if (dir.mkdir()) {
                        true to apiOk(event)
                    } else {
                        false to apiFail(event)
                    }
                } else {
                    false to apiFail(event, "no such file or directory $dirPath")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false to apiFail(event)
        }
    }

    private fun removeRecursive(
        event: String,
        path: String,
        recursive: Boolean
    ): Pair<Boolean, JSONObject> {
        val localPath = resolveLocalPath(path)
        if (localPath.isEmpty()) {
            return false to apiFail(event, "no such file or directory $path")
        }
        val file = File(localPath)
        if (!file.exists()) {
            return false to apiFail(event, "no such file or directory $path")
        }
        // A plain file is deleted whatever the value of recursive.
        if (file.isFile) {
            val success = try {
                file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            return if (success) {
                true to apiOk(event)
            } else {
                false to apiFail(event)
            }
        }
        if (file.isDirectory) {
            val files = file.listFiles()
            // Without recursive, only an empty directory may be removed. With it, each child is
            // removed depth-first before the directory itself, and the directory's own delete
            // decides the result.
            if (!recursive && !files.isNullOrEmpty()) {
                return false to apiFail(event, "directory not empty")
            }
            files?.forEach { f ->
                removeRecursive(event, f.absolutePath, recursive)
            }
            val success = try {
                file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            return if (success) {
                true to apiOk(event)
            } else {
                false to apiFail(event)
            }
        }
        // Reached only when the path exists but is neither a regular file nor a directory.
        return false to apiFail(event)
    }

    private fun readZipEntriesToEngine(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        // Zip sources may be in any of the three areas, matching copyFile and unzip.
        if (!(isUsrFinFile(filePath) || isTempFinFile(filePath) || isStoreFinFile(filePath))) {
            return false to apiFail(event, "permission denied, open $filePath")
        }

        val localPath = resolveLocalPath(filePath)
        if (localPath.isEmpty()) {
            return false to apiFail(event, "no such file or directory, open $filePath")
        }

        val file = File(localPath)
        val zipFile = try {
            ZipFile(file)
        } catch (e: Exception) {
            e.printStackTrace()
            return false to apiFail(event, "Invalid or unsupported zip format")
        }
        val res = JSONObject()
        val entriesObj = param.opt("entries")

        val id = param.optString("id")

        // The cast holds because readZipEntries calls this method only when the engine is a
        // J2V8Engine.
        val engine = host.appService.getJSEngine() as J2V8Engine

        // An entries array selects specific entries, each with its own encoding, position and
        // length, and passes them to the engine as (path, decoded data, encoding) triples.
        // Otherwise every file entry is decoded with one shared encoding (default binary) into an
        // insertion-ordered map. In both cases res records only per-entry status.
        if (entriesObj is JSONArray) {
            val datas = ArrayList<Triple<String, Any, String>>()
            val errMsg = readZipIntoList(res, event, datas, zipFile, entriesObj)
            // One entry whose length exceeds its size aborts the whole call, and nothing is
            // dispatched to the engine.
            if (!TextUtils.isEmpty(errMsg)) {
                return false to apiFail(event, errMsg)
            }
            engine.dispatchZipEntries("readZipEntry", datas, id)
        } else {
            val entries = LinkedHashMap<String, Any>()
            val encoding = param.optString("encoding", "binary")

            readZipIntoMap(res, event, entries, zipFile, encoding)

            engine.dispatchZipEntryMap("readZipEntry", entries, encoding, id)
        }

        return Pair(true, apiOk(event).apply {
            put("entries", res)
        })
    }

    private fun readZipArchive(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")

        if (!(isUsrFinFile(filePath) || isTempFinFile(filePath) || isStoreFinFile(filePath))) {
            return false to apiFail(event, "permission denied, open $filePath")
        }

        val localPath = resolveLocalPath(filePath)
        if (localPath.isEmpty()) {
            return false to apiFail(event, "no such file or directory, open $filePath")
        }

        val file = File(localPath)
        val zipFile = try {
            ZipFile(file)
        } catch (e: Exception) {
            e.printStackTrace()
            return false to apiFail(event, "Invalid or unsupported zip format")
        }

        val res = JSONObject()
        val entriesObj = param.opt("entries")

        // Each requested entry gets its own status object holding either a fetch URL and encoding,
        // or an errMsg from checkZipEntry.
        if (entriesObj is JSONArray) {
            val count = entriesObj.length()
            for (i in 0 until count) {
                val data = apiOk(event)

                val obj = entriesObj.getJSONObject(i)
                val entryPath = obj.optString("path")
                val encoding = obj.optString("encoding", "binary")
                val pos = obj.optInt("position", 0)
                val length = obj.optInt("length", -1)

                val zipEntry = try {
                    zipFile.getEntry(entryPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continue
                } ?: run {
                    res.put(entryPath, apiFail(event, "fail no such file"))
                    continue
                }
                // 跳过文件夹等目录文件，只读取文件内容
                if (zipEntry.name == null || zipEntry.name.contains("../") || zipEntry.isDirectory) continue

                // A length above the entry size fails the whole request and discards the results
                // gathered for earlier entries.
                if (length > zipEntry.size.toInt()) {
                    return Pair(
                        false,
                        apiFail(event, "readZipEntry:fail the value of \"length\" is out of range")
                    )
                }
                if (checkZipEntry(event, data, zipEntry, entryPath, pos, length)) {
                    data.put("encoding", encoding)
                    data.put(
                        "url",
                        filePath.replace(PROTOCOL_FINFILE_PREFIX, PROTOCOL_HTTPS_PREFIX) +
                                "?_type=finfile" +
                                "&event=$event" +
                                "&path=${entryPath}" +
                                "&encoding=$encoding" +
                                "&position=$pos" +
                                "&length=$length"
                    )
                    res.put(entryPath, data)
                } else {
                    res.put(entryPath, data)
                }
            }
        } else {
            val encoding = param.optString("encoding", "binary")

            val entries = zipFile.entries()

            // Without an entries array, every file entry is listed with position 0 and length -1
            // (the whole entry), using one shared encoding.
            for (zipEntry in entries) {
                if (zipEntry.name == null || zipEntry.name.contains("../")) continue
                val data = apiOk(event)
                if (!zipEntry.isDirectory) {
                    if (checkZipEntry(event, data, zipEntry, zipEntry.name, 0, -1)) {
                        data.put("encoding", encoding)
                        data.put(
                            "url",
                            filePath.replace(PROTOCOL_FINFILE_PREFIX, PROTOCOL_HTTPS_PREFIX) +
                                    "?_type=finfile" +
                                    "&event=$event" +
                                    "&path=${zipEntry.name}" +
                                    "&encoding=$encoding" +
                                    "&position=0" +
                                    "&length=-1"
                        )
                        res.put(zipEntry.name, data)
                    } else {
                        res.put(zipEntry.name, data)
                    }
                }
            }
        }

        return Pair(true, apiOk(event).apply {
            put("entries", res)
        })
    }

    /**
     * Writes the reason into the given object's errMsg and returns false when the entry cannot be
     * read with the requested range.
     */
    private fun checkZipEntry(
        event: String,
        param: JSONObject,
        entry: ZipEntry?,
        relativePath: String,
        position: Int,
        length: Int
    ): Boolean {
        if (entry == null) {
            param.put("errMsg", "$event:fail no such file or directory, open $relativePath")
            return false
        }
        // Caps reads at 50 MiB (52428800 bytes), both for an explicit length and for a whole-entry
        // read signalled by length -1.
        if (length > 1024 * 1024 * 50 || (length == -1 && entry.size > 1024 * 1024 * 50)) {
            param.put("errMsg", "$event:fail the data read is greater than 50M, open $relativePath")
            return false
        }
        // With length -1 this fails only when position exceeds the entry size by more than one.
        // For example, size 500 and position 0 give -1, which is not above 500, so the check
        // passes.
        if (position + length > entry.size) {
            param.put(
                "errMsg",
                "$event:fail the value of \"length\" is out of range, open $relativePath"
            )
            return false
        }
        return true
    }

    private fun readZipIntoMap(
        param: JSONObject,
        event: String,
        map: MutableMap<String, Any>,
        zipFile: ZipFile,
        encoding: String
    ) {
        val entries = zipFile.entries()
        entries.toList().filter {
            !(it.name == null || it.name.contains("../") || it.isDirectory)
        }.forEach {
            val data = JSONObject()
            if (checkZipEntry(event, data, it, it.name, 0, -1)) {
                val inputStream = zipFile.getInputStream(it)
                // The buffer is sized from the entry's declared size and filled in 1 KiB chunks
                // until the stream ends.
                val buffer = ByteArray(it.size.toInt())
                val read = ByteArray(1024)
                var cur = 0
                var offset = 0
                while (cur != -1) {
                    cur = inputStream.read(read)
                    if (cur == -1) {
                        break
                    }
                    System.arraycopy(read, 0, buffer, offset, cur)
                    offset += cur
                }
                inputStream.close()
                data.put("encoding", encoding)
                // Decoded content goes into map, keyed by entry name, while param receives only
                // the encoding or errMsg status.
                map[it.name] = decodeBytes(buffer, encoding)
                param.put(it.name, data)
            } else {
                param.put(it.name, data)
            }
        }
    }

    private fun readZipIntoList(
        param: JSONObject,
        event: String,
        list: MutableList<Triple<String, Any, String>>,
        zipFile: ZipFile,
        entriesObj: JSONArray
    ): String {
        // Returns an empty string on success, or an error message that the caller turns into a
        // failure. Missing entries get a fail object in param, and entries whose lookup throws are
        // skipped.
        val count = entriesObj.length()
        for (i in 0 until count) {
            val data = JSONObject()
            val obj = entriesObj.getJSONObject(i)

            val entryPath = obj.optString("path")
            val encoding = obj.optString("encoding", "binary")
            val pos = obj.optInt("position", 0)
            val length = obj.optInt("length", -1)

            val zipEntry = try {
                zipFile.getEntry(entryPath)
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            } ?: run {
                param.put(entryPath, apiFail(event, "fail no such file"))
                continue
            }

            // 跳过文件夹等目录文件，只读取文件内容
            if (zipEntry.isDirectory) continue

            if (length > zipEntry.size.toInt()) {
                return "readZipEntry:fail the value of \"length\" is out of range"
            }

            if (checkZipEntry(event, data, zipEntry, entryPath, pos, length)) {
                // readSize is the whole entry for length -1, otherwise length, trimmed by any
                // overshoot past the end. For example, size 500, position 100 and length -1 give
                // 500, overshoot 100, so readSize is 400.
                val readSize = if (length == -1) {
                    zipEntry.size.toInt()
                } else {
                    length
                }.let {
                    if (pos + it > zipEntry.size) {
                        zipEntry.size.toInt() - (pos + it - zipEntry.size.toInt())
                    } else {
                        it
                    }
                }
                val input = zipFile.getInputStream(zipEntry)

                val buffer = ByteArray(readSize)
                val readTemp = ByteArray(1024)
                var readPos = 0

                // Skips to pos, then reads at most readSize bytes in 1 KiB chunks, stopping early
                // at end of stream.
                input.skip(pos.toLong())

                var read = 0
                while (read != -1 && readPos < readSize) {
                    read = if (readSize - readPos > 1024) {
                        input.read(readTemp, 0, 1024)
                    } else {
                        input.read(readTemp, 0, readSize - readPos)
                    }
                    if (read == -1) {
                        break
                    }
                    System.arraycopy(readTemp, 0, buffer, readPos, read)
                    readPos += read
                }

                input.close()

                val res = decodeBytes(buffer, encoding)

                data.put("encoding", encoding)
                param.put(entryPath, data)
                list.add(Triple(entryPath, res, encoding))
            } else {
                param.put(entryPath, data)
            }
        }
        return ""
    }

    private fun openFileWithIntent(file: File, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = FileUtil.getUriForFile(context, file)

        // The read grant lets the receiving app open the content URI. The new-task flag allows
        // starting from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(uri, mimeType)
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.fin_applet_open_file)
            )
        )
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        // Request code 1 matches the picker launched by chooseFile; other codes are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // MediaItem.fromIntent is tried first, and fromExtras only when it yields nothing.
                var items = MediaItem.fromIntent(data)
                if (items == null || items.isEmpty()) {
                    items = MediaItem.fromExtras(data?.extras)
                }
                items = MediaItem.resolve(context, items)
                // Copying runs on the single-thread executor, where maxCount is read. For example,
                // count 3 with 5 items picked keeps the first 3.
                executor.execute {
                    val realData = if (maxCount > 0) {
                        items.take(maxCount)
                    } else {
                        items
                    }
                    handleMediaFiles(realData, callback)
                }
            } else {
                // Any result code other than OK, including a user cancel, is reported through
                // cancelAsFail.
                cancelAsFail(callback)
            }
        }
    }

    private fun handleMediaFiles(list: List<MediaItem>, callback: ICallback) {
        try {
            val tempFiles = JSONObject()
            val elements = JSONArray()
            list.forEach {
                val mimeType = it.getMimeType(context)
                // Type is image or video by MIME prefix, and file for anything else.
                val fileType = if (mimeType?.startsWith("image") == true) {
                    "image"
                } else if (mimeType?.startsWith("video") == true) {
                    "video"
                } else {
                    "file"
                }

                val bytes = MediaUtils.load(context, it.getUri(), mimeType)

                // The name is tmp_ + current millis, plus an extension from MimeTypeMap or,
                // failing that, the MIME subtype. For example, application/x-foo with no known
                // extension gives tmp_<millis>.x-foo.
                var tempFileName = "tmp_" + System.currentTimeMillis()
                var extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

                if (extension.isNullOrBlank()) {
                    if (mimeType.lastIndexOf("/") >= 0) {
                        extension = mimeType.substring(mimeType.lastIndexOf("/") + 1)
                    }
                }
                if (!extension.isNullOrBlank()) {
                    tempFileName += ".$extension"
                }

                val tempFilePath = FileUtil.saveToFile(
                    bytes?.content,
                    tempDirProvider.getDirForWrite().absolutePath,
                    tempFileName,
                    mimeType
                )

                val tempFile = File(tempFilePath)

                FLog.e(TAG, "handleChooseFileResult savedFile exists : ${tempFile.exists()}")

                if (tempFile.exists()) {
                    val data = JSONObject()
                    data.put("path", PROTOCOL_FINFILE_PREFIX + tempFileName)
                    data.put("size", FileUtil.getFileSize(tempFilePath))
                    data.put("name", it.getName(context))
                    data.put("type", fileType)
                    data.put("time", tempFile.lastModified())
                    elements.put(data)
                } else {
                    // A missing saved file posts a failure for that item and leaves it out of the
                    // list; the loop continues and the final result is still posted.
                    MainHandler.runOnMainThread(
                        MediaSaveFailCallback(callback)
                    )
                }
            }
            tempFiles.put("tempFiles", elements)
            FLog.d(TAG, "handleMessageFileResult : $elements")
            // Callbacks are posted to the main thread because this method runs on the executor.
            MainHandler.runOnMainThread(MediaResultCallback(callback, tempFiles))
        } catch (e: Exception) {
            FLog.e(TAG, "handleChooseFileResult : ${e.localizedMessage}")
            MainHandler.runOnMainThread(MediaErrorCallback(callback))
        }
    }

    private fun getUsrDirPath(): String {
        return usrDirProvider.getDirForWrite().absolutePath
    }

    /**
     * Compares canonical paths. The appended separator stops a sibling with a shared prefix from
     * matching: with base /d/usr, the path /d/usr2/x does not start with /d/usr/ and is rejected.
     */
    private fun isInsideDir(dir: String, path: String): Boolean {
        val base = File(dir).canonicalPath
        val target = File(path).canonicalPath
        return target == base || target.startsWith(base + File.separator)
    }

    private fun getStoreDirPath(): String {
        return storeDirProvider.getDirForWrite().absolutePath
    }

    private fun buildFinFilePath(file: File): String {
        return PROTOCOL_FINFILE_PREFIX + file.name
    }

    /**
     * binary returns the raw ByteArray, so the result type is Any. An unknown encoding yields an
     * empty string rather than an error.
     */
    private fun decodeBytes(bytes: ByteArray, encoding: String) = when (encoding) {
        "binary" -> bytes
        "hex" -> CertificateUtil.bytesToHex(bytes)
        "base64" -> Base64.encodeToString(bytes, Base64.NO_WRAP)
        else -> {
            val charset = getCharset(encoding)
            if (charset != null) String(bytes, charset) else ""
        }
    }

    /**
     * Maps the accepted text encoding names to a Charset, with the four UTF-16LE aliases sharing
     * one charset; any other name gives null.
     */
    private fun getCharset(encoding: String): Charset? = when (encoding) {
        "utf8", "ascii", "utf-8", "latin1" -> Charset.forName(encoding)
        "utf16le", "ucs2", "ucs-2", "utf-16le" -> Charsets.UTF_16LE
        else -> null
    }

    /**
     * Callers treat an empty result as an unresolvable path and fail before touching the disk.
     */
    private fun resolveLocalPath(filePath: String): String {
        return appConfig.getLocalFileAbsolutePath(context, filePath)
    }

    companion object {
        private const val TAG = "FileModuleHandler"
        private const val DEFAULT_ENCODING = "utf8"
        private const val PROTOCOL_FINFILE_PREFIX = "finfile://"
        private const val PROTOCOL_HTTPS_PREFIX = "https://"
        /**
         * These area roots have no trailing slash. readDirContent and accessFileResult accept them
         * as whole paths, while the is*FinFile checks require a slash or underscore after the area
         * name.
         */
        private const val PROTOCOL_FIN_APPLET_FILE_USR = "finfile://usr"
        private const val PROTOCOL_FIN_APPLET_FILE_TMP = "finfile://temp"
        private const val PROTOCOL_FIN_APPLET_FILE_SORE = "finfile://store"
    }
}
