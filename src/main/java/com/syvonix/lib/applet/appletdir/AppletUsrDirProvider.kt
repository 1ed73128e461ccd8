/*
 * Resolves the directory for an applet's lasting files. It sits under the FileConstants root and
 * is split by store name, user and applet id. Reads look only in that same directory.
 */
package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.utils.FileConstants
import java.io.File

/**
 * The applet's own files that stay ("finfile://usr/..."): per user, in the app's files.
 */
class AppletUsrDirProvider(
    context: Context,
    finAppletStoreName: String,
    frameworkVersion: String,
    appId: String
) : AbsAppletDirProvider(context, finAppletStoreName, frameworkVersion, appId) {

    private fun storeDir(): String = finAppletStoreName.ifEmpty { "default" }

    /**
     * mkdirs runs on every call, so the path exists before anything is written into it.
     */
    override fun getDirForWrite(): File = File(FileConstants.getRootDir(context), "${storeDir()}/usr/${getUserDir()}/$appId").apply { mkdirs() }

    override fun getDirsForRead(): List<File> = listOf(getDirForWrite())

    companion object {
        @JvmStatic
        fun createByAppConfig(context: Context, appConfig: AppConfig) =
            AppletUsrDirProvider(context, appConfig.finAppletStoreName, appConfig.frameworkVersion, appConfig.appId)
    }
}
