package com.syvonix.lib.applet.api.file

import android.system.Os
import android.util.Base64
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.network.CertificateUtil
import com.syvonix.lib.applet.utils.StreamLoadUtil
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import kotlin.random.Random

class FileSystemApi(private val host: Host) {

    companion object PathChecker {

        fun isUserPath(path: String): Boolean {
            return if (path == "finfile://usr") {
                true
            } else {
                path.startsWith("finfile://usr/")
            }
        }

        fun isTempPath(path: String): Boolean {
            if (path == "finfile://temp") {
                return true
            }

            return path.startsWith("finfile://temp/") || path.startsWith("finfile://tmp_")
        }

        fun isStorePath(path: String): Boolean {
            if (path == "finfile://store") {
                return true
            }

            return path.startsWith("finfile://store/") || path.startsWith("finfile://store_")
        }
    }

    /**
     * Maps a descriptor string from randomFd to its OpenFile. An entry, and the RandomAccessFile
     * inside it, stays open until closeFile removes it.
     */
    private val fdMap = HashMap<String, OpenFile>()

    /**
     * The RandomAccessFile is opened when the object is built. "r" and any unknown flag open
     * read-only, and every other listed flag opens in "rw" mode, which creates a missing file. For
     * a directory the handle is null, so read and write reach it only through null-safe calls.
     */
    private inner class OpenFile(val flag: String, val localPath: String, val finFilePath: String) {
        val file = if (File(localPath).isDirectory) null else when (flag) {
            "r" -> RandomAccessFile(localPath, "r")
            "a", "w", "a+", "as", "ax", "r+", "w+", "wx", "as+", "ax+", "wx+" -> RandomAccessFile(localPath, "rw")
            else -> RandomAccessFile(localPath, "r")
        }
    }

    private fun getLocalPath(url: String): String {
        // Callers treat an empty result as a path that cannot be reached and report it as an
        // error.
        return host.appConfig.getLocalFileAbsolutePath(host.activity, url)
    }

    private fun toCharset(encoding: String): Charset? {
        // Unknown names give null, which writeFile reports as "invalid coding". The first group is
        // passed to Charset.forName exactly as written.
        return when (encoding) {
            "utf8", "utf-8", "ascii", "latin1" -> {
                Charset.forName(encoding)
            }
            "ucs2", "ucs-2", "utf16le", "utf-16le" -> {
                Charsets.UTF_16LE
            }
            else -> {
                null
            }
        }
    }

