package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.isMainProcess
import java.io.File

abstract class AbsAppletDirProvider(
    val context: Context,
    val finAppletStoreName: String,
    val frameworkVersion: String,
    val appId: String
) {

    /**
     * Read directories are tried in the order getDirsForRead lists them, so an earlier directory
     * wins when several hold the same name; null when none has it.
     */
    fun getExistsFileCompat(fileName: String): File? {
        for (dirPath in getDirsForRead()) {
            val target = File(dirPath, fileName)
            // The containment check comes first, so a name like "../x" that resolves outside
            // dirPath is skipped even if that outer file exists.
            if (isInsideDir(dirPath, target) && target.exists()) {
                return target
            }
        }
        return null
    }

    /**
     * Nothing is created on disk; when no readable copy exists the result only points at fileName
     * under the write directory.
     */
    fun getFileCompat(fileName: String): File {
        //查找文件是否已在可读目录中存在
        val exists = getExistsFileCompat(fileName)
        return exists ?: File(getDirForWrite(), fileName)
    }

    abstract fun getDirForWrite(): File

    protected abstract fun getDirsForRead(): List<File>

    /**
     * The main process reads the client config, which may be null; other processes read the
     * environment config. The name is the MD5 of a non-empty userId, else a non-empty
     * productIdentification, else the fixed fallback.
     */
    protected fun getUserDir(): String {
        var userId: String?
        var productIdentification: String?
        if (context.isMainProcess()) {
            val config = FinAppClient.finAppConfig
            userId = config?.userId
            productIdentification = config?.productIdentification
        } else {
            val config = FinAppEnv.finAppConfig
            userId = config.userId
            productIdentification = config.productIdentification
        }

        val userDir =
            if (!userId.isNullOrEmpty()) {
                MD5Utils.getMD5String(userId)
            } else if (!productIdentification.isNullOrEmpty()) {
                productIdentification
            } else { // 兜底
                "finapplet"
            }
        return userDir
    }

    companion object {

        @JvmStatic
        fun convertFinFilePath(context: Context, appConfig: AppConfig, finFilePath: String): String {
            return convertFinFilePath(
                context,
                appConfig.finAppletStoreName,
                appConfig.frameworkVersion,
                appConfig.appId,
                finFilePath,
                false
            )!!
        }

        @JvmStatic
        fun convertFinFilePath(
            context: Context,
            appConfig: AppConfig,
            finFilePath: String,
            strict: Boolean = false
        ): String? {
            return convertFinFilePath(
                context,
                appConfig.finAppletStoreName,
                appConfig.frameworkVersion,
                appConfig.appId,
                finFilePath,
                strict
            )
        }

        @JvmStatic
        fun convertFinFilePath(
            context: Context,
            finAppletStoreName: String,
            frameworkVersion: String,
            appId: String,
            finFilePath: String,
            strict: Boolean = false
        ): String? {
            // Lazy, so only the provider a path is routed to gets constructed.
            val usrProvider by lazy {
                AppletUsrDirProvider(context, finAppletStoreName, frameworkVersion, appId)
            }
            val tempProvider by lazy {
                AppletTempDirProvider(context, finAppletStoreName, frameworkVersion, appId)
            }
            val storeProvider by lazy {
                AppletStoreDirProvider(context, finAppletStoreName, frameworkVersion, appId)
            }

            val rootDirPrefix = "finfile://"
            // Paths without the scheme pass through unchanged, or become null in strict mode.
            if (!finFilePath.startsWith(rootDirPrefix)) {
                return if (strict) {
                    null
                } else {
                    finFilePath
                }
            }

            // A bare root, with or without a trailing slash, maps to that provider's write
            // directory itself.
            if (finFilePath == "finfile://usr/" || finFilePath == "finfile://usr") {
                return usrProvider.getDirForWrite().absolutePath
            }
            if (finFilePath == "finfile://temp/" || finFilePath == "finfile://temp") {
                return tempProvider.getDirForWrite().absolutePath
            }
            if (finFilePath == "finfile://store/" || finFilePath == "finfile://store") {
                return storeProvider.getDirForWrite().absolutePath
            }

            val fileName = extractFinFileRelativePath(finFilePath)
            if (fileName != null) {
                val usrPrefix = rootDirPrefix + "usr/"
                if (finFilePath.startsWith(usrPrefix)) {
                    // With write dir /d/usr, "../x" resolves to /d/x and is refused. Strict mode
                    // then returns only an already existing file, else null.
                    if (!isInsideDir(usrProvider.getDirForWrite(), File(usrProvider.getDirForWrite(), fileName))) {
                        return if (strict) null else finFilePath
                    }
                    return if (strict) {
                        usrProvider.getExistsFileCompat(fileName)?.absolutePath
                    } else {
                        usrProvider.getFileCompat(fileName).absolutePath
                    }
                }

                val tmpPrefix = rootDirPrefix + "temp/"
                // A bare tmp_ name is routed here too, with the same escape check and strict rule
                // as usr.
                if (finFilePath.startsWith(tmpPrefix) || fileName.startsWith("tmp_")) {
                    if (!isInsideDir(tempProvider.getDirForWrite(), File(tempProvider.getDirForWrite(), fileName))) {
                        return if (strict) null else finFilePath
                    }
                    return if (strict) {
                        tempProvider.getExistsFileCompat(fileName)?.absolutePath
                    } else {
                        tempProvider.getFileCompat(fileName).absolutePath
                    }
                }

                val storePrefix = rootDirPrefix + "store/"
                if (finFilePath.startsWith(storePrefix) || fileName.startsWith("store_")) {
                    if (!isInsideDir(storeProvider.getDirForWrite(), File(storeProvider.getDirForWrite(), fileName))) {
                        return if (strict) null else finFilePath
                    }
                    return if (strict) {
                        storeProvider.getExistsFileCompat(fileName)?.absolutePath
                    } else {
                        storeProvider.getFileCompat(fileName).absolutePath
                    }
                }

                return finFilePath
            } else {
                return finFilePath
            }
        }

        /**
         * Canonical paths resolve ".." and symbolic links. Appending the separator keeps /d/usr2
         * from counting as inside /d/usr. An IOException from canonicalisation propagates to the
         * caller.
         */
        private fun isInsideDir(dir: File, target: File): Boolean {
            val basePath = dir.canonicalFile.path
            val targetPath = target.canonicalFile.path
            return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
        }

        private fun extractFinFileRelativePath(file: String): String? {
            val rootDirPrefixList = listOf("usr/", "temp/", "store/")
            var fileName = file.substringAfter("finfile://", "")
            for (rootDirPrefix in rootDirPrefixList) {
                if (fileName.startsWith(rootDirPrefix)) {
                    fileName = fileName.substringAfter(rootDirPrefix)
                    break
                }
            }

            return if (fileName.isNotEmpty()) {
                fileName
            } else null
        }

    }
}
