/*
 * Builds every on-disk path of the SDK from the app's files folder, a store name and an applet's
 * id, type, version and md5, so all code reading or writing applet files shares one layout. Most
 * getters only compute paths; prepareAppDir, getTraceFilePath and saveUnzippedInfo also create
 * folders, and the ready, downloaded and framework checks read the disk. Completion is judged by
 * marker files: a package's ".ready" file and a base library's version file. Nullable segments
 * become empty strings instead of failing.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.model.FinAppUnzippedInfo
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.rest.model.Package
import java.io.File

/**
 * Where the SDK keeps its files, all under <files>/finapplet:
 *  <store>/archive/<appId>/<type>/<version>/<md5>/   downloaded applet archives
 *  <store>/app/<appId>/<type>/<version>/<md5>/       unpacked applet packages (a ".ready" file per package)
 *  <store>/framework/<version>/                      unpacked base library ("version" file when complete)
 *  <store>/framework_archive/                        base library archives
 *  lib/, download/, tbs/                             native libraries, their downloads, the TBS core
 */
object FileConstants {

    const val ROOT_DIR = "finapplet"

    /** The suffix of a package's script inside an unpacked applet. */
    const val PACKAGE_EXTENSION = ".js"
    const val PACKAGE_FILE_SUFFIX = PACKAGE_EXTENSION

    @JvmStatic
    val packageSuffix: String
        get() = PACKAGE_EXTENSION

    /**
     * Lives under filesDir, the app's private internal storage, so everything here is removed with
     * the app's data.
     */
    private fun root(context: Context): File = File(context.filesDir, ROOT_DIR)

    /**
     * A null or empty store name falls back to "default", so storeName null and "" both give
     * <files>/finapplet/default/...
     */
    private fun store(context: Context, storeName: String?): File = File(root(context), storeName.orEmpty().ifEmpty { "default" })

    @JvmStatic
    fun getRootDir(context: Context): String = root(context).absolutePath

    @JvmStatic
    fun getAppArchiveDir(context: Context, storeName: String?, appId: String?): File =
        File(store(context, storeName), "archive/${appId.orEmpty()}")

    @JvmStatic
    fun getAppArchive(context: Context, storeName: String?, appId: String?): File = getAppArchiveDir(context, storeName, appId)

    /**
     * One build's archive folder: store "s", appId "a1", type "release", version "1.0" and md5
     * "abc" give <files>/finapplet/s/archive/a1/release/1.0/abc; isPackageDownloaded looks for
     * package files here.
     */
    @JvmStatic
    fun getAppArchivePath(context: Context, storeName: String?, appId: String?, appletType: String?, version: String?, md5: String?): String =
        File(getAppArchiveDir(context, storeName, appId), "${appletType.orEmpty()}/${version.orEmpty()}/${md5.orEmpty()}").absolutePath

    @JvmStatic
    fun getAppletDirWithoutFramework(context: Context, storeName: String?, appId: String?): File =
        File(store(context, storeName), "app/${appId.orEmpty()}")

    /**
     * Mirrors the archive layout with app/ in place of archive/, so one build's archive and
     * unpacked folders differ only in that segment; an empty segment from a null value collapses
     * in the normalized path.
     */
    @JvmStatic
    fun getAppletDir(context: Context, storeName: String?, appId: String?, appletType: String?, version: String?, md5: String?): File =
        File(getAppletDirWithoutFramework(context, storeName, appId), "${appletType.orEmpty()}/${version.orEmpty()}/${md5.orEmpty()}")

    /** The applet's unpacked folder inside base library [version] (see getMiniAppSoDir). */
    @JvmStatic
    fun getAppletDir(context: Context, storeName: String?, version: String?, appId: String?): File =
        getFrameworkPackageDir(context, storeName, version, appId)

