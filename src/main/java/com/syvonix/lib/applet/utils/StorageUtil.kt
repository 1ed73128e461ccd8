/*
 * Maps an applet's identity (store name, base library version, app id, package name) to files and
 * folders, and leaves the roots to FileConstants. Unpack state is kept in empty marker files: the
 * source folder gets a "<name>.unzipped" or "<name>.ftpkg.unzipped" file per package, and each
 * package folder gets ".decompressed". The is* checks only test for these markers, so markers must
 * be written after unpacking has finished, or a half-unpacked package would read as ready.
 * Archives sit in a separate folder keyed by version and md5.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.rest.model.Package
import java.io.File

/**
 * Where applet sources, packages and the base library lie on disk, on top of [FileConstants]:
 *  framework/info.json                       the last installed base library's info
 *  framework/<version>/<appId>/source/       an applet's unpacked sources (with "<package>.unzipped" markers)
 *  framework/<version>/<appId>/packages/<n>/ an ftpkg package, decompressed (".decompressed" when done)
 *  framework/<version>/<appId>/stream/       a whole-applet ftpkg, decompressed
 */
object StorageUtil {

    /**
     * Names the file in a base library folder whose presence marks that version as ready.
     */
    private const val READY_FILE = "version"
    private const val DECOMPRESSED_MARKER = ".decompressed"

    @JvmStatic
    fun getReadyFileName(): String = READY_FILE

    @JvmStatic
    fun getFrameworkDir(context: Context, storeName: String?, version: String?): File =
        FileConstants.getFrameworkDir(context, storeName, version)

    /**
     * The ready file sits directly inside that version's base library folder.
     */
    @JvmStatic
    fun getFrameworkVersionFile(context: Context, storeName: String?, version: String?): File =
        File(getFrameworkDir(context, storeName, version), READY_FILE)

    /**
     * A null version points at the framework root, so info.json sits beside the versioned folders.
     */
    @JvmStatic
    fun getFrameworkInfoFile(context: Context, storeName: String?): File =
        File(getFrameworkDir(context, storeName, null), "info.json")

    @JvmStatic
    fun getFrameworkInfoPath(context: Context, storeName: String?): String {
        val file = getFrameworkInfoFile(context, storeName)
        // Creating the parent folder makes the returned path writable on a first install.
        file.parentFile?.mkdirs()
        return file.absolutePath
    }

    @JvmStatic
    fun getMiniAppSourceDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        FileConstants.getMiniAppSoDir(context, storeName, frameworkVersion, appId)

    /**
     * Example: packName "sub1" gives <package dir>/packages/sub1, and a null packName gives the
     * packages folder itself.
     */
    @JvmStatic
    fun getMiniAppPackageDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, packName: String?): File =
        File(FileConstants.getFrameworkPackageDir(context, storeName, frameworkVersion, appId), "packages/${packName.orEmpty()}")

    @JvmStatic
    fun getStreamLoadDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        File(FileConstants.getFrameworkPackageDir(context, storeName, frameworkVersion, appId), "stream")

    /**
     * Returns the stream folder itself, the same File as getStreamLoadDir.
     */
    @JvmStatic
    fun getStreamPackageFile(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        getStreamLoadDir(context, storeName, frameworkVersion, appId)

    @JvmStatic
    fun getArchivePath(context: Context, storeName: String?, appId: String?, appletType: String?, version: String?, md5: String?): String =
        FileConstants.getAppArchivePath(context, storeName, appId, appletType, version, md5)

    /**
     * The archive folder is keyed by store, app id, type, version and md5, so a new version or md5
     * gets a folder of its own.
     */
    @JvmStatic
    fun getArchiveDir(context: Context, appInfo: FinAppInfo): File =
        File(getArchivePath(context, appInfo.finStoreConfig.storeName, appInfo.appId, appInfo.appType, appInfo.appVersion, appInfo.md5))

    @JvmStatic
    fun getPackageArchiveFile(context: Context, appInfo: FinAppInfo, pack: Package): File =
        File(getArchiveDir(context, appInfo), "${pack.name}.zip")

    /**
     * The ftpkg archive uses the same folder with a .ftpkg.z suffix, beside any .zip archive of
     * the same package name.
     */
    @JvmStatic
    fun getPackageArchiveFtpkgFile(context: Context, appInfo: FinAppInfo, pack: Package): File =
        File(getArchiveDir(context, appInfo), "${pack.name}.ftpkg.z")

    /** The marker written into the source folder once a package is unzipped there. */
    @JvmStatic
    fun getUnzipMarkerFileName(pack: Package, ftpkg: Boolean): String =
        "${pack.name}" + if (ftpkg) ".ftpkg.unzipped" else ".unzipped"

    /**
     * Tests only the plain .unzipped marker; the .decompressed marker is checked by
     * isFtpkgPackageUnzipped.
     */
    @JvmStatic
    fun isPackageUnzipped(context: Context, appInfo: FinAppInfo, pack: Package): Boolean =
        File(sourceDir(context, appInfo), getUnzipMarkerFileName(pack, false)).exists()

    @JvmStatic
    fun markPackageDecompressed(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, pack: Package) {
        // mkdirs runs first so the marker can be created even in an empty folder, and
        // createNewFile leaves an existing marker as it is.
        val dir = getMiniAppPackageDir(context, storeName, frameworkVersion, appId, pack.name)
        dir.mkdirs()
        File(dir, DECOMPRESSED_MARKER).createNewFile()
    }

    /**
     * Writes the .decompressed marker that isFtpkgPackageUnzipped checks, taking store, base
     * library version and app id from appInfo.
     */
    @JvmStatic
    fun markFtpkgPackageUnzipped(context: Context, appInfo: FinAppInfo, pack: Package) =
        markPackageDecompressed(context, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appInfo.appId, pack)

    @JvmStatic
    fun isFtpkgPackageUnzipped(context: Context, appInfo: FinAppInfo, pack: Package): Boolean =
        File(getMiniAppPackageDir(context, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appInfo.appId, pack.name),
            DECOMPRESSED_MARKER).exists()

    /**
     * Returns the source folder for appInfo's store, base library version and app id.
     */
    private fun sourceDir(context: Context, appInfo: FinAppInfo): File =
        getMiniAppSourceDir(context, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appInfo.appId)
}
