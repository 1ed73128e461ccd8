/*
 * Decides whether applet screens are light or dark from UIConfig.themeStyle, where 0 (also used
 * when there is no config) means light, 1 means dark and 2 means follow the host. For follow mode,
 * the home activity records the host's night mode per appId in an in-memory map, and other
 * activities with the same appId later read from it, so the home activity has to be configured
 * first for them to inherit it. The same decision picks the bottom sheet style and the light or
 * dark branch of a JSON config. Separately, the last seen system mode is kept in SharedPreferences
 * so that a change can be reported to the applet as an onThemeUpdate event.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeLocationSettingActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeSettingActivity
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.feedback.FeedBackBaseActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.store.FinAppletTypeInfoActivity
import com.syvonix.lib.applet.modules.webview.WebViewActivity
import com.syvonix.lib.applet.service.AppService
import org.json.JSONObject

object ThemeModeUtil {

    private const val TAG = "ThemeModeUtil"

    const val DARK = "dark"
    const val LIGHT = "light"

    private const val KEY_JSON_THEME = "__theme__"

    /**
     * Saved in the SharedPreferences file named after the package, and holds the last seen DARK or
     * LIGHT value.
     */
    private const val KEY_THEME_MODE = "theme_mode"

    //用于存储host是暗黑模式还是亮模式 key:appId value:nightMode
    private val hostNightModeMap: HashMap<String, Int> = HashMap()

    private const val EVENT_NOTIFY_THEME_CHANGE = "onThemeUpdate"

    @JvmStatic
    fun getNightModeString(uiMode: Int): String {
        // Only the night bits of uiMode are compared, so the other uiMode flags do not change the
        // result. A value outside the three named constants gives "Unknown".
        return when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> "NO"
            Configuration.UI_MODE_NIGHT_YES -> "YES"
            Configuration.UI_MODE_NIGHT_UNDEFINED -> "UNDEFINED"
            else -> "Unknown"
        }
    }

    @JvmStatic
    fun getCurrentThemeMode(context: Context): String {
        val currentNightMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED count as LIGHT.
        return if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            DARK
        } else {
            LIGHT
        }
    }

    @JvmStatic
    fun getStoredThemeMode(context: Context): String {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // Returns an empty string when nothing has been stored yet, which
        // checkSystemThemeModeChange reads as a first run.
        return sp.getString(KEY_THEME_MODE, null) ?: ""
    }

    @JvmStatic
    fun storeThemeMode(context: Context, themeMode: String) {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(KEY_THEME_MODE, themeMode)
        // apply writes in the background, so a read that follows immediately still sees the new
        // value through the in-memory preferences.
        editor.apply()
    }

    internal fun checkConfigActivityDarkMode(
        activity: BaseActivity,
        uiConfig: FinAppConfig.UIConfig?,
        homeAppId: String? = null
    ) {
        // Only the listed utility activities are configured through this entry point. Any other
        // activity is left untouched.
        if (shouldConfig(activity)) {
            configActivityDarkMode(activity, uiConfig, homeAppId)
        }
    }

    /**
     *homeAppId 如果使用的是FinAppHomeActivity 这个值需要传递
     * **/
    @JvmStatic
    fun configActivityDarkMode(
        activity: BaseActivity,
        uiConfig: FinAppConfig.UIConfig?,
        homeAppId: String? = null
    ) {

        val mThemeStyle = getThemeStyleMode(uiConfig)

        FLog.d(
            TAG,
            "activity:${activity::class.java.simpleName} configActivityDarkMode:$mThemeStyle uiConfig:${gSon.toJson(uiConfig)}"
        )

        // A themeStyle other than 0, 1 or 2 leaves the activity's night mode unchanged.
        when (mThemeStyle) {
            0 -> { // 亮色
                setLocalNightMode(activity, AppCompatDelegate.MODE_NIGHT_NO)
            }

            1 -> { // 暗黑
                setLocalNightMode(activity, AppCompatDelegate.MODE_NIGHT_YES)
            }

            2 -> { // 跟随系统
                // The home activity takes the host's mode from the "hostAppNightMode" extra and
                // falls back to the process-wide default. homeAppId must be non-null here, or the
                // !! throws.
                val nightMode = if (activity is FinAppHomeActivity) {
                    var nightMode =
                        activity.intent.getIntExtra(
                            "hostAppNightMode",
                            AppCompatDelegate.getDefaultNightMode()
                        )
                    hostNightModeMap[homeAppId!!] = nightMode
                    nightMode
                } else {
                    val appId = activity.intent.getAppId()
                    // Other activities look up the mode recorded by their home activity. If none
                    // was recorded for this appId, they use the process-wide default.
                    hostNightModeMap[appId] ?: AppCompatDelegate.getDefaultNightMode()
                }
                setLocalNightMode(activity, nightMode)
            }
        }
    }

    /**
     * 【小程序配置阶段】根据小程序目前的主题模式决定BottomSheet的Style
     * @param uiConfig 小程序配置
     * @param context 上下文
     * @return 样式
     */
    @JvmStatic
    fun getBottomSheetStyle(uiConfig: FinAppConfig.UIConfig?, context: Context): Int {
        return if (isNeedSetDarkMode(uiConfig, context))
            R.style.FinAppletTheme_BottomSheet_Dark else R.style.FinAppletTheme_BottomSheet
    }

    /**
     * 判断小程序是否是自动，仅仅是用于怎么适配主题色，跟style的判断不一定一样
     * 1. 跟着宿主走，颜色跟着宿主走
     * 2. 强制设置颜色，就算宿主是色，小程序也强制设置成黑色
     */
    @Deprecated("使用 isNeedSetDarkMode 判断现在需要设置的主题模式或者isThemeStyleAuto判断是不是跟随系统。 之前的版本此方法false代表设置为浅色，现在false.是可以指定设置暗黑或者浅色")
    @JvmStatic
    fun isAutoAdapterDarkMode(uiConfig: FinAppConfig.UIConfig?): Boolean {
        // Same result as isThemeStyleAuto: true only when themeStyle is 2.
        return isThemeStyleAuto(uiConfig)
    }

    /**
     * 检测当前情况是否需要设置深色，这个方法用于判断主题，与isThemeStyleAuto不同，主要是用于设置主题
     * 1. 当跟随系统时，仅当主题为暗黑模式
     * 2. 当强制为亮色时，返回false
     * 3. 当强制为暗黑时，返回true
     * @param uiConfig 小程序配置
     * @param context  上下文
     * @return true 需要暗黑 or false 需要亮色
     */
    @JvmStatic
    fun isNeedSetDarkMode(uiConfig: FinAppConfig.UIConfig?, context: Context): Boolean {

        // Worked cases: themeStyle 2 with the system in night mode gives true, and themeStyle 2
        // with the system in day mode gives false. themeStyle 1 gives true, and 0, a null config
        // or any other value gives false.
        val themeMode = getThemeStyleMode(uiConfig)
        if (themeMode == 2 &&
            ThemeModeUtil.getCurrentThemeMode(context) == DARK
        ) {
            return true
        } else if (themeMode == 1) {
            return true
        }
        return false
    }

    /**
     * 判断主题样式是否为跟随系统
     */
    @JvmStatic
    fun isThemeStyleAuto(uiConfig: FinAppConfig.UIConfig?): Boolean {
        return getThemeStyleMode(uiConfig) == 2
    }


    internal fun getThemeStyleMode(uiConfig: FinAppConfig.UIConfig?): Int {
        return if (uiConfig != null) {
            uiConfig.themeStyle
        } else {
            0
        }
    }

    /**
     * These are the activities that checkConfigActivityDarkMode will configure.
     */
    private fun shouldConfig(activity: BaseActivity): Boolean {
        return activity is AboutAppletActivity ||
                activity is AppletScopeLocationSettingActivity ||
                activity is AppletScopeManageActivity ||
                activity is AppletScopeSettingActivity ||
                activity is FeedBackBaseActivity ||
                activity is FinAppletTypeInfoActivity ||
                activity is WebViewActivity ||
                activity is MediaViewerActivity
    }

    @JvmStatic
    fun getThemeModeConfig(context: Context, config: JSONObject): JSONObject? {
        // Returns null when there is no global UIConfig or the config has no "__theme__" object.
        // Otherwise it returns the "dark" or "light" child, which is also null if that child is
        // missing.
        val uiConfig = FinAppEnv.finAppConfig.uiConfig
        if (uiConfig != null) {
            val themeConfig = config.optJSONObject(KEY_JSON_THEME)
            if (themeConfig != null) {
                return if (isNeedSetDarkMode(uiConfig, context)) {
                    themeConfig.optJSONObject(DARK)
                } else themeConfig.optJSONObject(LIGHT)
            }
        }
        return null
    }

    /**
     * 检测系统主题模式是否发送改变，若改变，通知小程序前台页面改变主题样式
     * 注意：
     * 1 该方法非线程安全
     * 2 请确保调用时小程序的前台页面已处于可以进行 JsContext onPageEvent通知的状态，否则主题样式可能无法回调
     * 3 请确保在小程序启动完成之后调用
     */
    @JvmStatic
    internal fun checkSystemThemeModeChange(
        context: Context,
        appService: AppService,
        appConfig: AppConfig
    ) {
        // With darkMode off, nothing is compared, stored or sent.
        if (!appConfig.darkMode) {
            return
        }
        val currentThemeMode = getCurrentThemeMode(context)
        val storedThemeMode = getStoredThemeMode(context)
        // On the first call there is no stored value, so the current mode is only recorded and no
        // event is sent.
        if (storedThemeMode.isNotEmpty()) {
            // For example, a stored "light" with the system now dark sends onThemeUpdate with
            // {"theme":"dark"}.
            if (currentThemeMode != storedThemeMode) {
                // theme mode changed
                val themeData = JSONObject()
                themeData.put("theme", currentThemeMode)
                appService.sendEvent(
                    EVENT_NOTIFY_THEME_CHANGE,
                    themeData.toString()
                )
            }
        }
        // The mode is stored on every call past the darkMode check, so the next call compares
        // against this one.
        storeThemeMode(context, currentThemeMode)
    }

    private fun setLocalNightMode(activity: AppCompatActivity, nightMode: Int) {
        val defaultNightMode = AppCompatDelegate.getDefaultNightMode()
        FLog.d(TAG, "setLocalNightMode: $nightMode, defaultNightMode: $defaultNightMode")
        // When the requested mode equals the process-wide default, the activity's local night mode
        // is left as it was.
        if (nightMode != defaultNightMode) {
            //将FinApp的主题设置为宿主的主题
            activity.delegate.localNightMode = nightMode

        }


    }

}
