/*
 * Bridges a WebView page and the app. Page scripts call the @JavascriptInterface methods, mostly
 * postMessage, which parses a JSON command and dispatches on its type field. Replies go back two
 * ways: as postMessage's string return value, and later by evaluating appCallBack or
 * appCallBackType in the same WebView on the UI thread through the companion helpers. Types the
 * switch does not handle go to the supplied WebInterface, so the hosting screen can extend the
 * protocol. Many commands open other screens, and some do so only after a login check.
 */
package com.fenvinia.news.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.eldero.android.jssdklib.intent.WebviewCountActivity
import com.eldero.android.utils.ElderoJSSDKUtil
import com.fenvinia.common.base.Constant
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.common.util.SystemUtils
import com.fenvinia.common.util.dp2px
import com.fenvinia.network.entity.ColumnModel
import com.fenvinia.network.entity.XJSServiceModel
import com.fenvinia.news.fragment.MineTabFragment
import com.fenvinia.news.manager.WebViewManager
import com.fenvinia.news.model.HDShareInfo
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.network.entity.WebViewClickDto

/**
 * @名称：WebJsInterface
 * @描述：与Web交互的通用类
 */


class WebJsInterface(
    var webInterface: WebInterface,
    val context: ComponentActivity,
    val webView: WebView,
) {
    /**
     * Callbacks the host screen implements. Both default to returning null, so a host overrides
     * only what it supports.
     */
    interface WebInterface {
        /**
         * 隐藏app的返回键
         */
        fun hideBack(): String? = null

        /**
         * Receives every parsed message whose type postMessage does not handle itself, and its
         * return value becomes postMessage's return value.
         */
        fun postMessage(webRequestInfo: WebViewClickDto): String? = null
    }

    companion object {

        /**
         * Request code passed to AccountManger.checkLogin and startLogin for logins started from
         * the page.
         */
        const val JS_LOGIN_RESULT = 10005

        /**
         * 与WEB交互返回用户数据
         */
        @JvmStatic
        fun returnUserInfoForJS(
            context: Activity,
            webView: WebView
        ) {
            val resourcePreload = ResourcePreloadUtil.getPreload()
            val userInfo  = resourcePreload.userInfoModel
            // The user info is sent twice: first wrapped with type getUserInfo through
            // appCallBackType, then through a plain appCallBack call below.
            returnDataForJs(context,webView,"getUserInfo",userInfo)
            if (userInfo != null) {
                val json = JSON.toJSONString(userInfo)
                context.runOnUiThread {
                    // Serializing twice turns the JSON text into a JavaScript string literal, so
                    // appCallBack receives a string rather than an object and must parse it.
                    webView.evaluateJavascript("appCallBack(${JSON.toJSONString(json)})", null)
                }
            } else {
                val json = JSON.toJSONString(userInfo)
                context.runOnUiThread {
                    webView.evaluateJavascript("appCallBack(${JSON.toJSONString(json)})", null)
                }
            }
        }


        /**
         * 与WEB交互返回数据数据
         */
        @JvmStatic
        fun returnDataForJs(
            context: Activity,
            webView: WebView,
            type : String,
            data : Any?
        ) {
            // Pairs the payload with its type, so one appCallBackType function on the page can
            // route every reply, for example type getAppVersion with the version map as data.
            val callBackData = CallBackData<Any?>().apply {
                this.type = type
                this.data = data
            }
            // evaluateJavascript must run on the UI thread, while JavascriptInterface methods are
            // called on a WebView background thread, hence runOnUiThread.
            context.runOnUiThread {
                // The double serialization passes the JSON text as a quoted string literal, so
                // quotes inside the payload are escaped and the page receives a string to parse.
                webView.evaluateJavascript("appCallBackType(${JSON.toJSONString(JSON.toJSONString(callBackData))})", null)
            }
        }

    }


    @JavascriptInterface
    fun getUserInfo() {
        // User info is sent back only when checkLogin returns true.
        if (AccountManger.checkLogin(true, context, JS_LOGIN_RESULT)) {
            returnUserInfoForJS(context, webView)
        }
    }

    @JavascriptInterface
    fun doUserLogin() {
        AccountManger.startLogin(context, JS_LOGIN_RESULT)
    }

    /**
     * app分享
     */
    @JavascriptInterface
    fun doShare(data: String?) {
        try {
        // A null or malformed payload makes parsing or the field reads throw, and the catch below
        // drops such requests silently.
        val shareInfo = JSON.parseObject(data, HDShareInfo::class.java)
        // The share dialog is fed a NewsModel of type ACTIVITY, and content fills both description
        // and abstract.
        val newsModel = NewsModel(1)
        newsModel.type = Constant.Type.ACTIVITY
        newsModel.shareUrl = shareInfo.url
        newsModel.title = shareInfo.title
        newsModel.description = shareInfo.content
        newsModel.setaAbstract(shareInfo.content)
        newsModel.iconUrl = shareInfo.image
        // The cast requires the host to be a FragmentActivity; any other host throws here, the
        // exception is caught below and no dialog is shown.
        DialogUtils.getITEM().showShareDialog(context as FragmentActivity, newsModel, false)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 跳转详情
     */
    @JavascriptInterface
    fun goDetailWithId(id: String?) {
        DetailUtils.goDetailWithId(id)
    }

    /**
     * 打开URL
     */
    @JavascriptInterface
    fun openUrl(url: String?) {
        DetailUtils.goWebUrl(url)
    }

    /**
     * 分享Base64图片
     */
    @JavascriptInterface
    fun shareWithBase64Image(data: String?){
        // Switches to the UI thread because JavascriptInterface calls arrive on a background
        // thread.
        context.runOnUiThread {
            ImageShareUtil.shareBase64(context, data)
        }
    }

    @JavascriptInterface
    fun appGoBack() {
        // Closes the whole hosting activity, not just the page's history.
        context.finish()
    }

    /**
     * 与web交互
     */
    @JavascriptInterface
    fun postMessage(json: String?): String? {
        try {
            // Every branch returns a string to the calling script: empty for commands that only
            // act, JSON or text for queries. Parse failures and exceptions inside any branch end
            // in the empty string at the bottom.
            val webViewClickDto = JSON.parseObject(json, WebViewClickDto::class.java)
            when (webViewClickDto.type) {

                "appGoBack" -> {
                    context.finish()
                    return ""
                }
                //隐藏app的返回键
                "hideBack" -> {
                    // The return value of hideBack is ignored.
                    webInterface.hideBack()
                    return ""
                }

                "getAppVersion" -> {
                    // Answered both synchronously as a JSON string and through appCallBackType,
                    // with appVersion, appBuild and appType set to android.
                    val map: MutableMap<String, String> = HashMap()
                    map["appVersion"] = SystemUtils.getVerName(context)
                    map["appBuild"] = SystemUtils.getVersionCode(context).toString()
                    map["appType"] = "android"
                    returnDataForJs(context,webView,webViewClickDto.type,map)
                    return JSON.toJSONString(map)
                }

                "getUserInfoNoLogin" -> {
                    // Unlike getUserInfo, this sends whatever user info is preloaded without any
                    // login check, which may be null.
                    returnUserInfoForJS(context, webView)
                    return ""
                }
                "getUserInfo" -> {
                    if (AccountManger.checkLogin(true, context, JS_LOGIN_RESULT)) {
                        returnUserInfoForJS(context, webView)
                    }
                    return ""
                }

                "doUserLogin" -> {
                    AccountManger.startLogin(context, JS_LOGIN_RESULT)
                    return ""
                }
                "doAppShare" -> {
                    // Same mapping as doShare, but taken from the typed data field. If data is
                    // missing, the field reads throw and the exception is caught.
                    val URLDTO = webViewClickDto.data
                    val newsModel = NewsModel(1)
                    newsModel.type = Constant.Type.ACTIVITY
                    newsModel.shareUrl = URLDTO.url
                    newsModel.title = URLDTO.title
                    newsModel.description = URLDTO.content
                    newsModel.setaAbstract(URLDTO.content)
                    newsModel.iconUrl = URLDTO.image
                    DialogUtils.getITEM().showShareDialog(context as FragmentActivity, newsModel, false)
                    return ""
                }

                "goAppDetailWithId" -> {
                    DetailUtils.goDetailWithId(webViewClickDto.id)
                    return ""
                }

                "url" -> {
                    // An empty or null url is ignored. Otherwise the url is matched by substring
                    // in a fixed order, so the first marker wins: a url containing both
                    // OpenTopicWithinApp=1 and OpenActivitieWithinApp=1 opens the activity detail.
                    if (!TextUtils.isEmpty(webViewClickDto.url)) {

                        // URLs on this host open as an in-app H5 detail, with the url used as both
                        // url and linkUrl.
                        if (webViewClickDto.url.contains("weimob.com")) {
                            val newsModel = NewsModel(1)
                            newsModel.url = webViewClickDto.url
                            newsModel.linkUrl = webViewClickDto.url
                            newsModel.type = Constant.Type.H5
                            DetailUtils.goNewsDetail(newsModel)

                        } else if (webViewClickDto.url.contains("OpenActivitieWithinApp=1")) {
                            val newsModel = NewsModel(1)
                            newsModel.title = webViewClickDto.name
                            newsModel.type = Constant.Type.ACTIVITY_DETAIL
                            newsModel.url = webViewClickDto.url
                            DetailUtils.goNewsDetail(newsModel)
                            
                        } else if (webViewClickDto.url.contains("OpenTopicWithinApp=1")) {
                            // The id query parameter may be absent, in which case the map lookup
                            // gives null.
                            val parameters = WebViewManager.getParameter(webViewClickDto.url)
                            context.startActivity(
                                DetailUtils.getSubjectDetailActivityIntent(parameters["id"])
                            )
                            
                        } else if (webViewClickDto.url.contains("OpenTopicPublishWithinApp=1")) {
                            val parameters = WebViewManager.getParameter(webViewClickDto.url)
                            // Publishing proceeds only when checkLogin(true) returns true.
                            if (AccountManger.checkLogin(true)) {
                                DetailUtils.goPublishWithSubject(parameters["id"], context)
                            }
                            
                        } else if (webViewClickDto.url.contains("OpenDynamicDetailWithinApp=1")) {
                            val parameters = WebViewManager.getParameter(webViewClickDto.url)
                            if (AccountManger.checkLogin(true)) {
                                context.startActivity(
                                    DetailUtils.getDetailActivityIntent(parameters["id"])
                                )
                            }
                            
                        } else if (webViewClickDto.url
                                .contains("OpenExtLinkWithinApp=1")) {
                            // isShare is true when the url carries isshare=0, and its negation is
                            // passed. So isshare=0 gives false as the third argument, and any
                            // other url gives true.
                            val isShare = webViewClickDto.url.contains("isshare=0")
                            DetailUtils.showOtherWeb(
                                webViewClickDto.url, webViewClickDto.name, !isShare
                            )
                        } else {
                            try {
                                // Any other url goes to the system VIEW intent. When no app can
                                // handle it, the exception is logged and the call still returns an
                                // empty string.
                                val intent = Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(webViewClickDto.url)
                                )
                                context.startActivity(intent)
                            } catch (e: java.lang.Exception) {
                                Log.e("bs6660", "ss")
                            }
                        }
                    }
                    return ""
                }
                //【交互】定位
                "getLocation" -> {
                    // Returns the preloaded address both synchronously and through
                    // appCallBackType. A null locationModel throws, which ends in the empty
                    // string.
                    val locationModel = ResourcePreloadUtil.getPreload().locationModel
                    returnDataForJs(context,webView,webViewClickDto.type,locationModel.address)
                    return locationModel.address
                }

                // 跳转动态详情
                "OpenDynamicDetailWithinApp" -> {
                    // Same target as the OpenDynamicDetailWithinApp=1 url marker, but the id comes
                    // directly from the message rather than from a query string.
                    if (AccountManger.checkLogin(true)) {
                        context.startActivity(
                            DetailUtils.getDetailActivityIntent(webViewClickDto.id)
                        )
                    }
                    return ""
                }
                // 跳转话题详情
                "OpenTopicWithinApp" -> {
                    context.startActivity(
                        DetailUtils.getSubjectDetailActivityIntent(webViewClickDto.id)
                    )
                    return ""
                }
                // 跳转话题发布
                "OpenTopicPublishWithinApp" -> {
                    if (AccountManger.checkLogin(true)) {
                        DetailUtils.goPublishWithSubject(webViewClickDto.id, context)
                    }
                    return ""
                }
                "openSfbSdk" -> {
                    // Forwards the message's fields unchanged to WebviewCountActivity.
                    WebviewCountActivity.intentActivity(
                        context,
                        webViewClickDto.URL, webViewClickDto.TITLE, webViewClickDto.ENAME,
                        webViewClickDto.ISGOBACK, webViewClickDto.TOP_TYOE,
                        webViewClickDto.USER_AGENT
                    )
                    return ""
                }
                // 跳转地图
                "toMap" -> {
                    try {
                        // Builds a geo URI with a labelled pin: lat 30.1, lng 120.2 and name Park
                        // give geo:30.1,120.2?q=30.1,120.2(Park). If no map app exists, the
                        // exception is caught and a toast is shown.
                        val uriString =
                            "geo:${webViewClickDto.lat},${webViewClickDto.lng}?q=" +
                                    "${webViewClickDto.lat},${webViewClickDto.lng}" +
                                    "(${webViewClickDto.name})"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showShort("没有找到可用的地图应用")
                    }
                    return ""
                }

                // 传入用户信息
                "sfbTransmittingUserInfo" -> {
                    // The JSON is built by concatenation, with token and userType inserted as they
                    // are. userType must also parse as an Int, otherwise toInt throws and the
                    // message is dropped.
                    val userInfo = "{\"token\":\"" + webViewClickDto.token + "\"," +
                            "\"userType\":\"" + webViewClickDto.userType + "\"}"
                    ElderoJSSDKUtil.TransmittingUserInfo(
                        userInfo, webViewClickDto.userType.toInt()
                    )
                    return ""
                }
                // 跳转到小程序
                "goWeChatApplet" -> {
                    // Opens the target by passing MineTabFragment's click handler a service model
                    // of type 小程序, carrying userName as linkId and path as linkurl.
                    val xjsServiceModel = XJSServiceModel()
                    xjsServiceModel.type = "小程序"
                    xjsServiceModel.linkId = webViewClickDto.userName
                    xjsServiceModel.linkurl = webViewClickDto.path
                    MineTabFragment.onServerClick(xjsServiceModel, context, null)
                    return ""
                }
                // 跳转到问答
                "goAnswer" ->{
                    if (AccountManger.checkLogin(true)){
                        // Navigation happens only after checkLogin(true) returns true, and the
                        // ARouter path must match a registered route.
                        ARouter.getInstance().build("/user/info/daily/question/def").navigation()
                    }
                    return ""
                }
                // 跳转到X点点
                "openAiDianDian" -> {
                    if (AccountManger.checkLogin(true)) {
                        ARouter.getInstance().build("/ai/people/def").navigation()
                    }
                    return ""
                }
                // 跳转到栏目
                "goAppChannelWithId" -> {
                    // Column pages open as SPECIAL_CHILD news items, whose selectColumn carries
                    // the same id and name.
                    val newsModel = NewsModel()
                    newsModel.type = Constant.Type.SPECIAL_CHILD
                    newsModel.id = webViewClickDto.id
                    newsModel.title = webViewClickDto.name
                    val item = ColumnModel()
                    item.uuid =  webViewClickDto.id
                    item.name = webViewClickDto.name
                    newsModel.selectColumn = item
                    DetailUtils.goNewsDetail(newsModel)
                    return ""
                }
                // 跳转到视频
                "goAppVideoDetailWithId" -> {
                    val newsModel = NewsModel()
                    newsModel.id = webViewClickDto.id
                    newsModel.type = com.fenvinia.common.base.Constant.Type.VIDEO
                    newsModel.setVideoColumnId(webViewClickDto.columnId)
                    DetailUtils.goNewsDetail(newsModel)
                    return ""
                }
                // 跳转到链接
                "openAppUrl" ->{
                    DetailUtils.goWebUrl(webViewClickDto.url)
                    return ""
                }

                "getColumnHeadSize" -> {
                    // Reports sizes in dp: the pixel width is divided by density, and 144dp is
                    // converted to px and back. For example, 1080px at density 3 gives width 360
                    // and height 144.
                    val density = DensityUtil.getScreenDensity(context)
                    val map: MutableMap<String, String> = HashMap()
                    map["width"] = (DensityUtil.getScreenWidth(context)/density).toInt().toString()
                    map["height"] = ((dp2px(144F,context)/density).toInt()).toString()
                    returnDataForJs(context,webView,webViewClickDto.type,map)
                    return JSON.toJSONString(map)
                }

                //分享图片
                "shareWithBase64Image" -> {
                    // Handled here only by returning an empty string, so it is not forwarded to
                    // the host; the separate shareWithBase64Image method does the sharing.
                    return ""
                }

            }
            // Types not matched above fall through to the host's postMessage, and its default null
            // reaches the script as the return value.
            return webInterface.postMessage(webViewClickDto)
        } catch (e: java.lang.Exception) {
        }
        // Reached only when parsing or a branch threw.
        return ""
    }
}
