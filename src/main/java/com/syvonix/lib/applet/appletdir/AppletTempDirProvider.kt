/*
 * Resolves an applet's temporary directory inside the app's cache, keyed by store name and applet
 * id but not by user. It can also delete the oldest of its files to make room.
 */
package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.utils.FileConstants
import java.io.File

/**
 * The applet's temporary files ("finfile://temp/...", "tmp_..."): in the app's cache, cleared with it.
 */
class AppletTempDirProvider(
    context: Context,
    finAppletStoreName: String,
    frameworkVersion: String,
    appId: String
) : AbsAppletDirProvider(context, finAppletStoreName, frameworkVersion, appId) {

    private fun storeDir(): String = finAppletStoreName.ifEmpty { "default" }

    override fun getDirForWrite(): File = File(context.cacheDir, "${FileConstants.ROOT_DIR}/${storeDir()}/temp/$appId").apply { mkdirs() }

    override fun getDirsForRead(): List<File> = listOf(getDirForWrite())

    /** Makes [bytes] of room where temp files go: the oldest temp files go until there is. */
    fun requestFreeSpace(bytes: Long) {
        val dir = getDirForWrite()
        // Only plain files at the top level are considered, oldest first; if the directory cannot
        // be listed, the method returns without deleting anything.
        val files = dir.listFiles()?.filter { it.isFile }?.sortedBy { it.lastModified() } ?: return
        for (file in files) {
            // Space is checked before each delete, so nothing is removed when there is already
            // room, and the loop may run out of files first.
            if (dir.usableSpace >= bytes) return
            file.delete()
        }
    }

    companion object {
        @JvmStatic
        fun createByAppConfig(context: Context, appConfig: AppConfig) =
            AppletTempDirProvider(context, appConfig.finAppletStoreName, appConfig.frameworkVersion, appConfig.appId)
    }
}
