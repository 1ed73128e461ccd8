/*
 * Answers questions about one running applet from two sources. Identity, file locations and SDK
 * switches come from FinAppInfo and FinAppConfig; entry page, window settings, tab bar, plugins
 * and preloading come from the app config JSON that initConfig parses. Until initConfig runs, that
 * JSON is an empty object and every method built on it returns its default. File locations come
 * from FileConstants using the store name, framework version and applet id, so these must be known
 * before any path is asked for. Page lookups normalise paths through getPath, so
 * "/pages/a.html?x=1" and "pages/a" name the same page.
 */
package com.syvonix.lib.applet.config

import android.content.Context
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.TabItemInfo
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ColorUtil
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

    /**
     * A null app id reads as an empty string.
     */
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
        /**
         * Only initConfig sets this.
         */
        private set

    /** The applet was opened at a page other than its root (a hot start's reLaunch sets it). */
    var showBackToHomePage: Boolean = false

    /** Whether the applet follows the system's dark mode. */
    var darkMode: Boolean = false
        private set

    /** Reads the app config JSON; an unreadable one leaves the defaults. */
    fun initConfig(context: Context, host: Host, appJson: String?) {
        // Replaces the info given to the constructor with the host's current one, so later id,
        // store and path lookups use the host's.
        finAppInfo = host.finAppInfo
        // Null or blank text gives an empty object without logging; only text that fails to parse
        // is logged.
        config = try {
            if (appJson.isNullOrBlank()) JSONObject() else JSONObject(appJson)
        } catch (e: Exception) {
            FLog.e(TAG, "app config is not JSON", e)
            JSONObject()
        }
        val pages = config.optJSONArray("pages")
        // The entry page is taken from entryPagePath, then root, then the first entry of pages.
        // Only the pages fallback gets ".html" added; the other two stay as written. Example:
        // pages ["pages/index"] with neither key gives "pages/index.html". If nothing is found,
        // rootPath is empty.
        val entry = config.optString("entryPagePath").ifEmpty { config.optString("root") }
        rootPath = entry.ifEmpty {
            val first = pages?.optString(0).orEmpty()
            if (first.isEmpty() || first.endsWith(".html")) first else "$first.html"
        }
        darkMode = config.optBoolean("darkmode", false)
    }

    /** The preload rule of [page] ("preloadRule" of the app config), if it has one. */
    fun getPreloadRuleItem(page: String?): PreloadRuleItem? {
        // With no preloadRule section, or no rule for the page, the result is null rather than an
        // empty rule.
        val rules = config.optJSONObject("preloadRule") ?: return null
        val path = getPath(page, true)
        // The bare key is tried first, then the same key with ".html". Example:
        // "/pages/a.html?x=1" normalises to "pages/a", and then "pages/a.html" is tried.
        val rule = rules.optJSONObject(path) ?: rules.optJSONObject("$path.html") ?: return null
        val names = rule.optJSONArray("packages")
        // A rule without packages gives an empty list, and a missing network gives "wifi", so
        // network is never null from here.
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

    /**
     * Relies on getMiniAppSourcePath always ending with one separator, so exactly one is removed.
     */
    fun getMiniAppSourcePathWithoutSeparator(context: Context): String =
        getMiniAppSourcePath(context).removeSuffix(File.separator)

    /**
     * The folder is found from the store and version only, without the applet id, so applets on
     * the same version in one store share it.
     */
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
            // finfile paths are resolved entirely by AbsAppletDirProvider, which gets this config
            // for the applet and store it needs.
            AbsAppletDirProvider.convertFinFilePath(context, this, path)
        } else {
            // Any other path, even one that looks absolute, is taken as relative to the unpacked
            // applet.
            getMiniAppSourcePendingFile(context, path).absolutePath
        }

    /** A file of the unpacked applet, from a path relative to it (a leading "/" is ignored). */
    fun getMiniAppSourcePendingFile(context: Context, path: String): File =
        File(getMiniAppSourcePath(context), path.removePrefix("/"))

    /** The window config of [path]: the app's "window" with the page's own over it. */
    fun getPageWindow(path: String?): JSONObject {
        // A new object is built on every call, so callers may change the result without affecting
        // the config. Each window getter below builds it again.
        val window = JSONObject()
        // The global window comes from "global.window" if that exists, else from a top-level
        // "window". A "global" object without "window" also falls back to the top-level one.
        val global = config.optJSONObject("global")?.optJSONObject("window") ?: config.optJSONObject("window")
        global?.keys()?.forEach { window.put(it, global.opt(it)) }
        val pages = config.optJSONObject("page")
        val key = getPath(path, true)
        // Page settings live under "page" and are looked up by key with ".html" first, then
        // without it.
        val page = pages?.optJSONObject("$key.html") ?: pages?.optJSONObject(key)
        // A page entry may hold its settings under "window" or directly. In either case a key
        // named "window" is not copied. Page values replace global ones: a global title "A" with
        // background "#000" plus a page title "B" gives title "B" and background "#000".
        val own = page?.optJSONObject("window") ?: page
        own?.keys()?.forEach { if (it != "window") window.put(it, own.opt(it)) }
        return window
    }

    /** The page's background colour ("backgroundColor"), white when not set. */
    fun getBackgroundColor(context: Context, path: String?): Int =
        ColorUtil.parseColor(getPageWindow(path).optString("backgroundColor", "#ffffff"))

    /** The colour of the pull-down header's text ("backgroundTextStyle": dark or light). */
    fun getBackgroundTextStyle(context: Context, path: String?): String =
        if (getPageWindow(path).optString("backgroundTextStyle") == "light") "#99ffffff" else "#cc888888"

    fun isEnablePullDownRefresh(path: String?): Boolean =
        getPageWindow(path).optBoolean("enablePullDownRefresh", false)

    fun getNavigationBarTitleText(path: String?): String =
        getPageWindow(path).optString("navigationBarTitleText")

    /** "default", "custom" (the page draws its own bar) or "hide". */
    fun getNavigationStyle(path: String?): String =
        getPageWindow(path).optString("navigationStyle", "default")

    /** The navigation bar's background ("navigationBarBackgroundColor"). */
    fun getNavigationBarBackgroundColor(path: String?): String =
        getPageWindow(path).optString("navigationBarBackgroundColor", "#ffffff")

    /** The navigation bar's text ("navigationBarTextStyle": black or white). */
    fun getNavigationBarTextStyle(path: String?): String =
        getPageWindow(path).optString("navigationBarTextStyle", "black")

    /** "portrait", "landscape" or "auto" ("pageOrientation"). */
    fun getPageOrientation(path: String?): String =
        getPageWindow(path).optString("pageOrientation", "portrait")

    fun isNavigationBarTitleFixed(path: String?): Boolean =
        getPageWindow(path).optBoolean("navigationBarTitleFixed", false)

    fun isHideNavigationBarMoreButton(path: String?): Boolean =
        getPageWindow(path).optBoolean("navigationBarHideMoreButton", false)

    fun isHideNavigationBarCloseButton(path: String?): Boolean =
        getPageWindow(path).optBoolean("navigationBarHideCloseButton", false)

    /**
     * The value is inverted: the home button shows unless the merged window sets hideHomeButton to
     * true.
     */
    fun isEnableHomeButton(path: String?): Boolean =
        !getPageWindow(path).optBoolean("hideHomeButton", false)

    fun isPageDisableBackForwardGesture(path: String?): Boolean =
        getPageWindow(path).optBoolean("disableSwipeBack", false)

    /** Whether [path] is the applet's entry page. */
    fun isRootPath(path: String?): Boolean = getPath(path, true) == getPath(rootPath, true)

    /** Whether the tab bar sits at the top ("tabBar.position": "top"). */
    fun isTopTabBar(): Boolean = config.optJSONObject("tabBar")?.optString("position") == "top"

    /** Whether the applet draws its own tab bar ("tabBar.custom"). */
    fun isCustomTabBar(): Boolean = config.optJSONObject("tabBar")?.optBoolean("custom", false) == true

    /** The items of the tab bar ("tabBar.list"). */
    fun getTabBarItems(): List<TabItemInfo> {
        // With no tabBar or no list the result is empty, and entries that are not JSON objects are
        // dropped.
        val list = config.optJSONObject("tabBar")?.optJSONArray("list") ?: return emptyList()
        return (0 until list.length()).mapNotNull { list.optJSONObject(it) }.map {
            TabItemInfo(it.optString("pagePath"), it.optString("text"), it.optString("iconPath"), it.optString("selectedIconPath"))
        }
    }

    fun isTabBarPage(path: String?): Boolean {
        // Compares normalised paths, so "/pages/home.html" matches a tab whose pagePath is
        // "pages/home".
        val target = getPath(path, true)
        return getTabBarItems().any { getPath(it.pagePath, true) == target }
    }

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
            // Example: "/pages/a.html?id=3" becomes "pages/a.html", or "pages/a" with
            // withoutSuffix. Only one leading "/" is removed, and null gives an empty string.
            val p = path.orEmpty().substringBefore('?').removePrefix("/")
            return if (withoutSuffix) p.removeSuffix(".html") else p
        }
    }
}
