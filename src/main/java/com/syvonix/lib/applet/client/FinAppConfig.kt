/*
 * Carries every option the host sets before FinAppClient.init, in a mutable Serializable bean
 * whose nested configs are Serializable too, so the whole tree can be written as one object
 * stream. Any map value put into apmExtendInfo, watermarkExtra and similar fields must also be
 * Serializable for that to work. UIConfig groups the look of the screens: the more-menu logo, the
 * float window and the authorisation dialog, where most settings come as a light and a dark pair.
 * The handler fields hold class names as strings, not objects. The companion's map initializer is
 * static, so it is shared by every instance and is not part of the serialized state.
 */
package com.syvonix.lib.applet.client

import android.graphics.Color
import com.syvonix.lib.applet.R

/**
 * How the host app set up the SDK: the stores, the user, debug and UI options, and the class names of
 * the handlers the host plugs in (each created by reflection where it is needed).
 */
open class FinAppConfig : java.io.Serializable {

    /**
     * FinAppClient.init turns each entry into one store when it runs. Changing this list later
     * adds or removes no store until init is called again.
     */
    var finStoreConfigs: MutableList<FinStoreConfig> = mutableListOf()
    /**
     * Empty by default, and AppletHandler sends gray-release values only for a non-empty id, so
     * the host must set it for those values to exist.
     */
    var userId: String = ""
    var memberUserId: String = ""
    var phone: String? = null
    var channel: String? = null
    /** Names the host product; the folder of applet files when no user is signed in. */
    var productIdentification: String? = null
    var appletText: String? = null
    /** The language the SDK's own screens use; null: the SDK's default (Chinese). */
    var locale: java.util.Locale? = null
    var pageCountLimit: Int = 0
    var backgroundFetchPeriod: Int = 12
    var authDescStrategy: Int = 0
    var apmExtendInfo: Map<String, Any>? = null
    var customPlatformHeader: Map<String, String>? = null
    var watermarkExtra: Map<String, Any>? = null
    var appletDebugMode: AppletDebugMode = AppletDebugMode.appletDebugModeUndefined
    var uiConfig: UIConfig = UIConfig()

    var isDebugMode: Boolean = false
    var isAutoFixDensity: Boolean = false
    var isEnableLog: Boolean = false
    var isFloatMode: Boolean = false
    var isDisableTbs: Boolean = true
    var isUseLocalTbsCore: Boolean = false
    /** Where a local X5 core is downloaded from (the file name per CPU ABI is appended). */
    var tbsCoreUrl: String = ""
    /** Whether native views (video, live player/pusher) render in a hole under the web view. */
    var isEnableHoleRender: Boolean = false
    var isIgnoreWebviewCertAuth: Boolean = false
    var isEnableApmDataCompression: Boolean = false
    var isBindAppletWithMainProcess: Boolean = false
    var killAppletProcessNotice: String? = null
    var enableWatermark: Boolean = false
    var enableScreenShot: Boolean = true

    /**
     * Defaults to an empty string rather than null, unlike the other class names below, so a check
     * for "not set" must test for empty.
     */
    var localInterfaceAppletHandlerClass: String = ""
    var shortcutHandlerClass: String? = null
    var scopeStatusChangeHandlerClass: String? = null
    var scopeSettingHandlerClass: String? = null
    var scopeDialogCustomHandlerClass: String? = null
    var offlinePackageFactoryClass: String? = null
    var watermarkFactoryClass: String? = null
    var authInfoHandlerClass: String? = null
    var appletXComponentHandlerClass: String? = null
    var appJsonHandlerClass: String? = null
    /** A region data file the region picker reads instead of its bundled one. */
    var pickerRegionPath: String? = null
    var aboutAppletHandlerClass: String? = null
    var netWorkRequestHandlerClass: String? = null
    var netWorkConfigHandlerClass: String? = null
    /** Headers added to every applet request, download and upload. */
    var header: Map<String, String>? = null

    /** Who may debug applets: decided here, or left to the per-applet check. */
    enum class AppletDebugMode {
        appletDebugModeUndefined,
        appletDebugModeEnable,
        appletDebugModeForbidden,
        appletDebugModeForbiddenRelease
    }

    /** The look of the SDK's screens: menus, navigation bar, loading page, authorisation view. */
    class UIConfig : java.io.Serializable {
        var themeStyle: Int = 0
        var moreMenuStyle: Int = 0
        var loadingLayoutCls: String? = null
        var forwadMenuTitle: String? = null
        var forwardMenuImageRes: Int = 0
        var isHideTransitionCloseButton: Boolean = false
        var isHideLandscapeStatusBar: Boolean = false
        var isHideShareAppletMenu: Boolean = false
        var isHideSettingMenu: Boolean = false
        var isHideRefreshMenu: Boolean = false
        var isHideForwardMenu: Boolean = false
        var isHideFeedbackAndComplaints: Boolean = false
        var isHideFavoriteMenu: Boolean = false
        var isHideAddToDesktopMenu: Boolean = false
        var isHideDebugMenu: Boolean = false
        var isHideClearCacheMenu: Boolean = false
        var isUseNativeLiveComponent: Boolean = false
        var isAlwaysShowBackInDefaultNavigationBar: Boolean = false
        /**
         * Always has an object, unlike floatWindowConfig and authViewConfig, which stay null until
         * the host assigns one.
         */
        var moreMenuLogoConfig: MoreMenuLogoConfig = MoreMenuLogoConfig()
        var floatWindowConfig: FloatWindowConfig? = null
        /**
         * Null until the host assigns one. authView below returns this same object, so a change
         * made through either name shows through both.
         */
        var authViewConfig: AuthViewConfig? = null

