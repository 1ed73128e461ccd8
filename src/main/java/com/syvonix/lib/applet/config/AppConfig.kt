package com.syvonix.lib.applet.config

import android.content.Context
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.FileConstants
import org.json.JSONObject
import java.io.File

/**
 * The config of one open applet: where its files are (the unpacked applet inside its base library
 * version), the SDK options that apply to it, and what its app config (the JSON the service layer
 * hands over as the applet starts) says about its entry page, theme and preloading.
 */
class AppConfig(finAppInfo: FinAppInfo, private val finAppConfig: FinAppConfig) {

    /** The applet's info; the host replaces it as launch steps fill it in. */
    var finAppInfo: FinAppInfo = finAppInfo

    val appId: String
        get() = finAppInfo.appId.orEmpty()

    val finAppletStoreName: String
        get() = finAppInfo.finStoreConfig.storeName

    /** The base library version the applet runs on. */
    val frameworkVersion: String
        get() = finAppInfo.frameworkVersion ?: finAppInfo.frameworkInfo?.version.orEmpty()

    val userId: String
        get() = finAppConfig.userId

    val memberUserId: String
        get() = finAppConfig.memberUserId

    val enableWatermark: Boolean
        get() = finAppConfig.enableWatermark

    val watermarkExtra: Map<String, Any>?
        get() = finAppConfig.watermarkExtra

    val enableScreenShot: Boolean
        get() = finAppConfig.enableScreenShot

    val localInterfaceAppletHandlerClass: String
        get() = finAppConfig.localInterfaceAppletHandlerClass

    private var config: JSONObject = JSONObject()

    /** The page the applet opens at (as the app config names it, with its ".html"). */
    var rootPath: String = ""
        private set

    /** Whether the applet follows the system's dark mode. */
    var darkMode: Boolean = false
        private set

    /** Reads the app config JSON; an unreadable one leaves the defaults. */
    fun initConfig(context: Context, host: Host, appJson: String?) {
        finAppInfo = host.finAppInfo
        config = try {
            if (appJson.isNullOrBlank()) JSONObject() else JSONObject(appJson)
        } catch (e: Exception) {
            FLog.e(TAG, "app config is not JSON", e)
            JSONObject()
        }
        val pages = config.optJSONArray("pages")
        val entry = config.optString("entryPagePath").ifEmpty { config.optString("root") }
        rootPath = entry.ifEmpty {
            val first = pages?.optString(0).orEmpty()
            if (first.isEmpty() || first.endsWith(".html")) first else "$first.html"
        }
        darkMode = config.optBoolean("darkmode", false)
    }

    /** The preload rule of [page] ("preloadRule" of the app config), if it has one. */
    fun getPreloadRuleItem(page: String?): PreloadRuleItem? {
        val rules = config.optJSONObject("preloadRule") ?: return null
        val path = getPath(page, true)
        val rule = rules.optJSONObject(path) ?: rules.optJSONObject("$path.html") ?: return null
        val names = rule.optJSONArray("packages")
        return PreloadRuleItem(
            (0 until (names?.length() ?: 0)).map { names!!.optString(it) },
            rule.optString("network", "wifi")
        )
    }

    /** A preload rule: the packages to fetch when a page opens, and on which network ("wifi", "all"). */
    class PreloadRuleItem(val packages: List<String>, val network: String?)

    /** A page of a plugin ("plugin://name/page") as a path inside the applet. */
    fun replacePluginUrl(page: String): String {
        if (!page.startsWith(PLUGIN_SCHEME)) {
            return page
        }
        val rest = page.removePrefix(PLUGIN_SCHEME)
        val name = rest.substringBefore('/')
        val plugin = config.optJSONObject("plugins")?.optJSONObject(name)
        val prefix = plugin?.optString("root").orEmpty().ifEmpty { "__plugin__/$name" }
        return "$prefix/${rest.substringAfter('/', "")}"
    }

    /** The unpacked applet: its folder inside the base library version (ends with a separator). */
    fun getMiniAppSourcePath(context: Context): String =
        FileConstants.getMiniAppSoDir(context, finAppletStoreName, frameworkVersion, appId).absolutePath + File.separator

    fun getFrameworkDir(context: Context): File =
        FileConstants.getFrameworkDir(context, finAppletStoreName, frameworkVersion)

    /** The stream-loaded base library script. */
    fun getStreamLoadFrameworkFile(context: Context): File =
        File(getFrameworkDir(context), STREAM_LOAD_FRAMEWORK_FILE)

    /**
     * The file of a path the applet names: a "finfile://" path in the applet's user, temp or store
     * folders (a path that leaves its folder stays as given), else a path inside the unpacked applet.
     */
    fun getLocalFile(context: Context, path: String): File = File(getLocalFileAbsolutePath(context, path))

    fun getLocalFileAbsolutePath(context: Context, path: String): String =
        if (path.startsWith(FIN_FILE_SCHEME)) {
            AbsAppletDirProvider.convertFinFilePath(context, this, path)
        } else {
            getMiniAppSourcePendingFile(context, path).absolutePath
        }

    /** A file of the unpacked applet, from a path relative to it (a leading "/" is ignored). */
    fun getMiniAppSourcePendingFile(context: Context, path: String): File =
        File(getMiniAppSourcePath(context), path.removePrefix("/"))

    companion object {
        private const val TAG = "AppConfig"
        private const val FIN_FILE_SCHEME = "finfile://"
        private const val PLUGIN_SCHEME = "plugin://"
        private const val STREAM_LOAD_FRAMEWORK_FILE = "stream-load-framework.js"

        /**
         * A page path as pages compare it: without a leading "/" or its query, and, when
         * [withoutSuffix], without ".html".
         */
        @JvmStatic
        @JvmOverloads
        fun getPath(path: String?, withoutSuffix: Boolean = false): String {
            val p = path.orEmpty().substringBefore('?').removePrefix("/")
            return if (withoutSuffix) p.removeSuffix(".html") else p
        }
    }
}
