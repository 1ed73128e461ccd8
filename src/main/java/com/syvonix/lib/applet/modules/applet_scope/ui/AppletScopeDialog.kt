/*
 * Shows a bottom-anchored dialog that cannot be cancelled and asks the user to grant one applet
 * scope, stores the answer, and reports it to every callback waiting under one key of a shared
 * map. onCreate builds the first page from FinAppInfo, FinAppConfig and an optional
 * ScopeDialogCustomHandler, and wires the buttons to allow and deny. Those update the scope
 * through AppletScopeManager, call and clear the waiting callbacks, then dismiss. An info icon
 * slides a ViewSwitcher to a second page whose notice text is built on the first visit, either by
 * an IAuthInfoHandler or from string resources with clickable links. isInAnimation is shared by
 * the click listeners and the animation listeners, so no second slide starts while one is running.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Application
import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.makeramen.roundedimageview.RoundedImageView
import com.syvonix.lib.applet.lifecycle.getLifecycleRegistry
import com.syvonix.lib.applet.main.StatusBarColors
import com.syvonix.lib.applet.main.startWebViewActivity
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletScopeRequestCallback
import com.syvonix.lib.applet.modules.applet_scope.factory.ScopeDialogCustomHandler
import com.syvonix.lib.applet.modules.ext.dp2px
import com.syvonix.lib.applet.modules.ext.isNotTrue
import com.syvonix.lib.applet.modules.ext.isVisible
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.replaceAppletText
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import com.syvonix.lib.applet.modules.ext.withDocName
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuHelper
import com.syvonix.lib.applet.sdk.api.IAuthInfoHandler
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.widget.OrientationListenLayout

/**
 * requestScopeMap is owned by the caller and shared with it; the list under requestScopeKey holds
 * the callbacks that wait for this one dialog's answer, and this class both answers and removes
 * them.
 */
