/*
 * Builds the applet's "more" menu: a full-screen FrameLayout whose dim background fades in and out
 * while an inner content panel plays enter and exit animations. The create factory picks a
 * concrete subclass from the configured menu style, and each subclass supplies the layout and the
 * way items are shown. A host must call createMenuView, setMoreMenuListener and updateLayout
 * before the first toggle, because the views, the listener and the animations are lateinit and are
 * only assigned there. On each show, bindHeader fills the header and then builds the built-in
 * items, waiting when forwarding must be checked first. It then loads registered items from an
 * in-process handler or over the service bridge, optionally checks them with the page, and passes
 * both lists to bindMenuItems. Clicks come back through onMenuItemClick. The shared isAnimating
 * flag blocks toggles and outside taps until the running animation ends.
 */
package com.syvonix.lib.applet.page.view.moremenu

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.makeramen.roundedimageview.RoundedImageView
import com.syvonix.lib.applet.ipc.IpcCallbackWrapper
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.GameManager
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.debug.AppDebugChecker
import com.syvonix.lib.applet.debug.AppletDebugChecker
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.modules.ext.dp2Px
import com.syvonix.lib.applet.modules.ext.isTablet
import com.syvonix.lib.applet.modules.ext.isTrue
import com.syvonix.lib.applet.modules.ext.runWithContext
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.ext.windowHeight
import com.syvonix.lib.applet.modules.favorite.store.ApplicationProcess
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.shortcut.ShortcutHelper
import com.syvonix.lib.applet.page.view.CapsuleUsingType
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.rest.model.MenuInfo
import com.syvonix.lib.applet.rest.model.MenuInfoItem
import com.syvonix.lib.applet.sdk.api.AboutAppletHandler
import com.syvonix.lib.applet.sdk.api.CapsuleHandler
import com.syvonix.lib.applet.sdk.api.IAppletHandler
import com.syvonix.lib.applet.sdk.api.IScopeSettingHandler
import com.syvonix.lib.applet.utils.ReflectUtils
import com.syvonix.lib.applet.widget.AppDialog
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must provide createContentView, menuInfo and bindMenuItems. The base class handles
 * the header, animations, item lists and click dispatch.
 */
internal abstract class MoreMenu(protected val appHost: AppHost) : FrameLayout(appHost.activity) {

    /**
     * Gives the menu the current page's path, web view id and URL. These values are read lazily,
     * at forward checks, at mini-program menu checks and on clicks.
     */
    interface MoreMenuListener {
        fun getPagePath(): String?
        fun getWebViewId(): Int
        fun getPageUrl(): String?
    }

    companion object {
        /**
         * Chooses the subclass from uiConfig.moreMenuStyle. A style of 1 gives MoreMenuClassic. A
         * style of 2 gives MoreMenuV2 only when appletMenu.menuInfoV2 is non-null, and otherwise
         * falls back to MoreMenuDefault. A style of 0, null or any other value gives
         * MoreMenuDefault. For example, style 2 with no menuInfoV2 yields MoreMenuDefault.
         */
        @JvmStatic
        fun create(appHost: AppHost): MoreMenu {
            val moreMenuStyle = appHost.finAppConfig.uiConfig?.moreMenuStyle
            return when (moreMenuStyle) {
                1 -> {
                    MoreMenuClassic(appHost)
                }
                2 -> {
                    if (appHost.appletMenu.menuInfoV2 == null) {
                        MoreMenuDefault(appHost)
                    } else {
                        MoreMenuV2(appHost)
                    }
                }
                0 -> {
                    MoreMenuDefault(appHost)
                }
                else -> {
                    MoreMenuDefault(appHost)
                }
            }
        }
    }

    private val activity = appHost.activity
    private val finAppInfo = appHost.finAppInfo
    private val finAppConfig = appHost.finAppConfig
    /**
     * A missing appId becomes an empty string, so the lookups and bridge calls below always
     * receive a non-null id.
     */
    private val appId = finAppInfo.appId.orEmpty()
    private val appAvatar = StringUtils2.nullToEmpty(finAppInfo.appAvatar)
    /**
     * This is the end colour of the background fade. bgValueAnimator runs from transparent to this
     * colour on show, and back again on hide.
     */
    private val backgroundColor by lazy {
        ContextCompat.getColor(context, R.color.color_99000000)
    }

    /**
     * Only its check() result is used, by the debug items, to pick the opposite of the current
     * debug state.
     */
    private val appletDebugManager by lazy {
        AppDebugChecker(context, appId)
    }

    /**
     * This must be set before a forward check that needs the page's answer, before mini-program
     * filtering and before any item click, or the lateinit access throws.
     */
    private lateinit var moreMenuListener: MoreMenuListener
    private lateinit var showAnimation: Animation
    private lateinit var hideAnimation: Animation
    private lateinit var bgValueAnimator: ValueAnimator
    /**
     * Set to true when a show or hide starts. It is cleared only in the end listeners of
     * showAnimation and hideAnimation. While it is true, toggle and outside taps do nothing.
     */
    private var isAnimating = false
    private lateinit var rlContent: LinearLayout
    private lateinit var ivAvatar: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvAppType: TextView
    private lateinit var tvCancel: View

