/*
 * Keeps per-applet flags in two concurrent id sets, one for encrypted applets and one for
 * stream-loaded ones. It answers the game and ftpkg questions from the app info of the current
 * home activity, passes file reads and decryption to FileCrypto, and writes launch milestones to
 * the debug log. Marks are only ever added and never removed, so an id stays flagged for the life
 * of the process.
 */
package com.syvonix.lib.applet.monitor.analytics

import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.security.crypto.FileCrypto
import com.syvonix.lib.applet.utils.CryptoHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * What the SDK knows of each running applet by its id (is it encrypted, a game), the reading of an
 * encrypted applet's files, and the marks of a launch's progress in the log. The files name this
 * one class from several packages; it lives here.
 */
internal object AppletAnalytics {

    private const val TAG = "AppletAnalytics"

    /**
     * A concurrent key set, so marks and queries from different threads need no extra locking.
     */
    private val encryptedApps: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Marks the applet as one whose files are encrypted (its launch loads it so). */
    @JvmStatic
    fun markEncryptedApp(appId: String?) {
        // Null and empty ids are never stored, so the query methods are always false for them.
        if (!appId.isNullOrEmpty()) {
            encryptedApps.add(appId)
        }
    }

    /**
     * True only for an id marked earlier; null is always false.
     */
    @JvmStatic
    fun isEncryptedApp(appId: String?): Boolean = appId != null && encryptedApps.contains(appId)

    private val streamLoadApps: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Marks the applet as one whose scripts are read from the stream-loaded files. */
    @JvmStatic
    fun markStreamLoadApp(appId: String?) {
        if (!appId.isNullOrEmpty()) {
            streamLoadApps.add(appId)
        }
    }

    @JvmStatic
    fun shouldStreamLoad(appId: String?): Boolean = appId != null && streamLoadApps.contains(appId)

    /** Whether the running applet [appId] is a mini game. */
    @JvmStatic
    fun isGameApp(appId: String?): Boolean {
        // Only the applet shown by the current FinAppHomeActivity is known. Any other id, or no
        // such activity, gives false.
        val info = (FinAppEnv.appletActivity as? FinAppHomeActivity)?.getAppHost()?.finAppInfo ?: return false
        return info.appId == appId && info.isGame
    }

    /** The running applet [appId] comes as an ftpkg package, which the SDK core unpacks. */
    @JvmStatic
    fun isNativeUnzipEnabled(appId: String?): Boolean {
        // As in isGameApp, the id must match the current home activity's applet, and that applet's
        // ftpkg hash must be present.
        val info = (FinAppEnv.appletActivity as? FinAppHomeActivity)?.getAppHost()?.finAppInfo ?: return false
        return info.appId == appId && !info.ftpkgSha256.isNullOrEmpty()
    }

    /** The SDK core's unpacker. */
    @JvmStatic
    fun getNativeUnzipper(): CryptoHelper.CoreManager = CryptoHelper.sdkCoreManager

    @JvmStatic
    fun readBytes(path: String): ByteArray = FileCrypto.readFile(path)

    @JvmStatic
    fun decrypt(content: ByteArray, key: String): ByteArray = FileCrypto.decrypt(content, key)

    /** A cold start of an applet begins. */
    @JvmStatic
    fun init() {
        FLog.d(TAG, "launch start")
    }

    @JvmStatic
    fun onEntryPackageReady() {
        FLog.d(TAG, "entry package ready")
    }

    /** Marks in the log that the applet [appId]'s load began. */
    @JvmStatic
    fun recordLoadStart(appId: String?) {
        FLog.d(TAG, "load start $appId")
    }

    /** Marks in the log whether the applet [appId] comes as an ftpkg package. */
    @JvmStatic
    fun updateFtpkgState(appId: String?, enabled: Boolean) {
        FLog.d(TAG, "ftpkg $appId: $enabled")
    }
}
