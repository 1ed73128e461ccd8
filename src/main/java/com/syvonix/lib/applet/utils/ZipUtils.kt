/*
 * Every unzip form goes through extract, which opens the archive with zip4j and checks it. It then
 * walks the archive's headers and writes each entry under dest through resolve, which refuses
 * paths that escape dest. The Boolean form runs on the caller's thread, while the callback and
 * listener forms queue the same work on one shared single-thread executor and report from it.
 * extract answers by return value, null for success and a message otherwise, and the public forms
 * turn that into a Boolean or a callback.
 */
package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.modules.log.FLog
import net.lingala.zip4j.ZipFile
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry

/**
 * Extracts the SDK's archives (applet packages, base library, native libraries); they may be
 * AES/ZipCrypto protected, which zip4j reads. [outName] renames entries by file name, [excludes]
 * skips entries by file name. The forms with a callback or listener extract on a background thread.
 */
object ZipUtils {

    private const val TAG = "ZipUtils"

    /**
     * Created on first asynchronous use; a single thread means queued extractions run one after
     * another in submission order, and their callbacks run on that thread.
     */
    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /** Extracts [src] into [dest]; true when every entry was written. */
    @JvmStatic
    @JvmOverloads
    fun unzip(
        src: String,
        dest: String,
        password: String? = null,
        outName: Map<String, String>? = null,
        excludes: List<String>? = null
    ): Boolean = extract(src, dest, password, outName, excludes) == null

    /**
     * callback follows the defaulted parameters, so Kotlin callers pass it by name; this form
     * returns at once and reports later.
     */
    @JvmStatic
    fun unzip(
        src: String,
        dest: String,
        password: String? = null,
        outName: Map<String, String>? = null,
        excludes: List<String>? = null,
        callback: UnzipCallback
    ) {
        executor.execute {
            val error = extract(src, dest, password, outName, excludes)
            if (error == null) callback.onSuccess() else callback.onFailure(error)
        }
    }

    /**
     * Shorthand with no renames and no excludes.
     */
    @JvmStatic
    fun unzip(src: String, dest: String, password: String?, unzippedCallback: UnzipCallback) =
        unzip(src, dest, password, null, null, callback = unzippedCallback)

    @JvmStatic
    fun unzip(
        src: String,
        dest: String,
        password: String? = null,
        outName: Map<String, String>? = null,
        excludes: List<String>? = null,
        listener: UnzipListener
    ) {
        executor.execute {
            val error = extract(src, dest, password, outName, excludes)
            if (error == null) listener.onSuccess() else listener.onFailure(error)
        }
    }

    /** An ftpkg.z package is a plain archive of the package's files. */
    @JvmStatic
    fun unzipFtpkg(src: String, dest: String, listener: UnzipListener) =
        unzip(src, dest, null, null, null, listener = listener)

    /** The file [entry] extracts to under [targetDir]; throws for a name that leaves it. */
    @JvmStatic
    fun resolveEntryFile(targetDir: File, entry: ZipEntry): File = resolve(targetDir, entry.name)

    private fun resolve(targetDir: File, name: String): File {
        // Canonical paths resolve ".." and symbolic links before the comparison; for example, root
        // /data/app/x with name ../y gives /data/app/y, which fails the check.
        val root = targetDir.canonicalFile
        val file = File(root, name).canonicalFile
        // The trailing separator stops a sibling such as /data/app/xy from passing as inside
        // /data/app/x; the root itself is allowed, for an entry that names it.
        if (file != root && !file.path.startsWith(root.path + File.separator)) {
            throw IOException("Entry is outside of the target dir: $name")
        }
        return file
    }

    /** null on success, else the reason. */
    private fun extract(src: String, dest: String, password: String?, outName: Map<String, String>?, excludes: List<String>?): String? {
        return try {
            // A null or empty password opens the archive without one.
            val zip = if (password.isNullOrEmpty()) ZipFile(src) else ZipFile(src, password.toCharArray())
            zip.use {
                // Returning here leaves extract with this message while use still closes the
                // archive; nothing has been written yet.
                if (!it.isValidZipFile) return "invalid zip file: $src"
                val destDir = File(dest)
                destDir.mkdirs()
                for (header in it.fileHeaders) {
                    val name = header.fileName
                    // The name without its folders, e.g. lib/arm64/libfoo.so gives libfoo.so and
                    // assets/ gives assets; excludes and outName match on this at any depth.
                    val simpleName = name.trimEnd('/').substringAfterLast('/')
                    // Excluding a directory's name skips only that directory entry; files inside
                    // it are still extracted, and their folder is made by mkdirs below.
                    if (excludes != null && simpleName in excludes) continue
                    val renamed = outName?.get(simpleName)
                    // A rename keeps the entry's folder: outName mapping libfoo.so to libbar.so
                    // turns lib/arm64/libfoo.so into lib/arm64/libbar.so and a top-level libfoo.so
                    // into libbar.so. The renamed path still goes through resolve.
                    val target = resolve(destDir, if (renamed != null) name.substringBeforeLast('/', "").let { dir -> if (dir.isEmpty()) renamed else "$dir/$renamed" } else name)
                    if (header.isDirectory) {
                        target.mkdirs()
                        continue
                    }
                    // Needed because an archive may list a file before its folder entry, or
                    // without one.
                    target.parentFile?.mkdirs()
                    // outputStream truncates an existing file, so earlier extractions are
                    // overwritten; both streams close even when the copy fails.
                    it.getInputStream(header).use { input -> target.outputStream().use { out -> input.copyTo(out) } }
                }
            }
            null
        } catch (e: Exception) {
            // Any failure, resolve's IOException included, stops at that entry, and entries
            // already written stay on disk. The message falls back to toString, so a failure never
            // yields null.
            FLog.e(TAG, "unzip $src failed", e)
            e.message ?: e.toString()
        }
    }
}