    /**
     * Only the first show moves the panel off-screen and delays its animation. Later shows start
     * at once.
     */
    private var firstShow = true

    protected open val contentBackgroundColor: Int
        get() = ContextCompat.getColor(context, R.color.fin_color_bg_more_menu_auto)

    /**
     * Applied to rlContent in createMenuView, so subclasses can swap the panel's background
     * drawable.
     */
    protected open val contentBackgroundResource: Int
        get() = R.drawable.fin_applet_shape_more_menu

    protected open fun getItemDecoration(): RecyclerView.ItemDecoration {
        return MoreMenuItemDecoration()
    }

    fun setMoreMenuListener(moreMenuListener: MoreMenuListener) {
        this.moreMenuListener = moreMenuListener
    }

    /**
     * Games ask GameManager whether sharing is possible. Other applets use the current page web
     * view's forward flag. If any part of the page chain is null, the result is false.
     */
    private fun isForwardSupported(): Boolean {
        return if (finAppInfo.isGame) {
            GameManager.getInstance(activity).canShare()
        } else {
            appHost.page?.pageCore?.pageWebView?.isForwardEnabled() == true
        }
    }

    /**
     * The returned layout must contain rlAboutApplet, ivAvatar, tvTitle, tvAppType, tvCancel and
     * rlContent. Non-classic layouts also need tvUsing, because createMenuView and updateUsingView
     * look these ids up.
     */
    protected abstract fun createContentView(): View

    /**
     * The menu starts as GONE, so the first toggle always takes the show path. This method assigns
     * the lateinit header and content views, which later calls depend on.
     */
    open fun createMenuView(): View {
        visibility = View.GONE
        return createContentView().also { view ->
            view.findViewById<View>(R.id.rlAboutApplet).setOnClickListener {
                openAbout()
            }

            ivAvatar = view.findViewById(R.id.ivAvatar)

            // Styles the avatar from moreMenuLogoConfig. The border colour, border width and
            // corner radius apply only when the layout uses a RoundedImageView, and the width and
            // radius are converted from dp to pixels.
            finAppConfig.uiConfig.let { uiConfig ->
                ivAvatar.setBackgroundColor(uiConfig.moreMenuLogoConfig.backgroundColor)
                val avatar = ivAvatar
                if (avatar is RoundedImageView) {
                    avatar.borderColor = uiConfig.moreMenuLogoConfig.borderColor
                    avatar.borderWidth = avatar.context.dp2Px(uiConfig.moreMenuLogoConfig.borderWidth).toFloat()
                    avatar.cornerRadius = avatar.context.dp2Px(uiConfig.moreMenuLogoConfig.borderCornerRadius).toFloat()
                }
            }

            tvTitle = view.findViewById(R.id.tvTitle)
            tvAppType = view.findViewById(R.id.tvAppType)
            updateAppType()

            // Cancel goes through toggle, so it is ignored while an animation is running.
            tvCancel = view.findViewById<View>(R.id.tvCancel).also { cancel ->
                cancel.setOnClickListener {
                    toggle()
                }
            }

            // Setting even a null click listener makes the panel clickable. Taps on the panel are
            // therefore consumed and do not reach the outer frame's dismiss listener below.
            rlContent = view.findViewById<LinearLayout>(R.id.rlContent).also { content ->
                content.setBackgroundResource(contentBackgroundResource)
                content.setOnClickListener(null)
            }

            // Taps on the dimmed area outside the panel close the menu, unless an animation is
            // still in progress.
            setOnClickListener {
                if (!isAnimating) {
                    hideWithAnimation()
                }
            }
        }
    }

    /**
     * The menu closes before the About page opens. A custom AboutAppletHandler can take over by
     * returning true from goToAboutPage. A null handler or a false result falls through to the
     * default About page for appId.
     */
    protected open fun openAbout() {
        toggle()
        val aboutAppletHandler = AboutAppletHandler.getInstance(finAppConfig.aboutAppletHandlerClass)
        if (aboutAppletHandler != null) {
            if (aboutAppletHandler.goToAboutPage(context, finAppInfo)) {
                return
            }
        }

        MoreMenuHelper.goToAboutPage(context, appId)
    }

