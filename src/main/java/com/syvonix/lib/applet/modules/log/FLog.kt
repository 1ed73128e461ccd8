/*
 * Routes every log call to a replaceable IFLog writer, then, when enabled, appends the same line
 * to a per-applet file. init sets the enabled flag, the log root and the current applet for all
 * later lines, so lines written before init only reach the writer. The same files are listed by
 * getLogFiles and zipped by zipCurrentAppLogFile.
 */
package com.syvonix.lib.applet.modules.log

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The SDK's log. Every line goes to the IFLog writer (logcat by default); when the log is enabled for
 * an applet (FLog.init), lines are also appended to files/fin_log/<appId>/log.txt, which feedback can
 * list or zip.
 */
object FLog {

    private const val LOG_DIR = "fin_log"

    /**
     * The fields are volatile because log calls come from any thread, while init may run on
     * another.
     */
    @Volatile
    private var writer: IFLog = FLogImpl()

    @Volatile
    private var enabled = false

    @Volatile
    private var logRoot: File? = null

    @Volatile
    private var currentAppId: String? = null

    /**
     * Called when an applet starts. Turns file logging on when the applet's config asks for it.
     */
    @JvmStatic
    fun init(context: Context, appId: String?, config: Any?) {
        // Reads isEnableLog by reflection, so any config type works; a missing method, a
        // non-Boolean result or a null config all mean false.
        val enable = try {
            config?.javaClass?.getMethod("isEnableLog")?.invoke(config) as? Boolean ?: false
        } catch (e: Exception) {
            false
        }
        enabled = enable
        // The root is set even when logging is off, so files from an earlier run can still be
        // listed and zipped.
        logRoot = File(context.filesDir, LOG_DIR)
        currentAppId = appId
        writer.init(context, FLogConfig(enable, logRoot?.absolutePath))
    }

    @JvmStatic
    fun isEnableLog(): Boolean = enabled

    /** The log files kept for the applet. */
    @JvmStatic
    fun getLogFiles(appId: String): List<File> {
        // Before init the root is null and the list is empty; only plain files are returned, never
        // subfolders.
        val dir = File(logRoot ?: return emptyList(), appId)
        return dir.listFiles()?.filter { it.isFile }?.toList() ?: emptyList()
    }

    /** Zips the applet's log files into [zipFile]; false when there is none or writing fails. */
    @JvmStatic
    fun zipCurrentAppLogFile(appId: String, zipFile: File): Boolean {
        val files = getLogFiles(appId)
        // With no files, no zip file is created.
        if (files.isEmpty()) return false
        return try {
            // Each log file becomes one entry named after the file itself, with no folders.
            ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
                files.forEach { f ->
                    zos.putNextEntry(ZipEntry(f.name))
                    f.inputStream().use { it.copyTo(zos) }
                    zos.closeEntry()
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, msg: String?, tr: Throwable? = null) = write('D', tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String?, tr: Throwable? = null) = write('I', tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, msg: String?, tr: Throwable? = null) = write('W', tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, tr: Throwable? = null) = write('E', tag, msg, tr)

    private fun write(level: Char, tag: String?, msg: String?, tr: Throwable?) {
        val t = tag ?: "FLog"
        // With a throwable, its stack trace is added after the message, and a null message becomes
        // empty.
        val text = if (tr != null) "${msg.orEmpty()}\n${Log.getStackTraceString(tr)}" else msg
        when (level) {
            'E' -> writer.e(t, text)
            'W' -> writer.w(t, text)
            'I' -> writer.i(t, text)
            else -> writer.d(t, text)
        }
        // Both fields are read once into locals, so an init running at the same time cannot change
        // them partway through the check.
        val appId = currentAppId
        val root = logRoot
        // Only text that is not empty is written, and only while an applet id and a root are set.
        if (enabled && appId != null && root != null && !text.isNullOrEmpty()) {
            try {
                val dir = File(root, appId).apply { mkdirs() }
                // Each line is the time in milliseconds, the level letter, the tag and the text,
                // such as "1700000000000 E/ImageLoader: load x failed".
                File(dir, "log.txt").appendText("${System.currentTimeMillis()} $level/$t: $text\n")
            } catch (ignored: Exception) {
            }
        }
    }
}