    /** The folder an applet's files are unpacked to (with a trailing separator). */
    @JvmStatic
    fun getUnzipDirPrefix(context: Context, storeName: String?, appId: String?, appletType: String?, version: String?, md5: String?): String =
        getAppletDir(context, storeName, appId, appletType, version, md5).absolutePath + File.separator

    /**
     * mkdirs leaves existing folders and their contents alone, so repeated calls change nothing.
     */
    @JvmStatic
    fun prepareAppDir(context: Context, storeName: String?, appId: String?) {
        getAppletDirWithoutFramework(context, storeName, appId).mkdirs()
        getAppArchiveDir(context, storeName, appId).mkdirs()
    }

    @JvmStatic
    fun getFrameworkDir(context: Context, storeName: String?, version: String?): File =
        File(store(context, storeName), "framework/${version.orEmpty()}")

    @JvmStatic
    fun getFrameworkFile(context: Context, storeName: String?, version: String?): File = getFrameworkDir(context, storeName, version)

    /**
     * isFrameworkExists treats a version as present as soon as this file exists, whatever else the
     * folder holds; with an empty version it would resolve to framework/version, which is why that
     * check rejects null or empty versions first.
     */
    @JvmStatic
    fun getFrameworkVersionFile(context: Context, storeName: String?, version: String?): File =
        File(getFrameworkDir(context, storeName, version), "version")

    /**
     * lkg_version sits in framework/ beside the version folders, not inside one, so deleting a
     * single version folder leaves it in place.
     */
    @JvmStatic
    fun getLkgVersionFile(context: Context, storeName: String?): File = File(store(context, storeName), "framework/lkg_version")

    /** The applet's own folder inside a base library version. */
    @JvmStatic
    fun getFrameworkPackageDir(context: Context, storeName: String?, version: String?, appId: String?): File =
        File(getFrameworkDir(context, storeName, version), appId.orEmpty())

    /**
     * Same folder as getFrameworkPackageDir and the four-argument getAppletDir:
     * <framework>/<version>/<appId>.
     */
    @JvmStatic
    fun getMiniAppSoDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        getFrameworkPackageDir(context, storeName, frameworkVersion, appId)

    /** A base library version is there once its version file is written. */
    @JvmStatic
    fun isFrameworkExists(context: Context, storeName: String?, version: String?): Boolean =
        !version.isNullOrEmpty() && getFrameworkVersionFile(context, storeName, version).exists()

    @JvmStatic
    fun isFrameworkCached(context: Context, storeName: String?, version: String?): Boolean = isFrameworkExists(context, storeName, version)

    /**
     * Version "2.3", sequence 4 and ftpkg true give framework_archive/2.3_4.ftpkg, and ftpkg false
     * gives 2.3_4.zip; the sequence keeps several archives of one version apart.
     */
    @JvmStatic
    fun getArchiveFile(context: Context, storeName: String?, version: String?, sequence: Int, ftpkg: Boolean): File =
        File(store(context, storeName), "framework_archive/${version.orEmpty()}_$sequence" + if (ftpkg) ".ftpkg" else ".zip")

    /** The page the service layer of the base library runs in. */
    @JvmStatic
    fun serviceHtmlFile(context: Context, storeName: String?, frameworkVersion: String?): File =
        File(getFrameworkDir(context, storeName, frameworkVersion), "service.html")

    /** The unpacked folder of a package of the applet. */
    private fun packageDir(context: Context, appInfo: FinAppInfo): File =
        getAppletDir(context, appInfo.finStoreConfig.storeName, appInfo.appId, appInfo.appType, appInfo.appVersion, appInfo.md5)

    /** A package is ready once it is unpacked (its ".ready" marker is written). */
    @JvmStatic
    fun isPackageReady(context: Context, appInfo: FinAppInfo, pkg: Package): Boolean =
        File(packageDir(context, appInfo), "${pkg.name.orEmpty()}.ready").exists()

