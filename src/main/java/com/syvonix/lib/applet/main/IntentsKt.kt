/*
 * Builds and launches the Intents that open the applet library's screens, and reads back the
 * extras those screens receive. Nearly every launcher stores the applet id under EXTRA_APP_ID,
 * which the appId reader picks up on the receiving side. Other values travel as plain extras.
 * Structured objects such as FinAppInfo, the scope manager config and the notice template are
 * first turned into JSON with getGSon, and finAppInfo decodes that JSON back. Most helpers pass
 * key/value pairs to the startActivity extension. The rest build the Intent by hand to pass a
 * Parcelable list, add a shared-element transition, request a result, or return the Intent for the
 * caller to launch.
 */
package com.syvonix.lib.applet.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui.EasyCameraActivity
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.applet_scope.config.AppletScopeManagerConfig
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletNoticeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeLocationSettingActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeSettingActivity
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.startActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackAppletActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackCombineHintActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitSuccessActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackTypeListActivity
import com.syvonix.lib.applet.modules.mediaviewer.ImageEditeActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.modules.store.FinAppletTypeInfoActivity
import com.syvonix.lib.applet.modules.webview.WebViewActivity
import com.syvonix.lib.applet.rest.model.TemplateInfo
import java.util.ArrayList

/**
 * Shared key between the launchers below and the appId reader, so the sender and receiver agree on
 * where the applet id lives.
 */
internal const val EXTRA_APP_ID = "EXTRA_APP_ID"

internal val Intent.appId: String?
    get() = getStringExtra(EXTRA_APP_ID)

/**
 * Reads the title stored by createAppletScopeSettingIntent under the same literal key.
 */
internal val Intent.appTitle: String?
    get() = getStringExtra("EXTRA_APP_TITLE")

/**
 * Decodes the JSON written by startFinAppletTypeInfoActivity. A missing extra and malformed JSON
 * both yield null; the parse error is only printed, so callers cannot tell the two cases apart.
 */
