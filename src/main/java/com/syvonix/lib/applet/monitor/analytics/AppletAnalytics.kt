package com.syvonix.lib.applet.monitor.analytics

import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.security.crypto.FileCrypto
import java.util.concurrent.ConcurrentHashMap

/**
 * What the SDK knows of each running applet by its id (is it encrypted, a game), the reading of an
 * encrypted applet's files, and the marks of a launch's progress in the log. The files name this
 * one class from several packages; it lives here.
 */
internal object AppletAnalytics {

    private const val TAG = "AppletAnalytics"

    private val encryptedApps: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Marks the applet as one whose files are encrypted (its launch loads it so). */
    fun markEncryptedApp(appId: String?) {
        if (!appId.isNullOrEmpty()) {
            encryptedApps.add(appId)
        }
    }

    fun isEncryptedApp(appId: String?): Boolean = appId != null && encryptedApps.contains(appId)

    /** Whether the running applet [appId] is a mini game. */
    fun isGameApp(appId: String?): Boolean {
        val info = (FinAppEnv.appletActivity as? FinAppHomeActivity)?.getAppHost()?.finAppInfo ?: return false
        return info.appId == appId && info.isGame
    }

    fun readBytes(path: String): ByteArray = FileCrypto.readFile(path)

    fun decrypt(content: ByteArray, key: String): ByteArray = FileCrypto.decrypt(content, key)

    fun onEntryPackageReady() {
        FLog.d(TAG, "entry package ready")
    }
}