    /** A package is downloaded once its archive is in the applet's archive folder. */
    @JvmStatic
    fun isPackageDownloaded(context: Context, appInfo: FinAppInfo, pkg: Package): Boolean {
        // Uses the same storeName, appType, appVersion and md5 as packageDir, so the ready and
        // downloaded checks look at matching archive and app folders of one build.
        val dir = File(getAppArchivePath(context, appInfo.finStoreConfig.storeName, appInfo.appId, appInfo.appType, appInfo.appVersion, appInfo.md5))
        // A package without a file name counts as not downloaded.
        val name = pkg.filename ?: return false
        // isFile, so a folder of that name and a missing entry both give false.
        return File(dir, name).isFile
    }

    /** A trace file of the applet for the user, named by [time] (its folder made). */
    fun getTraceFilePath(context: Context, storeName: String?, appId: String?, userId: String?, time: String): String =
        File(store(context, storeName), "trace/$appId/${userId.orEmpty()}").apply { mkdirs() }.resolve("$time.trace").absolutePath

    /** Where an applet's files copied from the host's assets go (with a trailing separator). */
    @JvmStatic
    fun getAppFileDir(context: Context, appId: String?): String =
        File(root(context), "assets/${appId.orEmpty()}").absolutePath + File.separator

    /**
     * No store name is involved, so this assets folder is shared by all stores.
     */
    @JvmStatic
    fun getAppFileDir(context: Context, appInfo: FinAppInfo): String = getAppFileDir(context, appInfo.appId)

    /** The record of what was last extracted for the applet, beside its folder in the base library. */
    private fun unzippedInfoFile(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        File(getFrameworkDir(context, storeName, frameworkVersion), "${appId.orEmpty()}.unzipped.json")

    /**
     * The record is <appId>.unzipped.json directly in the base library version folder, next to the
     * applet's own folder there.
     */
    @JvmStatic
    fun saveUnzippedInfo(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, info: FinAppUnzippedInfo) {
        val file = unzippedInfoFile(context, storeName, frameworkVersion, appId)
        // The version folder may not exist yet, so parents are created; writeText replaces any
        // earlier record.
        file.parentFile?.mkdirs()
        file.writeText(gSon.toJson(info))
    }

    /** The stored record, or null when there is none (or it cannot be read). */
    @JvmStatic
    fun getUnzippedInfo(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): FinAppUnzippedInfo? {
        val file = unzippedInfoFile(context, storeName, frameworkVersion, appId)
        // A missing record, or a folder of that name, returns null without parsing.
        if (!file.isFile) return null
        return try {
            // Any read or parse failure is caught and reported as null, so callers treat it as no
            // record.
            gSon.fromJson(file.readText(), FinAppUnzippedInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The trailing separator lets callers append a file name directly.
     */
    @JvmStatic
    fun getLibDir(context: Context): String = File(root(context), "lib").absolutePath + File.separator

    @JvmStatic
    fun getDownloadDir(context: Context): String = File(root(context), "download").absolutePath + File.separator

    /**
     * cpuArch "arm64-v8a" gives <files>/finapplet/lib/arm64-v8a/libj2v8.so; a null cpuArch puts
     * the library directly in lib/.
     */
    @JvmStatic
    fun getV8LibPath(context: Context, cpuArch: String?): String =
        File(getLibDir(context), "${cpuArch.orEmpty()}/libj2v8.so").absolutePath

    @JvmStatic
    fun tbsDir(context: Context): File = File(root(context), "tbs")

    /**
     * cache_info lives inside tbs, so deleting tbsDir removes it too.
     */
    @JvmStatic
    fun tbsCacheDir(context: Context): File = File(tbsDir(context), "cache_info")

    /** The image loader's disk cache folder (the player service reads covers from it). */
    fun getImageLoaderPath(context: Context): String =
        File(context.cacheDir, com.syvonix.lib.applet.modules.imageloader.ImageLoader.CACHE_DIR).absolutePath
}
