/*
 * Shows a bottom-anchored dialog in which the user grants or refuses an applet's message
 * templates, and lets them adjust each template's notification channels. The constructor's
 * template list is sorted into shown rows (at most three are wired to views) and templates that
 * are only reported back. A ViewSwitcher moves between the template list and a per-template
 * channel page. Channel toggles are written straight into the current TemplateInfo's channels, and
 * its result is recomputed on the way back. Deny and Allow stamp every shown template, pass the
 * full processed list to the callback, and dismiss.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.makeramen.roundedimageview.RoundedImageView
import com.syvonix.lib.applet.lifecycle.getLifecycleRegistry
import com.syvonix.lib.applet.modules.applet_scope.adapter.AppletNoticeChannelRVAdapter
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletSubscribeDialogCallback
import com.syvonix.lib.applet.modules.ext.DimenUtils
import com.syvonix.lib.applet.modules.ext.fullScreenOnBySystemUiFlags
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.setStatusBarTransparent
import com.syvonix.lib.applet.modules.ext.trimToEmpty
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo
import com.syvonix.lib.applet.rest.model.TemplateInfo
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.widget.OrientationListenLayout

/**
 * Template objects from tmplList are mutated in place: authResult, authTipText, authorizationType
 * and channel statuses are changed, and those same instances are handed to the callback.
 */