    private fun isValidFlag(flag: String): Boolean {
        // This is the flag set openFile accepts; any other flag is rejected with "invalid flag".
        return when (flag) {
            "a", "r", "w", "a+", "as", "ax", "r+", "w+", "wx", "as+", "ax+", "wx+" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    private fun getStats(localPath: String): JSONObject {
        val result = JSONObject()
        // If Os.stat throws, nothing has been put yet, so a missing file yields an empty JSON
        // object instead of an error. Times come from StructStat and are in seconds.
        try {
            val structStat = Os.stat(localPath)
            result.putOpt("mode", structStat.st_mode)
            result.putOpt("size", structStat.st_size)
            result.putOpt("lastAccessedTime", structStat.st_atime)
            result.putOpt("lastModifiedTime", structStat.st_mtime)

            val file = File(localPath)
            result.putOpt("isFile", file.isFile)
            result.putOpt("isDirectory", file.isDirectory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Walks the tree depth first and emits one entry per regular file; directories themselves get
     * no entry. An unreadable directory, where listFiles returns null, contributes nothing.
     */
    private fun listStats(dir: File, absPathPrefix: String): JSONArray {
        val result = JSONArray()
        if (dir.isDirectory) {
            val files = dir.listFiles() ?: return result
            files.forEach { file ->
                val array = listStats(file, absPathPrefix)
                for (i in 0 until array.length()) {
                    result.put(array.get(i))
                }
            }
        } else {
            val json = JSONObject()
            val absPath = dir.absolutePath
            // Drops the prefix and its separator to give a root-relative path. For example, prefix
            // "/d/usr" and file "/d/usr/a/b.txt" give "a/b.txt", which becomes "/a/b.txt".
            var path = absPath.substring(absPathPrefix.length + 1)
            if (!path.startsWith("/")) {
                path = "/$path"
            }
            json.putOpt("path", path)
            json.putOpt("stats", getStats(absPath))
            result.put(json)
        }
        return result
    }

    /**
     * Builds 16 characters drawn from the alphanumeric alphabet. Uniqueness is not ensured here
     * but by the retry loop in openFile.
     */
    private fun randomFd(): String {
        val sb = StringBuilder()
        for (i in 0..15) {
            sb.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".get(Random.nextInt(0, 61)))
        }
        return sb.toString()
    }

    /**
     * Tries to answer stat from package resources and returns null when any lookup is missing or
     * anything throws, so statFile then falls back to the local disk. Package JSON with a "files"
     * key is treated as a directory, and anything else as a file whose size comes from the JSON
     * "size".
     */
    private fun getPackageStats(event: String, absPath: String, recursive: Boolean): JSONObject? {
        val files = FileStatsFactory
        try {
            val tinyAppId = StreamLoadUtil.getFileInfoJson(host, absPath)
            val finFileUrl = StreamLoadUtil.getRelativePath(host.activity, absPath, host.appConfig) ?: return null
            val localPath = StreamLoadUtil.getPackageFilePath(host, finFileUrl) ?: return null
            // The package file's modification time, converted from milliseconds to seconds, serves
            // as both the access and modification time. For example, 1234567 ms becomes 1234.
            val createTime = File(localPath).lastModified() / 1000
            return apiOk(event).also {
                val json = JSONObject(tinyAppId)
                if (json.has("files")) {
                    if (recursive) {
                        // In recursive mode the whole array comes from
                        // FileStatsFactory.buildStatsArray, using the parsed package JSON and the
                        // same timestamp.
                        it.putOpt("stats", files.buildStatsArray(json, createTime))
                    } else {
                        val stats = JSONObject()
                        // 040444: directory, read-only
                        stats.putOpt("mode", 16676)
                        stats.putOpt("size", 0)
                        stats.putOpt("lastAccessedTime", createTime)
                        stats.putOpt("lastModifiedTime", createTime)
                        stats.putOpt("isFile", false)
                        stats.putOpt("isDirectory", true)
                        it.putOpt("stats", stats)
                    }
                } else {
                    val stats = JSONObject()
                    // 0100444: regular file, read-only
                    stats.putOpt("mode", 33060)
                    stats.putOpt("size", json.opt("size"))
                    stats.putOpt("lastAccessedTime", createTime)
                    stats.putOpt("lastModifiedTime", createTime)
                    stats.putOpt("isFile", true)
                    stats.putOpt("isDirectory", false)
                    it.putOpt("stats", stats)
                }
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Renames "fd" to "data" on success. For example, {"errMsg":…,"fd":"k3"} becomes
     * {"errMsg":…,"data":"k3"}. On failure the apiFail object is returned as it is.
     */
    fun openSync(event: String, jsonStrParams: JSONObject): String {
        val result = openFile(event, jsonStrParams)
        if (result.first) {
            val json = result.second
            if (json.has("fd")) {
                json.put("data", json.optString("fd"))
                json.remove("fd")
            }
        }
        return result.second.toString()
    }

    /**
     * Builds a new object instead of reshaping readFile's one. Only bytesRead and base64 are
     * copied into "data", and "data" is left out when neither exists, as on every failure.
     */
    fun readSync(event: String, jsonStrParams: JSONObject): String {
        val result = JSONObject()
        val readResult = readFile(event, jsonStrParams)
        result.put("errMsg", readResult.second.opt("errMsg"))
        val data = JSONObject()
        constructSyncJSONRsp(readResult, data, "bytesRead")
        constructSyncJSONRsp(readResult, data, "base64")
        if (!data.isEmpty()) {
            result.put("data", data)
        }
        return result.toString()
    }

    /**
     * Like openSync, this moves the success payload from "stats" to "data". fstatSync below does
     * the same for descriptor-based stats.
     */
    fun statSync(event: String, jsonStrParams: JSONObject): String {
        val result = statFile(event, jsonStrParams)
        if (result.first) {
            val data = result.second
            if (data.has("stats")) {
                data.put("data", data.opt("stats"))
                data.remove("stats")
            }
        }
        return result.second.toString()
    }

    /**
     * No reshaping is needed because truncate's success result carries only errMsg.
     */
    fun truncateSync(event: String, jsonStrParams: JSONObject): String {
        return truncateFile(event, jsonStrParams).second.toString()
    }

    fun writeSync(event: String, jsonStrParams: JSONObject): String {
        // The single-argument constructSyncJSONRsp moves every field except errMsg, here
        // bytesWritten, under "data".
        return constructSyncJSONRsp(writeFile(event, jsonStrParams)).toString()
    }

    fun ftruncateSync(event: String, jsonStrParams: JSONObject): String {
        return ftruncateFile(event, jsonStrParams).second.toString()
    }

    fun closeSync(event: String, jsonStrParams: JSONObject): String {
        return closeFile(event, jsonStrParams).second.toString()
    }

    /**
     * The async wrappers run the operation on the calling thread and then invoke exactly one
     * callback method, chosen by the Pair's first value. The JSON passed on is the same one the
     * Sync forms reshape.
     */
    fun readAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = readFile(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun statAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = statFile(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun truncateAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = truncateFile(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun writeAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = writeFile(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun ftruncateAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = ftruncateFile(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun openAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = openFile(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun closeAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = closeFile(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun fstatAsync(event: String, param: JSONObject, callback: ICallback) {
        val result = fstatFile(event, param)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun fstatSync(event: String, jsonStrParams: JSONObject): String {
        val result = fstatFile(event, jsonStrParams)
        if (result.first) {
            val data = result.second
            if (data.has("stats")) {
                data.put("data", data.opt("stats"))
                data.remove("stats")
            }
        }
        return result.second.toString()
    }

    /**
     * Removes errMsg from the source object itself, so result.second is changed. "data" is added
     * only when something is left after that removal.
     */
    private fun constructSyncJSONRsp(result: Pair<Boolean, JSONObject>): JSONObject {
        val json = JSONObject()
        json.put("errMsg", result.second.opt("errMsg"))
        result.second.remove("errMsg")
        if (!result.second.isEmpty()) {
            json.put("data", result.second)
        }
        return json
    }

    /**
     * Copies one key only when the source has it, so missing fields never appear as null entries.
     */
    private fun constructSyncJSONRsp(result: Pair<Boolean, JSONObject>, target: JSONObject, key: String) {
        if (result.second.has(key)) {
            target.put(key, result.second.opt(key))
        }
    }

    private fun closeFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        // The entry is removed before closing, so the descriptor becomes invalid even if close
        // throws. A second close of the same fd reports "bad file descriptor".
        val openFile = fdMap.remove(fd)
        if (openFile == null) {
            return Pair(false, apiFail(event, "bad file descriptor"))
        }

        try {
            // Directory entries have a null handle, so this does nothing for them. Close failures
            // are logged, and the close is still reported as success.
            openFile.file?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Pair(true, apiOk(event))
    }

    private fun fstatFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val openFile = fdMap[fd]
        if (openFile == null) {
            return Pair(false, apiFail(event, "bad file descriptor"))
        }

        val filePath = openFile.finFilePath

        // The path check runs on the finfile path recorded at open, and the stats come from the
        // local path captured then rather than from a fresh mapping.
        if (!PathChecker.isUserPath(filePath) && !PathChecker.isTempPath(filePath) && !PathChecker.isStorePath(filePath)) {
            return Pair(false, apiFail(event, "permission denied"))
        }

        return Pair(true, apiOk(event).also {
            it.putOpt("stats", getStats(openFile.localPath))
        })
    }

    /**
     * Needs a live descriptor, but resizes through a separate RandomAccessFile opened on a freshly
     * resolved local path, not through the stored handle. Only user paths may be resized.
     */
    private fun ftruncateFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val length = param.optLong("length")

        val openFile = fdMap[fd]
        if (openFile == null) {
            return Pair(false, apiFail(event, "bad file descriptor"))
        }

        if (length < 0) {
            return Pair(false, apiFail(event, "illegal length \"$length\""))
        }

        val filePath = openFile.finFilePath
        if (!PathChecker.isUserPath(filePath)) {
            return Pair(false, apiFail(event, "permission denied, open $filePath"))
        }

        val localPath = getLocalPath(filePath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, open $filePath"))
        }

        val file = File(localPath)
        val parent = file.parentFile
        if (parent == null || !parent.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, open $filePath"))
        }

        return if (file.exists()) {
            if (file.isDirectory) {
                Pair(false, apiFail(event, "illegal operation on a directory, open \"$filePath\""))
            } else {
                try {
                    // setLength cuts a longer file or extends a shorter one. For example, length 0
                    // empties the file, and a length larger than the file grows it. use closes
                    // this second handle right away.
                    RandomAccessFile(file, "rw").use { it.setLength(length) }
                    return Pair(true, apiOk(event))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Running out of space is recognised only by the IOException's message text,
                    // and it gets its own error text. Every other failure returns a plain apiFail.
                    if (e is IOException && e.message?.contains("No space left on device") == true) {
                        Pair(false, apiFail(event, "the maximum size of the file storage limit is exceeded"))
                    }else{
                        Pair(false, apiFail(event))
                    }
                }

            }
        } else {
            Pair(false, apiFail(event, "no such file or directory, open $filePath"))
        }
    }

    /**
     * The checks run in order: path prefix, flag, local mapping, then the parent directory.
     * Existence is then handled per flag, and only then is a descriptor allocated. Path errors
     * from the prefix check come back as "no such file" rather than "permission denied".
     */
    private fun openFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        val flag = param.optString("flag", "r")

        if (PathChecker.isUserPath(filePath) || PathChecker.isTempPath(filePath) || PathChecker.isStorePath(filePath)) {
            if (isValidFlag(flag)) {
                val localPath = getLocalPath(filePath)
                if (localPath.isEmpty()) {
                    return Pair(false, apiFail(event, "no such file or directory, open $filePath"))
                }
                val file = File(localPath)
                var parent = file.parentFile
                if (parent == null || !parent.exists()) {
                    return Pair(false, apiFail(event, "no such file or directory, open $filePath"))
                }

                // "a" flags create a missing file. "r" flags require the file to exist. "w" and
                // "w+" empty an existing file by writing zero bytes. The "x" flags refuse an
                // existing file. A missing file under "w" or an "x" flag is then created by the
                // "rw" open in OpenFile.
                when (flag) {
                    "a", "a+", "as", "as+" -> {
                        if (!file.exists())
                            file.createNewFile()
                    }
                    "r", "r+" -> {
                        if (!file.exists())
                            return Pair(false, apiFail(event, "no such file or directory \"$filePath\""))
                    }
                    "w", "w+" -> {
                        if (file.exists())
                            file.writeBytes(ByteArray(0))
                    }
                    "ax", "wx", "ax+", "wx+" -> {
                        if (file.exists())
                            return Pair(false, apiFail(event, "file already exists, open \"$filePath\""))
                    }
                }

                // Draws again until the key is unused, so an existing descriptor is never
                // overwritten.
                var fd = randomFd()
                while (fdMap.containsKey(fd)) {
                    fd = randomFd()
                }
                // Creating OpenFile opens the RandomAccessFile at once, so every check above must
                // pass first.
                val openFile = OpenFile(flag, localPath, filePath)
                fdMap[fd] = openFile
                return Pair(true, apiOk(event).also {
                    it.put("fd", fd)
                })
            } else {
                return Pair(false, apiFail(event, "invalid flag \"$flag\""))
            }
        } else {
            return Pair(false, apiFail(event, "no such file or directory, open $filePath"))
        }
    }

    private fun readFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        // optInt and optLong give 0 for missing keys, so a request with no length reads nothing.
        // All four values are checked for being negative before the descriptor's path is touched.
        val arrayBufferLength = param.optInt("arrayBufferLength")
        val offset = param.optInt("offset")
        val length = param.optInt("length")
        val position = param.optLong("position")

        val openFile = fdMap[fd]
        if (openFile == null) {
            return Pair(false, apiFail(event, "bad file descriptor"))
        }

        if (arrayBufferLength < 0) {
            return Pair(false, apiFail(event, "The value of \"arrayBufferLength\" is out of range."))
        }
        if (offset < 0) {
            return Pair(false, apiFail(event, "The value of \"offset\" is out of range."))
        }
        if (length < 0) {
            return Pair(false, apiFail(event, "The value of \"length\" is out of range."))
        }
        if (position < 0) {
            return Pair(false, apiFail(event, "The value of \"position\" is out of range."))
        }

        val filePath = openFile.finFilePath
        val localPath = getLocalPath(filePath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied"))
        }

        val file = File(localPath)
        val parent = file.parentFile
        if (parent == null || !parent.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, read $filePath"))
        }

        return if (file.isDirectory) {
            Pair(false, apiFail(event, "illegal operation on a directory, read \"$filePath\""))
        } else {
            // Reading needs "r", "r+", or a "+" variant of "a", "ax", "as", "w" or "wx". Plain "w"
            // and "a" descriptors are refused here.
            if (openFile.flag != "a+"
                && openFile.flag != "ax+"
                && openFile.flag != "as+"
                && openFile.flag != "r+"
                && openFile.flag != "r"
                && openFile.flag != "w+"
                && openFile.flag != "wx+") {
                return Pair(false, apiFail(event, "operation not permitted, read"))
            }
            // The sum is done in Long so two large Ints cannot wrap. For example,
            // arrayBufferLength 10, offset 4 and length 8 give 12 > 10 and are rejected.
            if (offset.toLong() + length.toLong() > arrayBufferLength.toLong()) {
                return Pair(false, apiFail(event, "The value of \"length\" or \"offset\" is out of range."))
            }
            try {
                // The whole buffer is encoded, not only the bytes read, so positions outside
                // offset to offset+bytesRead come back as zero bytes. With length 0 the file is
                // not touched and an all-zero buffer is returned.
                val arrayBuffer = ByteArray(arrayBufferLength)
                val result = apiOk(event)
                val f = openFile.file
                if (length == 0) {
                    result.putOpt("bytesRead", 0)
                    result.putOpt("base64", Base64.encodeToString(arrayBuffer, Base64.NO_WRAP))
                } else {
                    // Seeks only when "position" is present. Otherwise the read continues from the
                    // handle's current pointer, which earlier reads and writes on the same fd have
                    // moved.
                    if (param.has("position") && f != null)
                        f.seek(position)
                    // End of file (-1) and a null handle are both reported as 0 bytes read.
                    val bytesRead = f?.read(arrayBuffer, offset, length) ?: -1
                    result.putOpt("bytesRead", if (bytesRead == -1) 0 else bytesRead)
                    result.putOpt("base64", Base64.encodeToString(arrayBuffer, Base64.NO_WRAP))
                }
                Pair(true, result)
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(false, apiFail(event))
            }
        }
    }

    private fun statFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val path = param.optString("path")
        // Any string except "", "false" and "null" turns recursion on. For example, "true" and "1"
        // enable it, and a missing key disables it.
        val recursive = param.optString("recursive", "").let { it != "false" && it != "null" && it.isNotEmpty() }

        // Package resources take precedence, and the local disk is used only when getPackageStats
        // returns null.
        val fromAssets = getPackageStats(event, path, recursive)
        if (fromAssets != null)
            return Pair(true, fromAssets)

        val localPath = getLocalPath(path)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, open $path"))
        }
        val file = File(localPath)
        if (!file.exists()) {
            return Pair(false, apiFail(event, "no such file or directory $path"))
        }

        val result = apiOk(event)
        // Recursive stats put the root first as "/" and then add one entry per file from
        // listStats. For a plain file, or without recursion, a single stats object is returned.
        if (recursive && file.isDirectory) {
            val statsArray = JSONArray()
            val rootStats = JSONObject()
            rootStats.put("path", "/")
            rootStats.put("stats", getStats(localPath))
            statsArray.put(rootStats)
            val array = listStats(file, localPath)
            for (i in 0 until array.length()) {
                statsArray.put(array.get(i))
            }
            result.putOpt("stats", statsArray)
        } else {
            result.putOpt("stats", getStats(localPath))
        }

        return Pair(true, result)
    }

    /**
     * Works like ftruncateFile but takes a path instead of a descriptor, and needs no open file.
     * It is still limited to user paths, and a negative length is rejected before any path check.
     */
    private fun truncateFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        val length = param.optLong("length")

        if (length < 0) {
            return Pair(false, apiFail(event, "illegal length \"$length\""))
        }

        if (!PathChecker.isUserPath(filePath)) {
            return Pair(false, apiFail(event, "permission denied, open $filePath"))
        }

        val localPath = getLocalPath(filePath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied, open $filePath"))
        }

        val file = File(localPath)
        val parent = file.parentFile
        if (parent == null || !parent.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, open $filePath"))
        }

        return if (file.exists()) {
            if (file.isDirectory) {
                Pair(false, apiFail(event, "illegal operation on a directory, open \"$filePath\""))
            } else {
                try {
                    RandomAccessFile(file, "rw").use { it.setLength(length) }
                    Pair(true, apiOk(event))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is IOException && e.message?.contains("No space left on device") == true) {
                        Pair(false, apiFail(event, "the maximum size of the file storage limit is exceeded"))
                    } else {
                        Pair(false, apiFail(event))
                    }
                }

            }
        } else {
            Pair(false, apiFail(event, "no such file or directory, open $filePath"))
        }
    }

    /**
     * Missing numeric parameters default to 0. offset and length affect only "binary" data, and
     * position is honoured only for flags that do not start with "a".
     */
    private fun writeFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val data = param.optString("data")
        val offset = param.optLong("offset")
        val length = param.optLong("length")
        val encoding = param.optString("encoding")
        val position = param.optLong("position")

        val openFile = fdMap[fd]
        if (openFile == null) {
            return Pair(false, apiFail(event, "bad file descriptor"))
        }

        if (offset < 0) {
            return Pair(false, apiFail(event, "The value of \"offset\" is out of range."))
        }
        if (length < 0) {
            return Pair(false, apiFail(event, "The value of \"length\" is out of range."))
        }
        if (position < 0) {
            return Pair(false, apiFail(event, "The value of \"position\" is out of range."))
        }

        val filePath = openFile.finFilePath
        if (!PathChecker.isUserPath(filePath)) {
            return Pair(false, apiFail(event, "permission denied"))
        }

        val localPath = getLocalPath(filePath)
        if (localPath.isEmpty()) {
            return Pair(false, apiFail(event, "permission denied"))
        }

        val file = File(localPath)
        val parent = file.parentFile
        if (parent == null || !parent.exists()) {
            return Pair(false, apiFail(event, "no such file or directory, write $filePath"))
        }

        return if (file.isDirectory) {
            Pair(false, apiFail(event, "illegal operation on a directory, write \"$filePath\""))
        } else {
            val dataByteArray = when (encoding) {
                "binary" -> {
                    // Decoded bytes are cut to the range from offset up to offset+length, or to
                    // the end when length is 0. For example, 10 bytes with offset 2 and length 5
                    // keep bytes 2 to 6, and length 9 fails because only 8 remain. Empty data
                    // always fails the offset check.
                    val dataByteArray = Base64.decode(data, Base64.NO_WRAP)
                    if (dataByteArray.size <= offset) {
                        return Pair(false, apiFail(event, "the value of \"offset\" is out of range"))
                    }
                    if (length > 0) {
                        if ((dataByteArray.size - offset) < length) {
                            return Pair(false, apiFail(event, "the value of \"length\" is out of range"))
                        }
                        dataByteArray.drop(offset.toInt()).take(length.toInt()).toByteArray()
                    } else {
                        dataByteArray.drop(offset.toInt()).toByteArray()
                    }
                }
                "hex" -> {
                    // Hex text is converted by CertificateUtil.hexToBytes, and its offset and
                    // length are ignored.
                    CertificateUtil.hexToBytes(data)
                }
                "base64" -> {
                    Base64.decode(data, Base64.NO_WRAP)
                }
                else -> {
                    // Any other encoding must map to a charset. The text is encoded in full, and
                    // offset and length are ignored.
                    val charset = toCharset(encoding)
                    if (charset == null)
                        return Pair(false, apiFail(event, "invalid coding $encoding"))
                    data.toByteArray(charset = charset)
                }
            }
            // The read-only flag is rejected only after decoding. So bad encoding input is
            // reported before the permission error.
            if (openFile.flag == "r") {
                return Pair(false, apiFail(event, "operation not permitted, write"))
            }
            try {
                val f = openFile.file
                // Every flag starting with "a" seeks to the current end of the file before each
                // write and ignores "position". The other flags seek only when "position" is
                // given, otherwise continuing from the handle's pointer.
                if (openFile.flag.startsWith("a"))
                    f?.seek(file.length())
                else {
                    if (param.has("position") && f != null)
                        f.seek(position)
                }
                f?.write(dataByteArray)
                val result = apiOk(event).also {
                    // bytesWritten is the size of the decoded or sliced array, not the length of
                    // the input text.
                    it.putOpt("bytesWritten", dataByteArray.size)
                }
                Pair(true, result)
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(false, apiFail(event))
            }

        }
    }
}