    /**
     * Shows a badge when the capsule reports that location or recording is in use, and tapping the
     * badge opens settings. The classic style has no such badge.
     */
    private fun updateUsingView() {
        if (this is MoreMenuClassic) {
            return
        }

        // This assumes the activity holds a CapsuleView with id capsuleView. The lookup is not
        // null-checked.
        val capsuleView = activity.findViewById<CapsuleView>(R.id.capsuleView)
        val currentUsing = capsuleView.currentUsing
        val tvUsing = findViewById<TextView>(R.id.tvUsing)
        when (currentUsing) {
            CapsuleUsingType.LOCATION -> {
                tvUsing.setBackgroundResource(R.drawable.fin_applet_using_location_bg)
                tvUsing.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.fin_applet_more_menu_using_location), null, null, null)
                tvUsing.text = context.getString(R.string.fin_applet_more_menu_using_location)
                tvUsing.visibility = View.VISIBLE
                tvUsing.setOnClickListener {
                    openSettings()
                    hideWithAnimation()
                }
                return
            }
            CapsuleUsingType.RECORD -> {
                tvUsing.setBackgroundResource(R.drawable.fin_applet_using_record_bg)
                tvUsing.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.fin_applet_more_menu_using_record), null, null, null)
                tvUsing.text = context.getString(R.string.fin_applet_more_menu_using_microphone)
                tvUsing.visibility = View.VISIBLE
                tvUsing.setOnClickListener {
                    openSettings()
                    hideWithAnimation()
                }
                return
            }
            else -> {
            }
        }

        // Any other usage type resets the badge fully, clearing its background, icon, text and
        // listener. A badge from an earlier show therefore does not stay visible.
        tvUsing.background = null
        tvUsing.setCompoundDrawables(null, null, null, null)
        tvUsing.text = ""
        tvUsing.visibility = View.GONE
        tvUsing.setOnClickListener(null)
    }

    /**
     * The usage badge is refreshed first. isAnimating is raised before the header is bound, so
     * repeated toggles during binding are ignored.
     */
    private fun showWithAnimation() {
        updateUsingView()
        isAnimating = true
        bindHeader {
            context.runWithContext {
                if (firstShow) {
                    // The panel is pushed far down before the view becomes visible. It stays out
                    // of sight during the 50 ms delay until showAnimation's start listener puts
                    // translationY back to 0.
                    rlContent.translationY = 10000F
                    visibility = View.VISIBLE
                    postDelayed({
                        rlContent.startAnimation(showAnimation)
                        bgValueAnimator.start()
                    }, 50)
                } else {
                    visibility = View.VISIBLE
                    rlContent.startAnimation(showAnimation)
                    bgValueAnimator.start()
                }

                // This is cleared after the first show is scheduled, so the off-screen offset and
                // delay happen only once per instance.
                firstShow = false
            }
        }
    }

    /**
     * Release builds show no type label. Other types show the text from getAppTypeText, or hide
     * the label when that text is null or blank.
     */
    private fun updateAppType() {
        if (finAppInfo.appType == "release") {
            tvAppType.visibility = View.GONE
            tvAppType.text = ""
        } else {
            val appTypeText = finAppInfo.getAppTypeText(context)
            if (appTypeText?.isNotBlank() == true) {
                tvAppType.visibility = View.VISIBLE
                tvAppType.text = appTypeText
            } else {
                tvAppType.visibility = View.GONE
                tvAppType.text = ""
            }
        }
    }

    /**
     * A custom scope-setting handler opens its own page only when customizeSettingPageOnAppletInfo
     * returns true. Otherwise, including when the handler is null, the default settings page opens
     * with appId and the applet title.
     */
    private fun openSettings() {
        val scopeSettingHandler = IScopeSettingHandler.getInstance(finAppConfig.scopeSettingHandlerClass)
        if (scopeSettingHandler != null) {
            if (scopeSettingHandler.customizeSettingPageOnAppletInfo(finAppInfo.toFinApplet())) {
                scopeSettingHandler.openCustomizeSettingPage(context, finAppInfo.toFinApplet())
                return
            }
        }
        MoreMenuHelper.goToSettingPage(context, appId, finAppInfo.appTitle)
    }

    /**
     * Does nothing unless the menu is visible, so updateLayout can call it on a hidden menu
     * safely. Reversing bgValueAnimator fades the background from its current colour back to
     * transparent.
     */
    private fun hideWithAnimation() {
        if (visibility == View.VISIBLE) {
            isAnimating = true
            rlContent.startAnimation(hideAnimation)
            bgValueAnimator.reverse()
        }
    }

    /**
     * This runs on every updateLayout, so each call replaces the animation objects the show and
     * hide paths use.
     */
    private fun initAnimations() {
        val animInRes = R.anim.fin_applet_more_menu_content_enter
        val animOutRes = R.anim.fin_applet_more_menu_content_exit

        showAnimation = AnimationUtils.loadAnimation(context, animInRes).also { animation ->
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // Undoes the off-screen translationY set on the first show, at the moment the
                    // enter animation begins.
                    rlContent.translationY = 0F
                }

                override fun onAnimationEnd(animation: Animation?) {
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }

        hideAnimation = AnimationUtils.loadAnimation(context, animOutRes).also { animation ->
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                    // The view becomes GONE only once the exit animation has finished, so the
                    // panel stays drawn while it animates out.
                    visibility = View.GONE
                    isAnimating = false
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationStart(p0: Animation?) {
                }

            })
        }

        // ArgbEvaluator blends each colour channel from 0, which is fully transparent, to
        // backgroundColor. At the halfway point the alpha is about half of the target alpha.
        bgValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), 0, backgroundColor)
            .apply {
                addUpdateListener {
                    setBackgroundColor(it.animatedValue as Int)
                }
                duration = 300
            }
    }

    // 获取菜单信息
    internal abstract val menuInfo: MenuInfo?

    private fun applyOrientation(orientation: Int) {
        buildMenuItems(orientation)
    }

    // 设置头像和标题，再按屏幕方向构建菜单项
    private fun bindHeader(onBound: () -> Unit) {
        // A blank avatar URL hides the image view instead of loading it.
        if (appAvatar.isBlank()) {
            ivAvatar.visibility = View.GONE
        } else {
            ivAvatar.visibility = View.VISIBLE
            context.loadImage(ivAvatar, appAvatar)
        }

        tvTitle.text = StringUtils2.nullToEmpty(finAppInfo.appTitle)

        // onBound runs as soon as buildMenuItems returns. That can happen before the items are
        // bound, whenever the forward check or the registered-item loading finishes
        // asynchronously.
        applyOrientation(context.screenOrientation())
        onBound()
    }

    // 展示内置菜单项和注册菜单项
    abstract fun bindMenuItems(orientation: Int, menuItems: List<MoreMenuItem>, registeredMenuItems: List<MoreMenuItem>)

    // 按服务端菜单信息匹配注册的菜单项
    private fun mergeMenuItems(menuInfoItems: List<MenuInfoItem>, menuItems: List<MoreMenuItem>): List<MoreMenuItem> {
        // The result follows the server list's order and keeps only server entries whose id
        // matches a local item. The first local match wins, and null server entries are skipped.
        // For example, server [B, A, C] with local [A, B] gives [B, A], and C is dropped.
        val result = mutableListOf<MoreMenuItem>()
        menuInfoItems.forEach { item ->
            item?:return@forEach
            menuItems.firstOrNull { it.id == item.id }?.let {
                var title = item.name
                if (title.isNullOrBlank()) {
                    title = it.title
                }
                // Takes the title from the server unless it is blank, in which case the local
                // title is used. The image and dark image also come from the server, with a null
                // image becoming an empty string. The id, icon, type and enabled state come from
                // the local item.
                result.add(MoreMenuItem(it.id, title, StringUtils2.nullToEmpty(item.image), it.icon, item.darkImage, it.type, it.isEnable))
            }

        }

        return result
    }

    // item拼接
    private fun buildMenuItems(orientation: Int) {
        // Built-in items are added in a fixed order: share, setting, restart, debug, favorite, add
        // to desktop, feedback, then clear cache. Forward is inserted at index 0 or 1 afterwards.
        // Each uiConfig hide flag removes its item. Every branch below calls onComplete exactly
        // once.
        val menuItems = mutableListOf<MoreMenuItem>()
        val onComplete = { loadAndBindMenuItems(orientation, menuItems) }
        // The classic style uses the plain drawables, and every other style uses the "_auto"
        // variants.
        val isClassic = finAppConfig.uiConfig?.moreMenuStyle == 1
        if (finAppConfig.uiConfig?.isHideShareAppletMenu != true) {
            // For offline web applets, share is listed even when forwarding itself is not
            // supported.
            if (finAppInfo.isOfflineWeb || isForwardSupported()) {
                val imageRes = if (isClassic) {
                    R.drawable.fin_applet_more_menu_item_share_applet
                } else {
                    R.drawable.fin_applet_more_menu_item_share_applet_auto
                }
                menuItems.add(MoreMenuItem("internalShare", imageRes, context.getString(R.string.fin_applet_more_menu_share_applet)))
            }
        }

        if (finAppConfig.uiConfig?.isHideSettingMenu != true) {
            val imageRes = if (isClassic) {
                R.drawable.fin_applet_more_menu_item_setting
            } else {
                R.drawable.fin_applet_more_menu_item_setting_auto
            }
            menuItems.add(MoreMenuItem("internalSetting", imageRes, context.getString(R.string.fin_applet_more_menu_setting)))
        }

        if (finAppConfig.uiConfig?.isHideRefreshMenu != true) {
            val imageRes = if (isClassic) {
                R.drawable.fin_applet_more_menu_item_refresh_normal
            } else {
                R.drawable.fin_applet_more_menu_item_refresh_normal_auto
            }
            menuItems.add(MoreMenuItem("internalRestart", imageRes, StringUtils2.trimOrEmpty(context.getString(R.string.fin_applet_more_menu_refresh))))
        }

        // The debug item appears only for non-release, non-offline-web applets. Its id and label
        // reflect the current debug state, so the item always offers the opposite action.
        if (!finAppInfo.isOfflineWeb && !finAppConfig.uiConfig.isHideDebugMenu) {
            if (finAppInfo.appType != "release") {
                val isDebugEnabled = AppletDebugChecker.isDebugEnabled(context, finAppConfig, finAppInfo)
                val debugText: String
                val debugId: String
                if (isDebugEnabled) {
                    debugText = context.getString(R.string.fat_close_debug)
                    debugId = "internalCloseDebug"
                } else {
                    debugText = context.getString(R.string.fat_open_debug)
                    debugId = "internalOpenDebug"
                }
                val imageRes = if (isClassic) {
                    R.drawable.fin_applet_more_menu_item_debug
                } else {
                    R.drawable.fin_applet_more_menu_item_debug_auto
                }
                menuItems.add(MoreMenuItem(debugId, imageRes, debugText))
            }
        }

        val appFavoriteState = ApplicationProcess.getInstance().isFavorite(finAppConfig.userId, appId)
        var isFavorite = false
        // The favorite item appears only for non-local release applets whose favorite state is
        // known. A null state from ApplicationProcess hides it.
        if (!finAppInfo.isLocalApplet && finAppInfo.appType == "release" && appFavoriteState != null) {
            isFavorite = appFavoriteState

            if (finAppConfig.uiConfig?.isHideFavoriteMenu != true) {
                val imageRes = if (isFavorite) {
                    if (isClassic) {
                        R.drawable.fin_applet_more_menu_item_cancel_favorite
                    } else {
                        R.drawable.fin_applet_more_menu_item_cancel_favorite_auto
                    }
                } else {
                    if (isClassic) {
                        R.drawable.fin_applet_more_menu_item_favorite
                    } else {
                        R.drawable.fin_applet_more_menu_item_favorite_auto
                    }
                }
                val favoriteText: String
                val favoriteId: String
                if (isFavorite) {
                    favoriteText = context.getString(R.string.fin_applet_more_menu_cancel_favorite)
                    favoriteId = "internalCancelFavorite"
                } else {
                    favoriteText = context.getString(R.string.fin_applet_more_menu_favorite)
                    favoriteId = "internalFavorite"
                }
                menuItems.add(MoreMenuItem(favoriteId, imageRes, favoriteText))
            }
        }

        if (finAppConfig.uiConfig?.isHideAddToDesktopMenu != true) {
            // Because && binds tighter than ||, the item shows when a shortcut handler class is
            // configured, or when the applet is non-local and a release build.
            if (!finAppConfig.shortcutHandlerClass.isNullOrEmpty() || !finAppInfo.isLocalApplet && finAppInfo.appType == "release") {
                val imageRes = if (isClassic) {
                    R.drawable.fin_applet_more_menu_item_desktop
                } else {
                    R.drawable.fin_applet_more_menu_item_desktop_auto
                }
                menuItems.add(MoreMenuItem("internalAddToDesktop", imageRes, context.getString(R.string.fin_applet_more_menu_desktop)))
            }
        }

        if (finAppConfig.uiConfig?.isHideFeedbackAndComplaints != true) {
            val imageRes = if (isClassic) {
                R.drawable.fin_applet_more_menu_item_feedback
            } else {
                R.drawable.fin_applet_more_menu_item_feedback_auto
            }
            menuItems.add(MoreMenuItem("internalFeedback", imageRes, context.getString(R.string.fin_applet_more_menu_feedback_and_complaint)))
        }

        if (!finAppConfig.uiConfig.isHideClearCacheMenu) {
            val imageRes = if (isClassic) {
                R.drawable.fin_applet_more_menu_item_clean_cache
            } else {
                R.drawable.fin_applet_more_menu_item_clean_cache_auto
            }
            menuItems.add(MoreMenuItem("internalClearCache", imageRes, context.getString(R.string.fat_clear_cache)))
        }

        if (finAppConfig.uiConfig?.isHideForwardMenu != true) {
            if (!finAppInfo.isOfflineWeb && isForwardSupported()) {
                // Forward goes first unless the share menu is hidden and some item already exists,
                // in which case it goes second. For example, with share hidden and [setting,
                // restart], forward lands between setting and restart. An empty list always uses
                // 0, which keeps the insert in range.
                val forwardResIndex = if (finAppConfig.uiConfig?.isHideShareAppletMenu.isTrue() && menuItems.isNotEmpty()) {
                    1
                } else {
                    0
                }
                // Only a null custom title falls back to the default string. An empty configured
                // title is kept as it is.
                var forwardTitle: String? = finAppConfig.uiConfig?.forwadMenuTitle
                if (forwardTitle == null) {
                    forwardTitle = context.getString(R.string.fin_applet_more_menu_forward)
                }
                // A resource id of 0 counts as unset and selects the style's default forward icon.
                var forwardRes: Int = finAppConfig.uiConfig?.forwardMenuImageRes ?: 0
                if (forwardRes == 0) {
                    forwardRes = if (isClassic) {
                        R.drawable.fin_applet_more_menu_item_forward
                    } else {
                        R.drawable.fin_applet_more_menu_item_forward_auto
                    }
                }

                // This check has three outcomes. True adds an enabled item. False still lists
                // forward, but disabled. Null defers the decision to the page's answer over the JS
                // bridge, where only the exact string "true" enables it.
                val isForwardEnabled = appHost.page?.pageCore?.isForward()

                if (isForwardEnabled == true) {
                    menuItems.add(forwardResIndex, MoreMenuItem("internalForward", forwardRes, forwardTitle))
                    onComplete()
                } else if (isForwardEnabled == false) {
                    menuItems.add(forwardResIndex, MoreMenuItem("internalForward", forwardRes, forwardTitle, false))
                    onComplete()
                } else {
                    // 询问页面是否支持转发后再添加转发菜单项
                    appHost.sendToServiceJSBridge("onShareAppMessage", "{\"isCheck\":true}",
                            moreMenuListener.getWebViewId()) { result ->
                        menuItems.add(forwardResIndex, MoreMenuItem("internalForward", forwardRes, forwardTitle, result == "true"))
                        onComplete()
                    }
                }
            } else {
                onComplete()
            }
        } else {
            onComplete()
        }
    }

    /**
     * Built-in items are held until registered items arrive, and then both lists go to the
     * subclass together.
     */
    private fun loadAndBindMenuItems(orientation: Int, menuItems: List<MoreMenuItem>) {
        loadRegisteredMenuItems { registeredMenuItems ->
            bindMenuItems(orientation, menuItems, registeredMenuItems)
        }
    }

    // 加载注册菜单项（无 menuInfo 时）
    private fun fetchRegisteredMenuItems(callback: (List<MoreMenuItem>) -> Unit) {
        // The in-process capsule handler is used when it exists and exposes
        // getRegisteredMoreMenuItems. Otherwise the list is requested over the service bridge as
        // JSON. Unlike the menuInfo path, no type filtering or server ordering is applied here.
        val capsuleHandler = FinAppProcessClient.getCapsuleHandler()
        val hasMethod = ReflectUtils.hasMethod(capsuleHandler, "getRegisteredMoreMenuItems")
        if (capsuleHandler != null && hasMethod) {
            val registeredMenuItems = capsuleHandler.getRegisteredMoreMenuItems(
                    appHost.activity,
                    appId
            )
            FLog.d("AbsMoreMenu", "CapsuleHandler---registeredMenuItems : $registeredMenuItems")
            // A null list from the handler becomes an empty one, so bindMenuItems always receives
            // a non-null list.
            callback(registeredMenuItems ?: emptyList())
        } else {
            appHost.callServiceBridge("getRegisteredMoreMenuItems") {
                try {
                    it.getRegisteredMenuItems(appId, object : IpcCallbackWrapper.Callback {
                        override fun onCancel() {
                            callback(emptyList())
                        }

                        override fun onSuccess(result: String?) {
                            try {
                                // The anonymous TypeToken subclass keeps the generic List type,
                                // which Gson needs to build MoreMenuItem objects.
                                val type = object : TypeToken<List<MoreMenuItem>>() {

                                }
                                val registeredMenuItems = gSon.fromJson<List<MoreMenuItem>>(result, type.type)
                                FLog.d("AbsMoreMenu", "registeredMenuItems : $registeredMenuItems")
                                callback(registeredMenuItems ?: emptyList())
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Cancel, error, parse failures and bridge exceptions each deliver
                                // an empty list, so the menu still binds its built-in items.
                                callback(emptyList())
                            }
                        }

                        override fun onError(code: Int, message: String?) {
                            callback(emptyList())
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(emptyList())
                }
            }
        }
    }

    // 加载注册菜单项
    open fun loadRegisteredMenuItems(onRegisteredMenuItemsLoaded: (List<MoreMenuItem>) -> Unit) {
        // When the subclass supplies server menu info, its list decides which registered items
        // appear. Without it, every registered item is fetched unfiltered.
        val info = menuInfo
        FLog.d("AbsMoreMenu", "getRegisteredMoreMenuItems menuInfo : $info")
        info?.let {
            loadMenuItems(it.list, onRegisteredMenuItemsLoaded)
        } ?: fetchRegisteredMenuItems(onRegisteredMenuItemsLoaded)
    }

    // 有 menuInfo 时加载注册菜单项
    fun loadMenuItems(menuInfoItems: List<MenuInfoItem>?, onRegisteredMenuItemsLoaded: (List<MoreMenuItem>) -> Unit) {
        FLog.d("AbsMoreMenu", "getRegisteredMoreMenuItemsOnMenuInfoExist menuInfoItems : $menuInfoItems")
        // A null or empty server list yields no registered items, without asking the handler or
        // the bridge.
        if (menuInfoItems.isNullOrEmpty()) {
            onRegisteredMenuItemsLoaded(emptyList())
        } else {
            val capsuleHandler = FinAppProcessClient.getCapsuleHandler()
            val hasMethod = ReflectUtils.hasMethod(capsuleHandler, "getRegisteredMoreMenuItems")
            if (capsuleHandler != null && hasMethod) {
                val registeredMenuItems = capsuleHandler.getRegisteredMoreMenuItems(appHost.activity, appId)
                FLog.d("AbsMoreMenu", "CapsuleHandler---registeredMenuItems : $registeredMenuItems")
                // An empty handler list also skips filtering. Only a non-empty list is matched
                // against the server items.
                if (!registeredMenuItems.isNullOrEmpty()) {
                    filterMenus(menuInfoItems, registeredMenuItems, onRegisteredMenuItemsLoaded)
                } else {
                    onRegisteredMenuItemsLoaded(emptyList())
                }
            } else {
                appHost.callServiceBridge("getRegisteredMoreMenuItems") {
                    try {
                        it.getRegisteredMenuItems(appId, object : IpcCallbackWrapper.Callback {
                            override fun onCancel() {
                                onRegisteredMenuItemsLoaded(emptyList())
                            }

                            override fun onSuccess(result: String?) {
                                try {
                                    val type = object : TypeToken<List<MoreMenuItem>>() {

                                    }
                                    val registeredMenuItems = gSon.fromJson<List<MoreMenuItem>>(result, type.type)
                                    FLog.d("AbsMoreMenu", "registeredMenuItems : $registeredMenuItems")
                                    if (!registeredMenuItems.isNullOrEmpty()) {
                                        filterMenus(menuInfoItems, registeredMenuItems, onRegisteredMenuItemsLoaded)
                                    } else {
                                        onRegisteredMenuItemsLoaded(emptyList())
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    onRegisteredMenuItemsLoaded(emptyList())
                                }
                            }

                            override fun onError(code: Int, message: String?) {
                                onRegisteredMenuItemsLoaded(emptyList())
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onRegisteredMenuItemsLoaded(emptyList())
                    }
                }
            }
        }
    }

    // 过滤非common类型的item，然后调取小程序校验是否能显示
    fun filterMenus(serverMenuInfoItems: List<MenuInfoItem>,
                    registeredMenuItems: List<MoreMenuItem>, onRegisteredMenuItemsLoaded: (List<MoreMenuItem>) -> Unit) {
        // COMMON items are always kept. ON_MINI_PROGRAM items survive only if the page confirms
        // them, and items of any other type are dropped. The merge at the end then reorders the
        // survivors by the server list.
        val commonItems = mutableListOf<MoreMenuItem>()
        registeredMenuItems.forEach {
            if (it.type == MoreMenuType.COMMON) {
                commonItems.add(it)
            }
        }
        // Offline web applets skip the page check, so only COMMON items can appear there.
        if (finAppInfo.isOfflineWeb) {
            onRegisteredMenuItemsLoaded(mergeMenuItems(serverMenuInfoItems, commonItems))
        } else {
            val miniPrograms = mutableListOf<MoreMenuItem>()
            registeredMenuItems.forEach {
                if (it.type == MoreMenuType.ON_MINI_PROGRAM) {
                    miniPrograms.add(it)
                }
            }
            if (miniPrograms.isEmpty()) {
                onRegisteredMenuItemsLoaded(mergeMenuItems(serverMenuInfoItems, commonItems))
            } else {
                val idList = miniPrograms.map { it.id }
                FLog.d("AbsMoreMenu", "checkMenus onMiniProgram MenuIds:${idList}")
                val itemsFiltered = mutableListOf<MoreMenuItem>()
                itemsFiltered.addAll(commonItems)
                // The page returns an array of objects holding menuId and value. For example, with
                // registered [C1 common, M1, M2] and a reply where only M1 is true, the filtered
                // list is [C1, M1] before the merge.
                MoreMenuHelper.checkMenus(activity, moreMenuListener.getWebViewId(), idList) {
                    FLog.d("AbsMoreMenu", "checkMenus result:$it")
                    if (it.length() > 0) {
                        for (i in 0 until it.length()) {
                            val menuJson = it.get(i) as JSONObject
                            val menuId = menuJson.optString("menuId")
                            if (menuJson.optBoolean("value")) {
                                // Ids that the page reports but that were not in the request are
                                // ignored.
                                miniPrograms.firstOrNull { item -> item.id == menuId }?.let { item ->
                                    itemsFiltered.add(item)
                                }
                            }
                        }
                    }
                    onRegisteredMenuItemsLoaded(mergeMenuItems(serverMenuInfoItems, itemsFiltered))
                }
            }
        }
    }

    /**
     * The menu is toggled closed first. Built-in ids are handled here and return early, while any
     * other id is treated as a registered item.
     */
    protected fun onMenuItemClick(menuItem: MoreMenuItem) {
        toggle()
        when (menuItem.id) {
            "internalForward" -> {
                MoreMenuHelper.invokeForwardMenuAction(appHost, moreMenuListener.getPagePath() ?: "", moreMenuListener.getWebViewId(), moreMenuListener.getPageUrl())
                return
            }
            "internalAddToDesktop" -> {
                ShortcutHelper.addShortcut(activity as FinAppHomeActivity, finAppInfo, moreMenuListener.getPagePath() ?: "")
                return
            }
            "internalFavorite" -> {
                // Favorite and cancel-favorite share one call, because the displayed id already
                // reflects the current state.
                MoreMenuHelper.changeAppletFavoriteState(activity)
                return
            }
            "internalCancelFavorite" -> {
                MoreMenuHelper.changeAppletFavoriteState(activity)
                return
            }
            "internalOpenDebug" -> {
                // Both debug ids pass the negation of the current check, so whichever is shown
                // flips debug mode.
                MoreMenuHelper.setEnableAppletDebug(activity, !appletDebugManager.check())
                return
            }
            "internalCloseDebug" -> {
                MoreMenuHelper.setEnableAppletDebug(activity, !appletDebugManager.check())
                return
            }
            "internalShare" -> {
                MoreMenuHelper.showShareAppletDialog(activity, moreMenuListener.getPagePath() ?: "")
                return
            }
            "internalSetting" -> {
                openSettings()
                return
            }
            "internalRestart" -> {
                MoreMenuHelper.restartApplet(activity)
                return
            }
            "internalFeedback" -> {
                MoreMenuHelper.goToFeedbackPage(appHost)
                return
            }
            "internalClearCache" -> {
                // The confirm dialog can only be closed by its buttons. Confirming asks the
                // service to remove this applet by appId, and cancel just closes the dialog.
                AppDialog(context).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setMessage(context.getString(R.string.fat_confirm_clear_cache_and_exit))
                    setPositiveButton(context.getString(R.string.fin_applet_confirm), object : AppDialog.DialogAction {
                        override fun onAction(text: String, isChecked: Boolean) {
                            appHost.callServiceBridge("removeUsedApplet") {
                                it.removeUsedApplet(appId)
                            }
                        }
                    })
                    setNegativeButton(context.getString(R.string.fin_applet_cancel), null)
                    show()
                }
                return
            }
        }

        if (menuItem.type == MoreMenuType.COMMON) {
            // If the app info JSON cannot be built, the click is dropped silently.
            val appInfo = try {
                buildAppInfoJson()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }.toString()

            moreMenuListener.let {
                val pagePath = it.getPagePath()
                val query = StringUtils2.getQuery(pagePath)
                val path = StringUtils2.getBaseUrl(StringUtils2.getPath(pagePath))
                // The query is appended with "?" only when it is non-empty. For example, path
                // "pages/a" with query "x=1" gives "pages/a?x=1", while an empty query gives just
                // "pages/a".
                val pageQuery = if (query.isNotEmpty()) "$path?$query" else path
                val capsuleHandler = FinAppProcessClient.getCapsuleHandler()
                // The in-process handler is preferred when it exposes the click method, and
                // otherwise the service bridge is used. The result callbacks are empty on both
                // routes.
                if (capsuleHandler != null && ReflectUtils.hasMethod(capsuleHandler, "onRegisteredMoreMenuItemClicked")) {
                    capsuleHandler.onRegisteredMoreMenuItemClicked(appHost.activity, appId, pageQuery, menuItem.id, appInfo, null,
                            object : IAppletHandler.IAppletCallback {
                                override fun onSuccess(result: JSONObject?) {
                                }

                                override fun onFailure() {
                                }

                                override fun onCancel() {
                                }
                            })
                } else {
                    appHost.callServiceBridge("onRegisteredMoreMenuItemClicked") {
                        try {
                            it.onRegisteredMoreMenuItemClicked(appId, pageQuery, menuItem.id, appInfo, null,
                                    object : IpcCallbackWrapper.Callback {
                                        override fun onCancel() {
                                        }

                                        override fun onSuccess(result: String?) {
                                        }

                                        override fun onError(code: Int, message: String?) {
                                        }
                                    })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            // Items that are not COMMON are handed to the helper together with the page path, web
            // view id and URL.
            MoreMenuHelper.miniProgramTypeMenuItemClick(activity, menuItem.id, moreMenuListener.getPagePath() ?: "", moreMenuListener.getWebViewId(), moreMenuListener.getPageUrl())
        }
    }

    /** The more button: the menu opens, or closes when it is open. */
    fun show() = toggle()

    /**
     * Calls during an animation are ignored. Any state other than VISIBLE, including INVISIBLE,
     * takes the show path.
     */
    fun toggle() {
        if (isAnimating) {
            return
        }
        if (visibility != View.VISIBLE) {
            showWithAnimation()
        } else {
            hideWithAnimation()
        }
    }

    /**
     * Hides an open menu and rebuilds the animations before resizing, so the new layout takes
     * effect on the next show.
     */
    open fun updateLayout(orientation: Int) {
        hideWithAnimation()
        initAnimations()

        val contentLayoutParams = rlContent.layoutParams
        val width: Int
        if (context.isTablet) {
            // On tablets the page's orientation setting is consulted. "auto" uses the fixed width
            // only while the device is in landscape, and everything else is full width.
            val orientationSetting = appHost.pageManager?.orientation
            // 平板横屏时菜单宽度固定为 420dp
            if (orientationSetting == "landscape" || orientationSetting == "auto" && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                width = context.dp2Px(420)
            } else {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            // On phones in a non-portrait orientation outside float mode, the width equals the
            // window height. For example, a window height of 1080 px gives a 1080 px wide panel.
            // Otherwise the panel is full width.
            if (orientation != Configuration.ORIENTATION_PORTRAIT && !finAppConfig.isFloatMode) {
                width = context.windowHeight()
            } else {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        contentLayoutParams.width = width
        contentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        rlContent.layoutParams = contentLayoutParams
    }

    @Throws(JSONException::class)
    private fun buildAppInfoJson(): JSONObject {
        // Because org.json's put removes the key when the value is null, null fields are simply
        // absent from this JSON. The nested wechatLoginInfo key is always present, and it is an
        // empty object when that info is null.
        return JSONObject().apply {
            put("appTitle", finAppInfo.appTitle)
            put("appAvatar", finAppInfo.appAvatar)
            put("appId", finAppInfo.appId)
            put("appType", finAppInfo.appType)
            put("userId", finAppInfo.userId)
            put("cryptInfo", finAppInfo.cryptInfo)
            JSONObject().also { wechatLoginJson ->
                finAppInfo.wechatLoginInfo?.let {
                    wechatLoginJson.put("phoneUrl", it.phoneUrl)
                    wechatLoginJson.put("profileUrl", it.profileUrl)
                    wechatLoginJson.put("wechatOriginId", it.wechatOriginId)
                }
            }.let {
                put("wechatLoginInfo", it)
            }
        }
    }

}