internal class AppletScopeDialog(
    private val activity: FragmentActivity,
    private val finAppInfo: FinAppInfo,
    private val finAppConfig: FinAppConfig,
    private val appletScopeManager: AppletScopeManager,
    private val requestScopeMap: MutableMap<String, MutableList<AppletScopeRequestCallback?>>,
    private val requestScopeKey: String,
    private val scopeBean: AppletScopeBean
) : Dialog(activity, R.style.FinCommonDialogTheme) {

    /**
     * An absent appId becomes an empty string, so store lookups and the web view always get a
     * non-null id.
     */
    private val appId = finAppInfo.appId.orEmpty()

    /**
     * Read once, on first use, by comparing the theme-mode string to "dark"; a theme change while
     * the dialog lives does not recolour it.
     */
    private val systemDarkMode: Boolean
            by lazy { ThemeModeUtil.getCurrentThemeMode(activity) == "dark" }

    private val authViewConfig: FinAppConfig.UIConfig.AuthViewConfig by lazy {
        // Falls back to a default-constructed AuthViewConfig when uiConfig or its authView is
        // null, so every size, colour and image read in onCreate has a value.
        finAppConfig.uiConfig?.authView ?: FinAppConfig.UIConfig.AuthViewConfig()
    }

    /**
     * Set to true just before showNext or showPrevious and cleared only by the listener on
     * inAnimationFromRight or outAnimationToRight; the icon and back-button click handlers return
     * early while it is true.
     */
    private var isInAnimation: Boolean = false

    // Closes the dialog together with the hosting activity.
    private val lifecycleObserver by lazy {
        // Added to the activity's lifecycle in onStart and removed in onStop, so it can only
        // dismiss the dialog while the dialog is started.
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                dismiss()
            }
        }
    }

    /**
     * One interpolator instance is shared by all four page-switch animations.
     */
    private val animationInterpolator: AccelerateDecelerateInterpolator by lazy {
        AccelerateDecelerateInterpolator()
    }

    private val animationDuration: Long = 300L

    /**
     * Used when going back to the first page. Its X offset runs from 0 to 0, so the incoming page
     * does not move while outAnimationToRight slides the other page out. It has no listener; the
     * paired outAnimationToRight clears isInAnimation.
     */
    private val inAnimationFromLeft: TranslateAnimation by lazy {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }

    /**
     * Moves the outgoing page from 0 to 1 of its own width, so it leaves to the right during the
     * back transition.
     */
    private val outAnimationToRight: TranslateAnimation by lazy {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
            // Page switching is allowed again once this animation has ended.
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    isInAnimation = false
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    /**
     * Used when opening the notice page; the incoming page starts one full width to the right
     * (1.0) and slides to 0.
     */
    private val inAnimationFromRight: TranslateAnimation by lazy {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
            // Page switching is allowed again once this animation has ended.
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    isInAnimation = false
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    /**
     * Paired with inAnimationFromRight. Like inAnimationFromLeft it keeps a zero offset at both
     * ends, and it has no listener, because the paired in-animation ends the transition.
     */
    private val outAnimationToLeft: TranslateAnimation by lazy {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }

    /**
     * With an explicit status, that status is stored as given. For a background-location scope,
     * the status comes from whichever check image is visible: the "while using" mark allows
     * location in use and refuses it in the background (as the location page's "while using"
     * does), the background mark gives ALLOW. If neither is visible, the status is left as it was
     * and still saved. Every other scope is stored as ALLOW. Callbacks receive
     * scopeBean.isAllow after the update, so they see the stored result.
     */
    private fun allow(status: AppletScopeBean.Status? = null) {
        // An explicit status only comes through allowInvoker, which a ScopeDialogCustomHandler
        // calls; the Allow button calls allow() with no argument.
        if (status != null) {
            scopeBean.status = status
            appletScopeManager.updateAppletScope(scopeBean)
        } else if (scopeBean.isLocationBackgroundScope) {
            if (findViewById<ImageView>(R.id.finIvAllowUsing).isVisible()) {
                // A separate bean for the foreground location scope is stored as ALLOW, so the
                // "while using" choice still grants foreground location.
                appletScopeManager.updateAppletScope(AppletScopeBean("scope.userLocation", AppletScopeBean.Status.ALLOW))
                scopeBean.status = AppletScopeBean.Status.DISALLOW
            } else if (findViewById<ImageView>(R.id.finIvAllowBackground).isVisible()) {
                scopeBean.status = AppletScopeBean.Status.ALLOW
            }
            appletScopeManager.updateAppletScope(scopeBean)
        } else {
            scopeBean.status = AppletScopeBean.Status.ALLOW
            appletScopeManager.updateAppletScope(scopeBean)
        }
        // Each non-null callback is called, in list order, before the list is cleared, so a
        // callback cannot be answered twice by this dialog.
        requestScopeMap[requestScopeKey]?.forEach {
            it?.allow(scopeBean.isAllow)
        }
        requestScopeMap[requestScopeKey]?.clear()
        // Dismissing ends in onStop, which also removes the now-empty list from requestScopeMap.
        dismiss()
    }

    /**
     * Stores DISALLOW for this scope only and answers false to every waiting callback; a
     * background-location request leaves the foreground location scope untouched.
     */
    private fun deny() {
        scopeBean.status = AppletScopeBean.Status.DISALLOW
        appletScopeManager.updateAppletScope(scopeBean)
        requestScopeMap[requestScopeKey]?.forEach {
            it?.allow(false)
        }
        requestScopeMap[requestScopeKey]?.clear()
        dismiss()
    }

    /**
     * ColorStateList takes the first state set that matches, so the pressed entry must stay ahead
     * of the not-pressed one.
     */
    private fun getButtonTextColor(config: FinAppConfig.UIConfig.AuthViewConfig.AuthButtonConfig): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(-android.R.attr.state_pressed)
            ),
            intArrayOf(
                config.pressedTextColor,
                config.normalTextColor
            )
        )
    }

    /**
     * Builds two rounded rectangles with a 0.5 dp border, one per pressed state. The corner radius
     * in dp from the config is converted to pixels once and shared by both.
     */
    private fun getButtonBackground(config: FinAppConfig.UIConfig.AuthViewConfig.AuthButtonConfig): Drawable {
        return StateListDrawable().apply {
            val borderWidth = activity.dp2px(0.5F)
            val radius = activity.dp2px(config.cornerRadius).toFloat()
            addState(
                intArrayOf(android.R.attr.state_pressed),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(config.pressedBackgroundColor)
                    setStroke(borderWidth, config.pressedBorderColor)
                    cornerRadius = radius
                }
            )
            addState(
                intArrayOf(-android.R.attr.state_pressed),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(config.normalBackgroundColor)
                    setStroke(borderWidth, config.normalBorderColor)
                    cornerRadius = radius
                }
            )
        }
    }

    /**
     * The handler gets the first chance to open the document. Only a result of exactly true counts
     * as handled; a null handler, false or null opens the built-in web view, and a null docUrl
     * becomes an empty URL there.
     */
    private fun onDocLinkClicked(
        authInfoHandler: IAuthInfoHandler?,
        docName: String?,
        docUrl: String?,
        data: String? = null
    ) {
        if (authInfoHandler?.onDocLinkClicked(
                context,
                finAppInfo,
                docName,
                docUrl
            ) != true
        ) {
            context.startWebViewActivity(
                appId,
                finAppInfo.isDisableTbs,
                docUrl.nullToEmpty(),
                docName,
                data = data
            )
        }
    }

    private fun setAuthInfoWithDefault(
        authInfoHandler: IAuthInfoHandler?,
        customDocName: String?,
        customDocUrl: String?
    ) {
        // A custom document needs both a non-empty name and a non-empty URL. With only one of them
        // set, the default guide title is used and the link gets no URL.
        val isCustomDoc = customDocName.isNullOrEmpty().not()
                && customDocUrl.isNullOrEmpty().not()
        val docName = if (isCustomDoc) {
            "\u300a${customDocName}\u300b"
        } else {
            context.getString(R.string.fin_applet_privacy_protect_guide_title, finAppInfo.appTitle)
        }
        val complaint = context.getString(R.string.fin_applet_complaint)
        // privacySettingType 2 selects the third-party notice, which takes docName as a format
        // argument, and is the only case where docName becomes a clickable link.
        val text = if (finAppInfo.privacySettingType == 2) {
            context.getString(
                R.string.fin_applet_third_userinfo_auth_notice,
                scopeBean.getDesc(activity),
                docName,
                complaint
            ).withDocName(docName)
        } else {
            context.getString(
                R.string.fin_applet_default_userinfo_auth_notice,
                scopeBean.getDesc(activity),
                complaint
            ).withDocName(docName)
        }
        val spannableString = SpannableStringBuilder(text)
        // The span covers the first occurrence of docName in the final text. Example: in a text of
        // 40 characters where docName has 8 characters and starts at index 12, the link spans
        // indices 12 to 20.
        if (finAppInfo.privacySettingType == 2) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // For a default document the URL passed on is null, so onDocLinkClicked
                        // gets no address unless the handler deals with the click itself.
                        onDocLinkClicked(authInfoHandler, docName, if (isCustomDoc) customDocUrl else null)
                    }
                },
                text.indexOf(docName),
                text.indexOf(docName) + docName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val uiConfig = finAppConfig.uiConfig
        // The complaint link is added when uiConfig is null or when isNotTrue holds for
        // isHideFeedbackAndComplaints.
        if (uiConfig == null || uiConfig.isHideFeedbackAndComplaints.isNotTrue()) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        MoreMenuHelper.goToFeedbackPage(activity, finAppInfo)
                    }

                    // Overriding without calling super replaces ClickableSpan's default link
                    // colour and underline, so only the theme-chosen colour from authViewConfig is
                    // applied.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = if (systemDarkMode) {
                            authViewConfig.linkDarkColor
                        } else {
                            authViewConfig.linkLightColor
                        }
                    }
                },
                text.indexOf(complaint),
                text.indexOf(complaint) + complaint.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        findViewById<TextView>(R.id.finTvAuthNotice).apply {
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan onClick
            // methods; without it the links only show.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableString)
        }
    }

    private fun setAuthInfoWithCustom(
        authInfoHandler: IAuthInfoHandler,
        customDocName: String?,
        customDocUrl: String?
    ) {
        // The title is cleared first, so a callback that falls back to the default notice leaves
        // the title empty.
        findViewById<TextView>(R.id.finTvAuthNoticeTitle).text = ""
        authInfoHandler.customizeAuthInfo(
            context,
            scopeBean.scope,
            finAppInfo,
            object : IAuthInfoHandler.IAuthInfoCallback {
                override fun authInfoCallback(authInfo: IAuthInfoHandler.AuthInfo) {
                    val userDesc = authInfo.title.nullToEmpty()
                    val data = authInfo.copyWriting.nullToEmpty()
                    // An empty title means the handler supplied nothing usable, and the default
                    // notice is built with the same handler, which still gets the first chance on
                    // document clicks.
                    if (userDesc.isEmpty()) {
                        setAuthInfoWithDefault(authInfoHandler, customDocName, customDocUrl)
                    } else {
                        findViewById<TextView>(R.id.finTvAuthNoticeTitle).text = userDesc
                        // In this branch the copywriting is set as plain text, with no links and
                        // no movement method.
                        findViewById<TextView>(R.id.finTvAuthNotice).text = data
                    }
                }
            })
    }

    private fun setScopeInfo() {
        findViewById<TextView>(R.id.finTvDesc).text = scopeBean.getDesc(context)
        // The privacy setting for this appId is read from the shared store and passed to
        // getDetailDesc together with whether authDescStrategy equals 1.
        val store = StoreManager.getOrCreateInstance(context.applicationContext as Application).privacySettingStore
        val setting = store.getById(appId)
        val detailDesc = scopeBean.getDetailDesc(
            context,
            setting,
            finAppConfig.authDescStrategy == 1,
            finAppInfo.appJson
        )
        findViewById<TextView>(R.id.finTvDetail).text = detailDesc
        // The detail view is hidden when the detailed description is null or empty and shown
        // otherwise.
        if (detailDesc.isNullOrEmpty()) {
            findViewById<TextView>(R.id.finTvDetail).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.finTvDetail).visibility = View.VISIBLE
        }
    }

    private fun setAppType() {
        // The type label is hidden for "release" builds, and also for other types whose label text
        // is null or blank; the text is cleared whenever the label is hidden.
        if (finAppInfo.appType == "release") {
            findViewById<TextView>(R.id.finTvAppType).visibility = View.GONE
            findViewById<TextView>(R.id.finTvAppType).text = ""
        } else {
            val appTypeText = finAppInfo.getAppTypeText(context)
            if (appTypeText.isNullOrBlank()) {
                findViewById<TextView>(R.id.finTvAppType).visibility = View.GONE
                findViewById<TextView>(R.id.finTvAppType).text = ""
            } else {
                findViewById<TextView>(R.id.finTvAppType).visibility = View.VISIBLE
                findViewById<TextView>(R.id.finTvAppType).text = appTypeText
            }
        }
    }

    /**
     * Created lazily from the class named in the config and may be null. Its invokers route the
     * handler's own allow and deny actions through this dialog, so they also update the store,
     * answer callbacks and dismiss.
     */
    private val scopeDialogCustomHandler: ScopeDialogCustomHandler? by lazy {
        ScopeDialogCustomHandler.getInstance(finAppConfig.scopeDialogCustomHandlerClass)?.apply {
            allowInvoker = {
                allow(it)
            }
            denyInvoker = {
                deny()
            }
        }
    }

    private fun setNotice() {
        // The info icon is hidden for both kinds of local applet, so their users never reach the
        // notice page.
        if (finAppInfo.isLocalApplet ||
            finAppInfo.isLocalInterfaceApplet
        ) {
            findViewById<ImageView>(R.id.finIvAuthInfo).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.finIvAuthInfo).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.finIvAuthInfo).setOnClickListener {
            if (isInAnimation) return@setOnClickListener
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).inAnimation = inAnimationFromRight
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).outAnimation = outAnimationToLeft
            isInAnimation = true
            // The page is switched before the notice is built, so the slide starts even when
            // building takes time.
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).showNext()
            val description = findViewById<TextView>(R.id.finTvAuthNotice).text
            // The notice is built only while its text is empty, so later visits reuse it. If a
            // handler returns a title with empty copywriting, the text stays empty and is
            // requested again on the next visit.
            if (description.isNotEmpty()) return@setOnClickListener
            val store = StoreManager.getOrCreateInstance(context.applicationContext as Application).privacySettingStore
            val setting = store.getById(appId)
            val customDocName = setting?.customDocName
            val customDocUrl = setting?.customDocUrl
            val authInfoHandler = IAuthInfoHandler.getInstance(finAppConfig.authInfoHandlerClass)
            if (authInfoHandler == null) {
                setAuthInfoWithDefault(null, customDocName, customDocUrl)
            } else {
                setAuthInfoWithCustom(authInfoHandler, customDocName, customDocUrl)
            }
        }
        findViewById<ImageView>(R.id.finIvBack).setOnClickListener {
            if (isInAnimation) return@setOnClickListener
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).inAnimation = inAnimationFromLeft
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).outAnimation = outAnimationToRight
            isInAnimation = true
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).showPrevious()
        }
    }

    private fun onOrientationChanged(orientation: Int) {
        // The status bar is updated on every call, whether the orientation changed or not.
        window?.let {
            it.updateStatusBar(
                activity,
                StatusBarColors.current(),
                null,
                -1
            )
        }
        // In landscape each button gets a fixed 200 dp width with weight 0. Otherwise width 0 with
        // weight 1 makes the two buttons split the row equally, half each.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (findViewById<Button>(R.id.finBtnDeny).layoutParams as LinearLayout.LayoutParams).apply {
                weight = 0.0f
                width = context.dp2px(200)
            }
            findViewById<Button>(R.id.finBtnDeny).requestLayout()
            (findViewById<Button>(R.id.finBtnAllow).layoutParams as LinearLayout.LayoutParams).apply {
                weight = 0.0f
                width = context.dp2px(200)
            }
            findViewById<Button>(R.id.finBtnAllow).requestLayout()
        } else {
            (findViewById<Button>(R.id.finBtnDeny).layoutParams as LinearLayout.LayoutParams).apply {
                weight = 1.0f
                width = 0
            }
            findViewById<Button>(R.id.finBtnDeny).requestLayout()
            (findViewById<Button>(R.id.finBtnAllow).layoutParams as LinearLayout.LayoutParams).apply {
                weight = 1.0f
                width = 0
            }
            findViewById<Button>(R.id.finBtnAllow).requestLayout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before any findViewById call in this class.
        setContentView(R.layout.fin_applet_applet_scope_dialog)
        // Neither back nor an outside touch closes the dialog, so it normally ends through allow,
        // deny, or the activity being destroyed.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener(
            object : OrientationListenLayout.OnOrientationChangedListener {
                override fun onOrientationChanged(orientation: Int) {
                    this@AppletScopeDialog.onOrientationChanged(orientation)
                }
            })
        // Both location option labels go through replaceAppletText before they are shown.
        findViewById<TextView>(R.id.finTvAllowUsing).text =
            context.getString(R.string.fin_applet_scope_location_allow_using_short).replaceAppletText()
        findViewById<TextView>(R.id.finTvAllowBackground).text =
            context.getString(R.string.fin_applet_scope_location_allow_short).replaceAppletText()
        findViewById<TextView>(R.id.finTvTitle).textSize = authViewConfig.appletNameTextSize
        findViewById<TextView>(R.id.finTvApply).textSize = authViewConfig.appletNameTextSize
        findViewById<TextView>(R.id.finTvDesc).textSize = authViewConfig.authorizeTitleTextSize
        findViewById<TextView>(R.id.finTvAllowUsing).textSize = authViewConfig.authorizeTitleTextSize
        findViewById<TextView>(R.id.finTvAllowBackground).textSize =
            authViewConfig.authorizeTitleTextSize
        findViewById<TextView>(R.id.finTvDetail).textSize =
            authViewConfig.authorizeDescriptionTextSize
        findViewById<TextView>(R.id.finTvAuthNoticeTitle).textSize =
            authViewConfig.agreementTitleTextSize
        findViewById<TextView>(R.id.finTvAuthNotice).textSize =
            authViewConfig.agreementDescriptionTextSize
        // The dark or light set of colours, images and button styles is chosen once from
        // systemDarkMode; the buttons get both a pressed and a normal look.
        if (systemDarkMode) {
            findViewById<TextView>(R.id.finTvTitle).setTextColor(authViewConfig.appletNameDarkColor)
            findViewById<TextView>(R.id.finTvApply).setTextColor(authViewConfig.appletNameDarkColor)
            findViewById<TextView>(R.id.finTvDesc).setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<TextView>(R.id.finTvAllowUsing).setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<TextView>(R.id.finTvAllowBackground).setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<TextView>(R.id.finTvDetail)
                .setTextColor(authViewConfig.authorizeDescriptionDarkColor)
            findViewById<TextView>(R.id.finTvAuthNoticeTitle)
                .setTextColor(authViewConfig.agreementTitleDarkColor)
            findViewById<TextView>(R.id.finTvAuthNotice)
                .setTextColor(authViewConfig.agreementDescriptionDarkColor)
            findViewById<ImageView>(R.id.finIvAuthInfo).setImageResource(authViewConfig.agreementDarkImage)
            findViewById<ImageView>(R.id.finIvAllowUsing).setImageResource(authViewConfig.authorizeSelectedDarkImage)
            findViewById<ImageView>(R.id.finIvAllowBackground).setImageResource(authViewConfig.authorizeSelectedDarkImage)
            findViewById<Button>(R.id.finBtnDeny).setTextColor(getButtonTextColor(authViewConfig.rejectButtonDarkConfig))
            findViewById<Button>(R.id.finBtnDeny).background =
                getButtonBackground(authViewConfig.rejectButtonDarkConfig)
            findViewById<Button>(R.id.finBtnAllow).setTextColor(getButtonTextColor(authViewConfig.allowButtonDarkConfig))
            findViewById<Button>(R.id.finBtnAllow).background =
                getButtonBackground(authViewConfig.allowButtonDarkConfig)
        } else {
            findViewById<TextView>(R.id.finTvTitle).setTextColor(authViewConfig.appletNameLightColor)
            findViewById<TextView>(R.id.finTvApply).setTextColor(authViewConfig.appletNameLightColor)
            findViewById<TextView>(R.id.finTvDesc).setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<TextView>(R.id.finTvAllowUsing).setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<TextView>(R.id.finTvAllowBackground).setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<TextView>(R.id.finTvDetail)
                .setTextColor(authViewConfig.authorizeDescriptionLightColor)
            findViewById<TextView>(R.id.finTvAuthNoticeTitle)
                .setTextColor(authViewConfig.agreementTitleLightColor)
            findViewById<TextView>(R.id.finTvAuthNotice)
                .setTextColor(authViewConfig.agreementDescriptionLightColor)
            findViewById<ImageView>(R.id.finIvAuthInfo).setImageResource(authViewConfig.agreementLightImage)
            findViewById<ImageView>(R.id.finIvAllowUsing).setImageResource(authViewConfig.authorizeSelectedLightImage)
            findViewById<ImageView>(R.id.finIvAllowBackground).setImageResource(authViewConfig.authorizeSelectedLightImage)
            findViewById<Button>(R.id.finBtnDeny).setTextColor(getButtonTextColor(authViewConfig.rejectButtonLightConfig))
            findViewById<Button>(R.id.finBtnDeny).background =
                getButtonBackground(authViewConfig.rejectButtonLightConfig)
            findViewById<Button>(R.id.finBtnAllow).setTextColor(getButtonTextColor(authViewConfig.allowButtonLightConfig))
            findViewById<Button>(R.id.finBtnAllow).background =
                getButtonBackground(authViewConfig.allowButtonLightConfig)
        }
        loadImage(context, findViewById<RoundedImageView>(R.id.finIvAvatar), finAppInfo.appAvatar)
        val appTitle = finAppInfo.appTitle.nullToEmpty()
        if (appTitle.isEmpty()) {
            // A fixed default label is used when the applet has no title.
            findViewById<TextView>(R.id.finTvTitle).text = "小程序".replaceAppletText()
        } else {
            findViewById<TextView>(R.id.finTvTitle).text = appTitle
        }
        // These run after the theme setup because setScopeInfo may hide finTvDetail and setNotice
        // wires the page-switch clicks.
        setAppType()
        setScopeInfo()
        setNotice()
        // For a background-location scope the option rows appear with the background mark
        // selected. Tapping a row shows only that row's mark, and allow() reads the marks to
        // decide what is stored.
        if (scopeBean.isLocationBackgroundScope) {
            findViewById<LinearLayout>(R.id.finLlLocationBackground).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.finIvAllowUsing).visibility = View.GONE
            findViewById<ImageView>(R.id.finIvAllowBackground).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.finRlAllowUsing).setOnClickListener {
                findViewById<ImageView>(R.id.finIvAllowUsing).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.finIvAllowBackground).visibility = View.GONE
            }
            findViewById<RelativeLayout>(R.id.finRlAllowBackground).setOnClickListener {
                findViewById<ImageView>(R.id.finIvAllowUsing).visibility = View.GONE
                findViewById<ImageView>(R.id.finIvAllowBackground).visibility = View.VISIBLE
            }
        }
        findViewById<Button>(R.id.finBtnDeny).setOnClickListener {
            deny()
        }
        findViewById<Button>(R.id.finBtnAllow).setOnClickListener {
            allow()
        }
        // Consumes clicks on the notice area.
        findViewById<RelativeLayout>(R.id.finRlAuthNotice).setOnClickListener { }
        // With no custom handler, each of the three flags is false, so the title and detail are
        // shown, the location options keep their state and the buttons stay visible.
        val isHideTitleAndDescription =
            scopeDialogCustomHandler?.isHideTitleAndDescription(context, finAppInfo, scopeBean)
                ?: false
        val isHideLocationScopeOption =
            scopeDialogCustomHandler?.isHideLocationScopeOption(context, finAppInfo, scopeBean)
                ?: false
        val isHideButton =
            scopeDialogCustomHandler?.isHideButton(context, finAppInfo, scopeBean)
                ?: false
        // These visibilities are set after setScopeInfo, so when the flag is false the detail view
        // is made visible even if setScopeInfo had hidden it.
        if (isHideTitleAndDescription) {
            findViewById<TextView>(R.id.finTvDesc).visibility = View.GONE
            findViewById<TextView>(R.id.finTvDetail).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.finTvDesc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.finTvDetail).visibility = View.VISIBLE
        }
        if (isHideLocationScopeOption) {
            findViewById<LinearLayout>(R.id.finLlLocationBackground).visibility = View.GONE
        }
        if (isHideButton) {
            findViewById<LinearLayout>(R.id.finLlButton).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.finLlButton).visibility = View.VISIBLE
        }
        // A custom view from the handler goes into finFlCustom, which stays hidden when no view is
        // returned.
        val customView = scopeDialogCustomHandler?.onCustomView(context, finAppInfo, scopeBean)
        if (customView != null) {
            findViewById<FrameLayout>(R.id.finFlCustom).addView(customView)
            findViewById<FrameLayout>(R.id.finFlCustom).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.finFlCustom).visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // The observer is added on every start and removed in onStop, so an activity destroyed
        // while the dialog is stopped does not dismiss it.
        activity.getLifecycleRegistry().addObserver(lifecycleObserver)
        window?.apply {
            // The window size and gravity are set here rather than in onCreate, which makes the
            // dialog full width, as tall as its content and anchored at the bottom.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onStop() {
        super.onStop()
        activity.getLifecycleRegistry().removeObserver(lifecycleObserver)
        // The key is removed on every stop. After allow or deny its list is already empty;
        // otherwise any callbacks still in it are dropped without being called.
        requestScopeMap.remove(requestScopeKey)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Each time focus is gained, the button layout and status bar are reapplied from the
        // orientation in the current configuration.
        if (hasFocus) {
            val orientation = context.resources.configuration.orientation
            onOrientationChanged(orientation)
        }
    }

}