internal val Intent.finAppInfo: FinAppInfo?
    get() = getStringExtra("EXTRA_FIN_APP_INFO")?.let {
        try {
            getGSon().fromJson<FinAppInfo>(it, FinAppInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

/**
 * The applet id key is written here as a string literal equal to EXTRA_APP_ID, so renaming the
 * constant alone would not change what the web view receives. Nullable title, data and
 * disableTbsFromRequest are passed through as they are. Type and page type default to "default".
 */
internal fun Context.startWebViewActivity(
        appId: String,
        disableTbsFromRequest: Boolean?,
        url: String,
        title: String? = null,
        type: String = "default",
        data: String? = null,
        pageType: String = "default"
) =
        startActivity<WebViewActivity>(
                "EXTRA_APP_ID" to appId,
                "url" to url,
                "title" to title,
                "type" to type,
                "data" to data,
                "disableTbsFromRequest" to disableTbsFromRequest,
                "pageType" to pageType
        )

internal fun Context.startAboutAppletActivity(appId: String) =
    startActivity<AboutAppletActivity>(EXTRA_APP_ID to appId)

internal fun Context.startFeedBackTypeListActivity(appId: String, type: String) =
    startActivity<FeedBackTypeListActivity>(EXTRA_APP_ID to appId, "QUESTION_TYPE" to type)

internal fun Context.startFeedBackSubmitActivity(appId: String, type: String, subType: String = "") =
    startActivity<FeedBackSubmitActivity>(
        EXTRA_APP_ID to appId,
        "QUESTION_TYPE" to type,
        "QUESTION_SUB_TYPE_KEY" to subType
    )

internal fun Context.startFeedBackSubmitSuccessActivity(appId: String, type: String) =
    startActivity<FeedBackSubmitSuccessActivity>(EXTRA_APP_ID to appId, "QUESTION_TYPE" to type)

internal fun Context.startFeedBackCombineHintActivity(appId: String) =
        startActivity<FeedBackCombineHintActivity>(EXTRA_APP_ID to appId)

internal fun Context.startFeedBackAppletActivity(appId: String) =
    startActivity<FeedBackAppletActivity>(EXTRA_APP_ID to appId)

/**
 * The media list goes in as a Parcelable array list, and index selects the item shown first. A
 * null list is put into the Intent unchanged.
 */
internal fun Activity.startMediaViewerActivity(
    appId: String,
    list: ArrayList<MediaViewerData>?,
    index: Int,
    mediaFileCacheDir: String,
    view: View? = null
) {
    val intent = Intent(this, MediaViewerActivity::class.java)
    intent.putExtra(EXTRA_APP_ID, appId)
    intent.putParcelableArrayListExtra("mediaData", list)
    intent.putExtra("index", index)
    intent.putExtra("mediaFileCacheDir", mediaFileCacheDir)
    // With a view, the launch uses a scene transition tied to the shared-element name from
    // resources; the opened screen must use the same transition name for the animation to line up.
    if (view != null) {
        val transitionName = getString(R.string.fin_applet_share_element)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, transitionName)
        ActivityCompat.startActivity(this, intent, options.toBundle())
    } else {
        // Without a view there is no shared element, so a plain launch is used.
        startActivity(intent)
    }
}

/**
 * The edited result comes back to this activity's onActivityResult under requestCode. Edit mode
 * and crop scale are passed as strings and are not checked here.
 */
internal fun Activity.startImageEditeActivityForResult(
        requestCode: Int,
        appId: String,
        filePath: String,
        cacheDir: String,
        editeMode: String,
        cropScale: String
) {
    val intent = Intent(this, ImageEditeActivity::class.java)
    intent.putExtra(EXTRA_APP_ID, appId)
    intent.putExtra("filePath", filePath)
    intent.putExtra("imgFileCacheDir", cacheDir)
    intent.putExtra("imgEditeMode", editeMode)
    intent.putExtra("imgCropScale", cropScale)
    this.startActivityForResult(intent, requestCode)
}

/**
 * Only builds the Intent, so callers can launch it themselves. startAppletScopeSettingActivity
 * uses it with both flags set to false.
 */
internal fun createAppletScopeSettingIntent(
    context: Context,
    appId: String,
    appTitle: String?,
    withSubscription: Boolean,
    fromOpenSetting: Boolean
): Intent {
    return Intent(context, AppletScopeSettingActivity::class.java).apply {
        putExtra(EXTRA_APP_ID, appId)
        putExtra("EXTRA_APP_TITLE", appTitle)
        putExtra("EXTRA_WITH_SUBSCRIPTION", withSubscription)
        putExtra("EXTRA_FROM_OPEN_SETTING", fromOpenSetting)
    }
}

internal fun Context.startAppletScopeLocationSettingActivity(appId: String) {
    startActivity<AppletScopeLocationSettingActivity>(
        EXTRA_APP_ID to appId
    )
}

internal fun Context.startAppletScopeSettingActivity(appId: String, appTitle: String?) {
    startActivity(createAppletScopeSettingIntent(this, appId, appTitle, false, false))
}

/**
 * A non-null config is sent as JSON under "config". A null config launches the screen with no
 * extras at all, not even an applet id.
 */
internal fun Context.startAppletScopeManageActivity(config: AppletScopeManagerConfig? = null) {
    if (config != null) {
        startActivity<AppletScopeManageActivity>(
            "config" to getGSon().toJson(config)
        )
    } else {
        startActivity<AppletScopeManageActivity>()
    }
}

/**
 * FLAG_ACTIVITY_NEW_TASK lets this launch from a non-Activity Context such as an application
 * context. FinAppInfo is sent as JSON, which the finAppInfo reader decodes.
 */
internal fun Context.startFinAppletTypeInfoActivity(
    appId: String,
    finAppInfo: FinAppInfo,
    isSingleTask: Boolean,
    isSingleProcess: Boolean,
    enableMultiSameApplet: Boolean
) {
    startActivity<FinAppletTypeInfoActivity>(
        EXTRA_APP_ID to appId,
        "EXTRA_FIN_APP_INFO" to getGSon().toJson(finAppInfo),
        "isSingleTask" to isSingleTask,
        "isSingleProcess" to isSingleProcess,
        "enableMultiSameApplet" to enableMultiSameApplet,
        flags = Intent.FLAG_ACTIVITY_NEW_TASK,
        context = this
    )
}

/**
 * Same screen and flag as the overload above, but it carries an Error object directly instead of
 * FinAppInfo JSON.
 */
internal fun Context.startFinAppletTypeInfoActivity(
    appId: String,
    error: Error
) {
    startActivity<FinAppletTypeInfoActivity>(
        EXTRA_APP_ID to appId,
        "error" to error,
        flags = Intent.FLAG_ACTIVITY_NEW_TASK,
        context = this
    )
}

/**
 * Returns the Intent without starting it, carrying only the applet id.
 */
internal fun createEasyCameraIntent(context: Context, appId: String) =
    Intent(context, EasyCameraActivity::class.java).also { it.putExtra(EXTRA_APP_ID, appId) }

/**
 * The template is sent as JSON under EXTRA_TEMPLATE_JSON, and the screen's result returns to this
 * activity with requestCode.
 */
internal fun Activity.startNoticeManagerActivityForResult(requestCode: Int, appId: String, template: TemplateInfo) {
    val templateRaw = getGSon().toJson(template)
    val intent = Intent(this, AppletNoticeManageActivity::class.java)
        .putExtra(EXTRA_APP_ID, appId)
        .putExtra("EXTRA_TEMPLATE_JSON", templateRaw)
    startActivityForResult(intent, requestCode)
}
