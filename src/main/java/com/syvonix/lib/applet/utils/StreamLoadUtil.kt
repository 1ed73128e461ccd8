/*
 * Serves base library and applet source files to the web view when an applet is stream-loaded or
 * encrypted. A non-empty stream file switches stream loading on. Base library requests map to
 * files under the framework folder. Applet sources are read from the source folder and decrypted
 * with FileCrypto, then handed back as bytes, cached files or WebResourceResponses. The last group
 * answers file-system stat requests by mapping an applet path to a package entry and describing
 * that entry as JSON.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.packages.AppletPackageManager
import com.syvonix.lib.applet.security.crypto.FileCrypto
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stream loading: the base library comes as one stream file (AppConfig.getStreamLoadFrameworkFile)
 * beside its unpacked scripts, and the sources of an encrypted applet are decrypted as the web view
 * asks for them.
 */
internal object StreamLoadUtil {

    /** Whether the applet's base library was fetched in the stream form. */
    @JvmStatic
    fun isStreamLoadEnabled(finAppInfo: FinAppInfo, context: Context): Boolean {
        // A new AppConfig is built on every call, so the check reflects the file as it is at that
        // moment.
        val file = AppConfig(finAppInfo, FinAppEnv.finAppConfig).getStreamLoadFrameworkFile(context)
        // An empty stream file counts as absent, so stream loading stays off.
        return file.exists() && file.length() > 0
    }

    /** Whether the base library holds [path] (relative to the base library's folder). */
    @JvmStatic
    fun fileExists(finAppInfo: FinAppInfo, context: Context, path: String): Boolean {
        if (!isStreamLoadEnabled(finAppInfo, context)) {
            return false
        }
        val dir = AppConfig(finAppInfo, FinAppEnv.finAppConfig).getFrameworkDir(context)
        // The leading slash is stripped so File resolves inside dir: "/a/b.js" becomes dir/a/b.js.
        return File(dir, path.removePrefix("/")).exists()
    }

    /** The base library file the web view asks for by [url]; null when it is not there. */
    @JvmStatic
    fun loadStreamResponse(context: Context, url: String, appConfig: AppConfig): WebResourceResponse? {
        val frameworkDir = appConfig.getFrameworkDir(context).absolutePath
        val file = File(frameworkDir, url.substringAfter(frameworkDir).substringBefore('?'))
        if (!file.isFile) {
            return null
        }
        // The charset is fixed at UTF-8 whatever the file type.
        return WebResourceResponse(FileUtils2.getMimeType(file.name), "UTF-8", file.inputStream())
    }

    /** A script of a stream-loaded applet ([path] inside [dir]); null when it is not there. */
    @JvmStatic
    fun loadBytes(host: Host, path: String, dir: String): ByteArray? {
        val file = File(dir, path.removePrefix("/"))
        // The whole file is read into memory, and a folder or a missing path gives null.
        return if (file.isFile) file.readBytes() else null
    }

    /** A source file of an encrypted applet, decrypted; null when it can't be read. */
    @JvmStatic
    fun readSourceBytes(host: Host, path: String, miniAppPath: String): ByteArray? {
        // Accepts either an absolute path already under miniAppPath or a path relative to it:
        // "/pages/a.js" becomes <miniAppPath>/pages/a.js.
        val file = if (path.startsWith(miniAppPath)) File(path) else File(miniAppPath, path.removePrefix("/"))
        if (!file.isFile) {
            return null
        }
        return try {
            // Any decryption failure becomes null, the same result as a missing file.
            FileCrypto.decrypt(file.readBytes(), AppletPackageManager.PackageFileNames.getDecryptKey())
        } catch (e: Exception) {
            null
        }
    }

    /** The source file [path] of a stream-loaded (encrypted) applet as a plain file: decrypted into the cache dir. */
    @JvmStatic
    fun getStreamLoadAppletResPath(host: Host, path: String): File {
        val miniApp = host.appConfig.getMiniAppSourcePath(host.activity)
        // The decrypted copy mirrors the source path under cache/streamload: "/img/a.png" becomes
        // cache/streamload/img/a.png.
        val file = File(host.activity.cacheDir, "streamload/" + path.removePrefix("/"))
        // When nothing can be read, no file is written but the path is still returned, so the
        // returned file may not exist.
        readSourceBytes(host, path, miniApp)?.let { bytes ->
            file.parentFile?.mkdirs()
            // Overwrites any earlier copy, so the cached file always holds the bytes from the
            // latest call.
            file.writeBytes(bytes)
        }
        return file
    }

    /** The web view's request [url] of a file of an encrypted applet, decrypted. */
    @JvmStatic
    fun readSourceResponse(host: Host, url: String, appConfig: AppConfig): WebResourceResponse? {
        val miniApp = appConfig.getMiniAppSourcePath(host.activity)
        val path = url.removePrefix("file://").substringBefore('?')
        val bytes = readSourceBytes(host, path, miniApp) ?: return null
        return WebResourceResponse(FileUtils2.getMimeType(path), "UTF-8", ByteArrayInputStream(bytes))
    }

    // ---- the applet package's own files, as the file system manager's stat sees them (FileSystemApi)

    /**
     * The entry [path] of the applet package as JSON: a folder lists its files ("files": [{"path", "size"}],
     * paths from the folder), a file gives its "size". Throws when the package holds no such entry.
     */
    @JvmStatic
    fun getFileInfoJson(host: Host, path: String): String {
        val relativePath = getRelativePath(host.activity, path, host.appConfig)
            ?: throw FileNotFoundException(path)
        val file = File(getPackageFilePath(host, relativePath) ?: throw FileNotFoundException(path))
        val json = JSONObject()
        if (file.isDirectory) {
            val files = JSONArray()
            // Walks into subfolders: a folder holding a.js and sub/b.js lists "/a.js" and
            // "/sub/b.js", with forward slashes on every platform.
            file.walkTopDown().filter { it.isFile }.forEach {
                files.put(JSONObject().put("path", "/" + it.relativeTo(file).invariantSeparatorsPath).put("size", it.length()))
            }
            json.put("files", files)
        } else {
            json.put("size", file.length())
        }
        return json.toString()
    }

    /** [path] inside the applet package (no leading "/"); null for a "finfile://" path, which is no package file. */
    @JvmStatic
    fun getRelativePath(context: Context, path: String, appConfig: AppConfig): String? {
        if (path.isEmpty() || path.startsWith("finfile://")) {
            return null
        }
        // Example: with source path /s, both "/s/pages/a.js" and "pages/a.js" give "pages/a.js",
        // while a path outside /s only loses its leading slash.
        return path.removePrefix(appConfig.getMiniAppSourcePath(context)).removePrefix("/")
    }

    /** The local file of the package entry [relativePath]; null when the package holds none. */
    @JvmStatic
    fun getPackageFilePath(host: Host, relativePath: String): String? {
        // The entry is resolved through AppConfig's pending-file lookup, and only its existence is
        // checked here.
        val file = host.appConfig.getMiniAppSourcePendingFile(host.activity, relativePath)
        return if (file.exists()) file.absolutePath else null
    }
}