        /** The same authorisation view settings, under the name the scope dialog reads. */
        val authView: AuthViewConfig?
            get() = authViewConfig

        /**
         * Int? is needed here because 0 is itself a valid colour (fully transparent). Only null
         * means no colour was chosen.
         */
        var navigationBarTitleLightColor: Int? = null
        var navigationBarTitleDarkColor: Int? = null
        var navigationBarBackBtnLightColor: Int? = null
        var navigationBarBackBtnDarkColor: Int? = null

        /** The applet logo in the more-menu. */
        class MoreMenuLogoConfig : java.io.Serializable {
            var backgroundColor: Int = Color.WHITE
            var borderColor: Int = Color.TRANSPARENT
            var borderCornerRadius: Float = 0f
            var borderWidth: Float = 0f
        }

        /** Size and place of the applet window in float mode. */
        class FloatWindowConfig : java.io.Serializable {
            var floatMode: Boolean = false
            var x: Int = 0
            var y: Int = 0
            var width: Int = 0
            var height: Int = 0
        }

        /** Text sizes, colours and images of the authorisation (scope) dialogs. */
        class AuthViewConfig : java.io.Serializable {
            /**
             * parseColor turns each hex text into an ARGB Int once, when the AuthViewConfig is
             * constructed. The host can overwrite any of these with its own Int.
             */
            var appletNameTextSize: Float = 16f
            var appletNameLightColor: Int = Color.parseColor("#222222")
            var appletNameDarkColor: Int = Color.parseColor("#D0D0D0")
            var authorizeTitleTextSize: Float = 17f
            var authorizeTitleLightColor: Int = Color.parseColor("#222222")
            var authorizeTitleDarkColor: Int = Color.parseColor("#D0D0D0")
            var authorizeDescriptionTextSize: Float = 14f
            var authorizeDescriptionLightColor: Int = Color.parseColor("#666666")
            var authorizeDescriptionDarkColor: Int = Color.parseColor("#8C8C8C")
            var agreementTitleTextSize: Float = 16f
            var agreementTitleLightColor: Int = Color.parseColor("#222222")
            var agreementTitleDarkColor: Int = Color.parseColor("#D0D0D0")
            var agreementDescriptionTextSize: Float = 14f
            var agreementDescriptionLightColor: Int = Color.parseColor("#666666")
            var agreementDescriptionDarkColor: Int = Color.parseColor("#8C8C8C")
            var linkLightColor: Int = Color.parseColor("#409EFF")
            var linkDarkColor: Int = Color.parseColor("#4285F4")
            /**
             * These defaults are drawable resource ids from this library's R class. The host may
             * set the id of any drawable of its own instead.
             */
            var agreementLightImage: Int = R.drawable.fin_applet_more_menu_item_setting
            var agreementDarkImage: Int = R.drawable.fin_applet_more_menu_item_setting_auto
            var authorizeSelectedLightImage: Int = R.drawable.fin_applet_more_menu_item_favorite
            var authorizeSelectedDarkImage: Int = R.drawable.fin_applet_more_menu_item_favorite_auto
            /**
             * Each field builds its own AuthButtonConfig. Where two defaults match, they are still
             * separate objects, so editing one button leaves the others as they were.
             */
            var allowButtonLightConfig: AuthButtonConfig = AuthButtonConfig(Color.parseColor("#4285F4"), Color.WHITE)
            var allowButtonDarkConfig: AuthButtonConfig = AuthButtonConfig(Color.parseColor("#4285F4"), Color.WHITE)
            var rejectButtonLightConfig: AuthButtonConfig = AuthButtonConfig(Color.parseColor("#F5F5F5"), Color.parseColor("#222222"))
            var rejectButtonDarkConfig: AuthButtonConfig = AuthButtonConfig(Color.parseColor("#2C2C2C"), Color.parseColor("#D0D0D0"))

            /** One button of the dialog, normal and pressed. */
            class AuthButtonConfig(
                var normalBackgroundColor: Int = Color.WHITE,
                var normalTextColor: Int = Color.BLACK,
                var normalBorderColor: Int = Color.TRANSPARENT,
                var pressedBackgroundColor: Int = Color.LTGRAY,
                var pressedTextColor: Int = Color.BLACK,
                var pressedBorderColor: Int = Color.TRANSPARENT,
                var cornerRadius: Float = 4f
            ) : java.io.Serializable
        }
    }

    /**
     * The companion property is a static field, not instance state. It is absent from a serialized
     * FinAppConfig and must be set in every process that uses it.
     */
    companion object {
        /** The host app's own map for the page's map component (none: the map container answers that no map is supported). */
        @JvmStatic
        var customMapHandlerInitializer: com.syvonix.lib.applet.sdk.map.CustomMapEventHandler.Initializer? = null
    }
}