class AppletSubscribeMessageDialog(
    private val activity: FragmentActivity,
    private val finAppInfo: FinAppInfo,
    private val tmplList: List<TemplateInfo>,
    private val finAppConfig: FinAppConfig,
    private val callback: AppletSubscribeDialogCallback
) : Dialog(activity, R.style.FinCommonDialogTheme) {

    /**
     * Lazy, so the theme mode is read once, on first use in onCreate; later theme changes while
     * the dialog is open are not picked up.
     */
    private val systemDarkMode by lazy {
        ThemeModeUtil.getCurrentThemeMode(activity) == "dark"
    }

    /**
     * Created in onCreate before any row click listener is set, so gotoSecondSwitcher always sees
     * it initialized.
     */
    private lateinit var channelRVAdapter: AppletNoticeChannelRVAdapter

    /**
     * Maps each displayed template's title to its messageTemplateId in insertion order;
     * handleTemplateList uses it to drop later templates whose title was already taken.
     */
    private val showTmpTitleMap = LinkedHashMap<String, String>()
    /**
     * Templates that passed every filter, in input order; index 0, 1 and 2 map to the three
     * template rows in the layout.
     */
    private val showTmpList = arrayListOf<TemplateInfo>()
    /**
     * Every template from tmplList, whether shown or filtered, in input order; this is the list
     * given to callback.onComplete.
     */
    private val finalTmpAuthList = arrayListOf<TemplateInfo>()
    /**
     * Backing list for the channel RecyclerView, rebuilt from the clicked template each time the
     * channel page opens.
     */
    private val channelItems = arrayListOf<TemplateChannelAuthInfo>()

    /**
     * Set while the channel page is open and cleared in handleNoticeAuthResult; while it is null,
     * the adapter's toggle callback changes nothing.
     */
    private var currentTemplateInfo: TemplateInfo? = null
    /**
     * Registered on the host activity in onStart and removed in onStop, so the dialog is dismissed
     * if the activity is destroyed while it is showing.
     */
    private val lifecycleObserver by lazy {
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                dismiss()
            }
        }
    }
    private val animationInterpolator by lazy { AccelerateDecelerateInterpolator() }
    private val animationDuration: Long = 300
    /**
     * Used when returning to the list page; paired with outAnimationToRight, whose listener clears
     * isInAnimation.
     */
    private val inAnimationFromLeft by lazy {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }
    /**
     * Its listener sets isInAnimation at start and clears it at end, which re-enables the back and
     * row click handlers.
     */
    private val outAnimationToRight by lazy {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    isInAnimation = true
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
     * Starts one full view width to the right (RELATIVE_TO_SELF 1f) and slides to 0, bringing the
     * channel page in; its listener clears isInAnimation when done.
     */
    private val inAnimationFromRight by lazy {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    isInAnimation = true
                }

                override fun onAnimationEnd(animation: Animation?) {
                    isInAnimation = false
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }
    private val outAnimationToLeft by lazy {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }
    /**
     * Guards against switching pages while a transition is running; set true before
     * showNext/showPrevious and cleared by the animation listeners.
     */
    private var isInAnimation = false
    /**
     * Falls back to a default AuthViewConfig when either uiConfig or its authViewConfig is null,
     * so all sizes and colors below always have a value.
     */
    private val authViewConfig by lazy { finAppConfig.uiConfig?.authViewConfig ?: FinAppConfig.UIConfig.AuthViewConfig() }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.fin_applet_subscribe_message_dialog)
        // With cancel and outside-touch dismissal turned off, the dialog closes only through Deny,
        // Allow or the activity's ON_DESTROY.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener {
            onOrientationChanged(it)
        }
        // Must run before the row visibility and click wiring below, because it fills showTmpList.
        handleTemplateList()
        val rvNotificationPermissions: RecyclerView = findViewById<RecyclerView>(R.id.rvNotificationPermissions)
        rvNotificationPermissions.layoutManager = LinearLayoutManager(context)
        // Each toggle sets channelStatus to 1 when checked and 2 when unchecked on the matching
        // channelCode of the template being edited; handleNoticeAuthResult later reads these
        // statuses.
        channelRVAdapter = AppletNoticeChannelRVAdapter(channelItems) { item, isChecked ->
            currentTemplateInfo?.channels?.forEach { channel ->
                if (channel.channelCode == item.channelCode) {
                    channel.channelStatus = if (isChecked) 1 else 2
                }
            }
        }
        rvNotificationPermissions.adapter = channelRVAdapter
        findViewById<TextView>(R.id.finTvTitle).apply {
            textSize = authViewConfig.appletNameTextSize.toFloat()
        }
        findViewById<TextView>(R.id.finTvApply).apply {
            textSize = authViewConfig.appletNameTextSize.toFloat()
        }
        findViewById<TextView>(R.id.finTvSubTitle).apply {
            textSize = authViewConfig.authorizeTitleTextSize.toFloat()
        }
        findViewById<TextView>(R.id.finTvTemplateTitle1).apply {
            textSize = authViewConfig.authorizeTitleTextSize.toFloat()
        }
        findViewById<TextView>(R.id.finTvTemplateTitle2).apply {
            textSize = authViewConfig.agreementTitleTextSize.toFloat()
        }
        findViewById<TextView>(R.id.finTvTemplateTitle3).apply {
            textSize = authViewConfig.agreementTitleTextSize.toFloat()
        }
        // 夜色模式
        if (systemDarkMode) {
            findViewById<TextView>(R.id.finTvTitle).setTextColor(authViewConfig.appletNameDarkColor)
            findViewById<TextView>(R.id.finTvApply).setTextColor(authViewConfig.appletNameDarkColor)
            findViewById<TextView>(R.id.finTvSubTitle).setTextColor(authViewConfig.authorizeTitleDarkColor)

            findViewById<TextView>(R.id.finTvTemplateTitle1).setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<TextView>(R.id.finTvTemplateTitle2).setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<TextView>(R.id.finTvTemplateTitle3).setTextColor(authViewConfig.authorizeTitleDarkColor)

            findViewById<Button>(R.id.finBtnDeny).setTextColor(getButtonTextColor(authViewConfig.rejectButtonDarkConfig))
            findViewById<Button>(R.id.finBtnDeny).background = getButtonBackground(authViewConfig.rejectButtonDarkConfig)

            findViewById<Button>(R.id.finBtnAllow).setTextColor(getButtonTextColor(authViewConfig.allowButtonDarkConfig))
            findViewById<Button>(R.id.finBtnAllow).background = getButtonBackground(authViewConfig.allowButtonDarkConfig, true)
        } else {
            findViewById<TextView>(R.id.finTvTitle).setTextColor(authViewConfig.appletNameLightColor)
            findViewById<TextView>(R.id.finTvApply).setTextColor(authViewConfig.appletNameLightColor)
            findViewById<TextView>(R.id.finTvSubTitle).setTextColor(authViewConfig.authorizeTitleLightColor)

            findViewById<TextView>(R.id.finTvTemplateTitle1).setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<TextView>(R.id.finTvTemplateTitle2).setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<TextView>(R.id.finTvTemplateTitle3).setTextColor(authViewConfig.authorizeTitleLightColor)

            findViewById<Button>(R.id.finBtnDeny).setTextColor(getButtonTextColor(authViewConfig.rejectButtonLightConfig))
            findViewById<Button>(R.id.finBtnDeny).background = getButtonBackground(authViewConfig.rejectButtonLightConfig)

            findViewById<Button>(R.id.finBtnAllow).setTextColor(getButtonTextColor(authViewConfig.allowButtonLightConfig))
            findViewById<Button>(R.id.finBtnAllow).background = getButtonBackground(authViewConfig.allowButtonLightConfig, true)
        }

        val context = context
        loadImage(context, findViewById<RoundedImageView>(R.id.finIvAvatar), finAppInfo.appAvatar)
        // A null or blank title becomes empty, which selects the fixed fallback literal below.
        val appTitle = finAppInfo.appTitle?.trimToEmpty().orEmpty()
        if (appTitle.isEmpty()) {
            findViewById<TextView>(R.id.finTvTitle).text = "小程序".orDefault()
        } else {
            findViewById<TextView>(R.id.finTvTitle).text = appTitle
        }
        findViewById<TextView>(R.id.finTvSubTitle).text = context.getString(R.string.fat_message_send_methods)

        // Hides unused rows: one shown template hides rows 2 and 3, two hide row 3, and three or
        // more leave all rows visible.
        if (showTmpList.size < 2) {
            findViewById<RelativeLayout>(R.id.finRlTemplate2).visibility = View.GONE
            findViewById<View>(R.id.finBottomLine2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.finRlTemplate3).visibility = View.GONE
            findViewById<View>(R.id.finBottomLine3).visibility = View.GONE
        } else if (showTmpList.size < 3) {
            findViewById<RelativeLayout>(R.id.finRlTemplate3).visibility = View.GONE
            findViewById<View>(R.id.finBottomLine3).visibility = View.GONE
        }
        // Only the first three shown templates get click listeners; any further entries in
        // showTmpList have no row and are skipped.
        var index = 0
        showTmpList.forEach { templateInfo ->
            if (index <= 2) {
                if (index == 0) {
                    findViewById<RelativeLayout>(R.id.finRlTemplate1).setOnClickListener {
                        gotoSecondSwitcher(templateInfo)
                    }
                } else if (index == 1) {
                    findViewById<RelativeLayout>(R.id.finRlTemplate2).setOnClickListener {
                        gotoSecondSwitcher(templateInfo)
                    }
                } else if (index == 2) {
                    findViewById<RelativeLayout>(R.id.finRlTemplate3).setOnClickListener {
                        gotoSecondSwitcher(templateInfo)
                    }
                }
            }
            index++
        }
        // cap the detail texts at half of the row width
        findViewById<TextView>(R.id.finTvDetail1).post {
            val parentWidth = (findViewById<TextView>(R.id.finTvDetail1).parent as View).width
            val maxWidth = parentWidth / 2 - 30
            findViewById<TextView>(R.id.finTvDetail1).maxWidth = maxWidth
            findViewById<TextView>(R.id.finTvDetail2).maxWidth = maxWidth
            findViewById<TextView>(R.id.finTvDetail3).maxWidth = maxWidth
        }
        // Fills the row titles and tip texts and sets the Allow button's enabled state from the
        // results computed in handleTemplateList.
        updateViewsAfterUpdateAuth()
        setupAuthViews()
        findViewById<Button>(R.id.finBtnDeny).setOnClickListener {
            deny()
        }
        findViewById<Button>(R.id.finBtnAllow).setOnClickListener {
            allow()
        }

        // swallow clicks on the notice types row
        findViewById<LinearLayout>(R.id.finRlNoticeTypes).setOnClickListener { }
    }

    override fun onStart() {
        super.onStart()
        // Added here and removed in onStop, so the activity only holds the observer while the
        // dialog is started.
        activity.getLifecycleRegistry().addObserver(lifecycleObserver)
        window?.apply {
            // Full width and content height, pinned to the bottom of the screen.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onStop() {
        super.onStop()
        activity.getLifecycleRegistry().removeObserver(lifecycleObserver)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Reapplies the orientation-specific window and button layout each time the dialog
            // regains focus.
            onOrientationChanged(context.resources.configuration.orientation)
        }
    }

    /**
     * StateListDrawable uses the first state set that matches, so the order is disabled, then
     * pressed, then the empty set, which matches everything and must come last.
     */
    private fun getButtonBackground(config: FinAppConfig.UIConfig.AuthViewConfig.AuthButtonConfig, addDisableState: Boolean = false): StateListDrawable {

        val drawable = StateListDrawable()
        val borderWidth = DimenUtils.dpToPx(activity, 0.5f)
        val cornerRadius = DimenUtils.dpToPx(activity, config.cornerRadius).toFloat()

        // Only the Allow button asks for this; it is the button updateViewsAfterUpdateAuth
        // disables.
        if (addDisableState) {
            drawable.addState(
                intArrayOf(-android.R.attr.state_enabled),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    // Disabled look: background alpha halved and border alpha cut to 70 percent of
                    // the configured colors.
                    setColor(adjustAlpha(config.normalBackgroundColor, 0.5f))
                    setStroke(borderWidth, adjustAlpha(config.normalBorderColor, 0.7f))
                    this.cornerRadius = cornerRadius
                }
            )
        }

        // 按下状态
        drawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(config.pressedBackgroundColor)
                setStroke(borderWidth, config.pressedBorderColor)
                this.cornerRadius = cornerRadius
            }
        )

        // 默认状态
        drawable.addState(
            intArrayOf(),
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(config.normalBackgroundColor)
                setStroke(borderWidth, config.normalBorderColor)
                this.cornerRadius = cornerRadius
            }
        )

        return drawable
    }

    private fun adjustAlpha(color: Int, factor: Float): Int {
        // Scales only the alpha channel; e.g. opaque 255 with factor 0.5 gives 127.5, truncated to
        // 127, and the result is clamped to 0..255.
        val alpha = (Color.alpha(color) * factor).toInt().coerceIn(0, 255)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * The two state sets cover pressed and not pressed, so every state resolves to one of the two
     * configured text colors.
     */
    private fun getButtonTextColor(config: FinAppConfig.UIConfig.AuthViewConfig.AuthButtonConfig): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_pressed)
        )
        val colors = intArrayOf(
            config.pressedTextColor,
            config.normalTextColor
        )
        return ColorStateList(states, colors)
    }

    /**
     * Rejects every shown template: all of its channels are set to status 2, and the checkbox
     * picks authorizationType 2 when checked, otherwise 1.
     */
    private fun deny() {
        showTmpList.forEach { info ->
            val authorizationType = if (findViewById<CheckBox>(R.id.finCheckBox).isChecked) 2 else 1
            info.authorizationType = authorizationType
            info.channels.forEach {
                it.channelStatus = 2
            }
            info.updateAuthResult()
        }
        // Filtered templates are included unchanged, so the callback receives a result for every
        // template in tmplList.
        callback.onComplete(finalTmpAuthList)
        dismiss()
    }

    /**
     * Unlike deny, channel statuses are left as the user set them on the channel pages; only
     * authorizationType is stamped from the checkbox.
     */
    private fun allow() {
        showTmpList.forEach { info ->
            val authorizationType = if (findViewById<CheckBox>(R.id.finCheckBox).isChecked) 2 else 1
            info.authorizationType = authorizationType
            info.updateAuthResult()
        }
        callback.onComplete(finalTmpAuthList)
        dismiss()
    }

    private fun gotoSecondSwitcher(templateInfo: TemplateInfo) {
        // Ignores clicks while a page transition is running, so the channel page cannot be opened
        // twice or mid-slide.
        if (isInAnimation) return
        currentTemplateInfo = templateInfo
        findViewById<ViewSwitcher>(R.id.finViewSwitcher).setInAnimation(inAnimationFromRight)
        findViewById<ViewSwitcher>(R.id.finViewSwitcher).setOutAnimation(outAnimationToLeft)
        isInAnimation = true
        findViewById<ViewSwitcher>(R.id.finViewSwitcher).showNext()

        val title = currentTemplateInfo?.title.orEmpty()
        findViewById<TextView>(R.id.finTvMessageTitle).text = context.getString(R.string.fat_message_x_authorization, title)

        // Removing the list from itself empties it before it is refilled.
        this.channelItems.removeAll(channelItems)
        // Each channel becomes a row that is checked only when its channelStatus is 1; any other
        // status shows unchecked.
        for (channelInfo in templateInfo.channels) {
            val tempalteChannelAuthInfo = TemplateChannelAuthInfo(templateInfo.messageTemplateId, channelInfo.channelName,
                channelInfo.channelCode, channelInfo.channelStatus == 1, channelInfo.updateTime)
            this.channelItems.add(tempalteChannelAuthInfo)
        }
        channelRVAdapter.updateItems(channelItems)
    }

    /**
     * Called after the back arrow: recomputes the edited template's result from the channel
     * statuses set by the adapter callback.
     */
    private fun handleNoticeAuthResult() {
        if (currentTemplateInfo == null) return
        val channels = arrayListOf<String>()
        val channelNames = arrayListOf<String>()
        currentTemplateInfo?.channels?.forEach { info ->
            if (info.channelStatus == 1) {
                channelNames.add(info.channelName)
                channels.add(info.channelCode)
            }
        }
        val descText: String
        // At least one enabled channel gives "accept" and a comma-joined name list; none gives
        // "reject" and the not-receive string.
        if (channelNames.size > 0) {
            currentTemplateInfo?.authResult = "accept"
            descText = channelNames.joinToString(",")
            currentTemplateInfo?.authTipText = descText
        } else {
            currentTemplateInfo?.authResult = "reject"
            descText = context.getString(R.string.fat_message_not_receive)
            currentTemplateInfo?.authTipText = descText
        }
        updateViewsAfterUpdateAuth()
        // Cleared so later toggles in the adapter no longer change this template.
        currentTemplateInfo = null
    }

    /**
     * Sorts tmplList into showTmpList and finalTmpAuthList; the first matching rule wins and later
     * rules are skipped for that template.
     */
    private fun handleTemplateList() {
        tmplList.forEach { info ->
            info.updateAuthResult()
            // A template missing its title or id is marked "filter" and reported but never shown.
            if (info.title.isEmpty() || info.messageTemplateId.isEmpty()) {
                info.authResult = "filter"
                finalTmpAuthList.add(info)
                return@forEach
            }
            // Templates with authorizationType 2 or enableStatus 2 are reported without being
            // shown and keep their existing authResult.
            if (info.authorizationType == 2 || info.enableStatus == 2) {
                finalTmpAuthList.add(info)
                return@forEach
            }
            // Duplicate titles: only the first template with a given title is shown, and later
            // ones are marked "filter".
            if (showTmpTitleMap[info.title] != null) {
                info.authResult = "filter"
                finalTmpAuthList.add(info)
                return@forEach
            }
            val channels = arrayListOf<String>()
            val channelNames = arrayListOf<String>()
            info.channels.forEach { channelInfo ->
                if (channelInfo.channelStatus == 1) {
                    channelNames.add(channelInfo.channelName)
                    channels.add(channelInfo.channelCode)
                }
            }
            val descText: String
            // E.g. channels A (status 1), B (status 2) and C (status 1) give "accept" with tip
            // text "A,C"; with no status-1 channel the result is "reject".
            if (channelNames.size > 0) {
                info.authResult = "accept"
                descText = channelNames.joinToString(",")
                info.authTipText = descText
            } else {
                info.authResult = "reject"
                descText = context.getString(R.string.fat_message_not_receive)
                info.authTipText = descText
            }
            showTmpTitleMap[info.title] = info.messageTemplateId
            showTmpList.add(info)
            finalTmpAuthList.add(info)
        }
    }

    /**
     * Landscape gives both buttons a fixed 200 dp width with weight 0; portrait sets width 0 and
     * weight 1 so they split the row equally. Each change is followed by requestLayout so it takes
     * effect.
     */
    private fun onOrientationChanged(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window?.apply {
                // Landscape uses the full-screen helper on the window, and portrait uses the
                // transparent status bar helper instead.
                fullScreenOnBySystemUiFlags(null, -1)
            }
            (findViewById<Button>(R.id.finBtnDeny).layoutParams as LinearLayout.LayoutParams).apply {
                weight = 0f
                width = DimenUtils.dpToPx(context, 200)
            }
            findViewById<Button>(R.id.finBtnDeny).requestLayout()
            (findViewById<Button>(R.id.finBtnAllow).layoutParams as LinearLayout.LayoutParams).apply {
                weight = 0f
                width = DimenUtils.dpToPx(context, 200)
            }
            findViewById<Button>(R.id.finBtnAllow).requestLayout()
        } else {
            window?.apply {
                setStatusBarTransparent(null, -1, false)
            }
            (findViewById<Button>(R.id.finBtnDeny).layoutParams as LinearLayout.LayoutParams).apply {
                weight = 1f
                width = 0
            }
            findViewById<Button>(R.id.finBtnDeny).requestLayout()
            (findViewById<Button>(R.id.finBtnAllow).layoutParams as LinearLayout.LayoutParams).apply {
                weight = 1f
                width = 0
            }
            findViewById<Button>(R.id.finBtnAllow).requestLayout()
        }
    }

    /**
     * Only the back arrow is wired here; it slides back to the list page and then applies the
     * channel changes made on the page just left.
     */
    private fun setupAuthViews() {
        findViewById<ImageView>(R.id.finIvBack).setOnClickListener {
            // The same transition guard as gotoSecondSwitcher, so back cannot fire during a slide.
            if (isInAnimation) return@setOnClickListener
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).setInAnimation(inAnimationFromLeft)
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).setOutAnimation(outAnimationToRight)
            isInAnimation = true
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).showPrevious()
            handleNoticeAuthResult()
        }
    }

    /**
     * Writes the title and tip text of the first three shown templates into their rows and enables
     * Allow if any of them is "accept".
     */
    private fun updateViewsAfterUpdateAuth() {
        var hasAccept = false
        showTmpList.forEachIndexed { index, templateInfo ->
            if (index <= 2) {
                if (index == 0) {
                    findViewById<TextView>(R.id.finTvTemplateTitle1).text = templateInfo.title
                    findViewById<TextView>(R.id.finTvDetail1).text = templateInfo.authTipText
                } else if (index == 1) {
                    findViewById<TextView>(R.id.finTvTemplateTitle2).text = templateInfo.title
                    findViewById<TextView>(R.id.finTvDetail2).text = templateInfo.authTipText
                } else if (index == 2) {
                    findViewById<TextView>(R.id.finTvTemplateTitle3).text = templateInfo.title
                    findViewById<TextView>(R.id.finTvDetail3).text = templateInfo.authTipText
                }
                // hasAccept only moves from false to true, so one accepting template among the
                // first three keeps Allow enabled; e.g. reject, accept, reject ends enabled.
                if ("accept" == templateInfo.authResult) {
                    hasAccept = true
                }
                // Runs inside the loop, so with an empty showTmpList the button's enabled state is
                // left as it was.
                findViewById<Button>(R.id.finBtnAllow).isEnabled = hasAccept
            }
        }
    }

}
