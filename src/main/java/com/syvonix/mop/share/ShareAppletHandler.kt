/*
 * Shares a running mini app: it captures the host view as a bitmap, saves it as a JPEG in the
 * cache directory and uploads it to the netdisk service, then builds a share page URL that carries
 * the app's details. One coroutine on the main scope runs these steps in order, suspending at each
 * callback-based step (capture, upload, delegate lookups, short link, dialog) until it is called
 * back. A loading dialog covers every step up to the finished link, and each failure cancels it
 * and shows a toast. The link is then shortened and offered in a dialog, whose choice sends it to
 * WeChat or copies it to the clipboard.
 */
package com.syvonix.mop.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Base64
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.MenuShareContent
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.short_link.ShortLinkManager
import com.syvonix.lib.applet.netdisk.NetDiskManager
import com.syvonix.lib.applet.netdisk.NetDiskUploadResponse
import com.syvonix.lib.applet.sdk.api.IShareAppletHandler
import com.syvonix.mop.share.R
import com.syvonix.mop.share.delegate.ShareSDKDelegate
import com.syvonix.mop.share.model.ShareAppletType
import com.syvonix.mop.share.ui.dialog.ShareAppletDialog
import com.syvonix.mop.share.ui.dialog.ShareAppletLoadingDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File
import java.io.FileOutputStream
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class ShareAppletHandler constructor(
    private val host: Host
) : IShareAppletHandler {

    companion object {
        private const val SHARE_APPLET_SCREENSHOT_FILENAME = "shareAppletScreenshot.jpg"

    }

    /**
     * Each call launches in a fresh MainScope, so toasts and dialogs are created on the main
     * thread, and the suspend helpers resume this coroutine in place of nested callbacks.
     */
    override fun onShareApplet(context: Context, appInfo: FinAppInfo, shareContent: MenuShareContent) {
        MainScope().launch {
            // 加载弹框
            val loadingDialog = ShareAppletLoadingDialog(context)
            loadingDialog.show()

            // An Activity is needed later for the share dialog and the WeChat request, so a plain
            // Context fails here, before any capture or upload is done.
            val activity = context as? Activity ?: run {
                Toast.makeText(context, context.getString(R.string.fin_share_failed), LENGTH_SHORT).show()
                loadingDialog.cancel()
                return@launch
            }

            // 获取 host view 截屏图片
            val screenshotBitmap = getScreenshot()
                ?: run {
                    Toast.makeText(
                        context,
                        context.getString(R.string.fin_share_failed_generate_preview_image),
                        LENGTH_SHORT
                    ).show()
                    loadingDialog.cancel()
                    return@launch
                }

            // 将截屏图片保存到本地
            val screenshotFile = createScreenshotFile(context, screenshotBitmap)
                ?: run {
                    Toast.makeText(
                        context,
                        context.getString(R.string.fin_share_failed_generate_preview_image),
                        LENGTH_SHORT
                    ).show()
                    loadingDialog.cancel()
                    return@launch
                }
            // 上传截屏图片
            val (ok, path) = uploadScreenshot(context, screenshotFile, appInfo)
            // On failure the second value of the pair holds the server's error text, which is
            // shown as is when present; otherwise a generic upload-failed message is used.
            if (!ok) {
                if (path.isNotEmpty()) {
                    Toast.makeText(context, path, LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.fin_share_failed_upload_preview_image),
                        LENGTH_SHORT
                    ).show()
                }
                loadingDialog.cancel()
                return@launch
            }
            // 生成分享链接
            val screenshotPath = if (path.startsWith("/")) path else "/$path"
            val screenshotUrl = appInfo.finStoreConfig.apiServer + screenshotPath
            // The host rewrite runs both on the long URL and on the short link that comes back.
            // requestShortLink falls back to its input, so only an empty result from
            // createShareUrl (no apiServer) reaches the empty check below.
            val shareUrl = fixUatHost(requestShortLink(fixUatHost(createShareUrl(activity, screenshotUrl, appInfo, shareContent))))
            loadingDialog.cancel()
            if (shareUrl.isEmpty()) {
                Toast.makeText(activity, context.getString(R.string.fin_share_failed_generate_share_link), LENGTH_SHORT).show()
                return@launch
            }

            val shareAppletType = showShareAppletDialog(activity, screenshotBitmap, appInfo, shareUrl)

            // A null or any other type from the dialog matches the empty branch, so closing the
            // dialog without a choice ends the flow silently.
            when (shareAppletType) {
                ShareAppletType.WECHAT_FRIEND, ShareAppletType.WECHAT_MOMENT -> {
                    shareToWechat(activity, shareUrl, appInfo, shareAppletType)
                }
                ShareAppletType.LINK -> {
                    copyLink(activity, shareUrl)
                }
                else -> {

                }
            }
        }
    }

    /**
     * 生成分享链接
     * @param context
     * @param screenshotUrl 截屏图片地址
     * @param appInfo 小程序信息
     * @param shareContent 小程序分享信息
     * @return 生成的分享链接
     */
    private suspend fun createShareUrl(
        context: Context,
        screenshotUrl: String,
        appInfo: FinAppInfo,
        shareContent: MenuShareContent
    ): String {
        // 参数值URL编码
        fun encode(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")

        // 获取app server
        val apiServer = appInfo.finStoreConfig.apiServer
        // An empty apiServer yields an empty share URL, which onShareApplet reports as a failure
        // to generate the link.
        if (apiServer.isEmpty()) {
            return ""
        }
        // 获取自定义分享URL
        val customShareUrl = getCustomShareUrl(context, appInfo)
        // 拼接分享URL
        val urlBuilder = if (!customShareUrl.isNullOrEmpty()) {
            StringBuilder(customShareUrl)
        } else {
            StringBuilder(apiServer).append("/mop/scattered-page/#/mini-app-share")
        }
        val tempParams = StringBuilder()
        tempParams.append("screenshotUrl=${encode(screenshotUrl)}")
        tempParams.append("&miniAppName=${encode(appInfo.appTitle)}")
        tempParams.append("&miniAppLogo=${encode(appInfo.appAvatar)}")
        tempParams.append("&miniAppId=${encode(appInfo.appId)}")
        tempParams.append("&miniAppDesc=${encode(appInfo.appDescription)}")
        val shareDepth = (appInfo.startParams?.shareDepth ?: 0) + 1
        val miniAppPath: String = shareContent.miniAppPath
        val miniAppQuery: String = shareContent.miniAppQuery
        // miniAppPath sits raw and miniAppQuery is URL-encoded inside this deep link, and the link
        // as a whole is encoded once. shareDepth counts hops: a start with no startParams gives
        // 0 + 1 = 1, and a start from a link with shareDepth=1 gives 2.
        val miniAppLink =
            "${context.getString(R.string.fin_applet_router_url_scheme)}://applet/appid/" +
                    "${appInfo.appId}?path=${miniAppPath}&query=${encode(miniAppQuery)}" +
                    "&scene=1007&shareDepth=$shareDepth"
        tempParams.append("&miniAppLink=${encode(miniAppLink)}")
        // Without WeChat login info the field is still sent, as an empty value.
        tempParams.append("&wechatAppId=${encode(appInfo.wechatLoginInfo?.wechatOriginId ?: "")}")
        tempParams.append("&miniAppPath=${encode(miniAppPath)}")
        // Like the other fields, miniAppQuery is URL-encoded, so any '&' or '=' it contains stays
        // inside its value. The whole string is Base64-encoded afterwards, so the outer URL stays
        // intact.
        tempParams.append("&miniAppQuery=${encode(miniAppQuery)}")
        tempParams.append("&scene=1007")
        tempParams.append("&shareDepth=$shareDepth")
        // 获取自定义APP下载地址
        val customAppDownloadLink = getCustomAppDownloadLink(context, appInfo)
        // The download link is added only when the delegate returns a non-empty value.
        if (!customAppDownloadLink.isNullOrEmpty()) {
            tempParams.append("&appDownloadLink=${encode(customAppDownloadLink)}")
        }
        // NO_WRAP keeps the Base64 text on a single line so it can sit in one query value;
        // Kotlin's toByteArray uses UTF-8 here.
        val paramsEncoded = Base64.encodeToString(tempParams.toString().toByteArray(), Base64.NO_WRAP)
        return addQueryCompat(urlBuilder.toString(), "params", paramsEncoded)
    }

    private fun addQueryCompat(url: String, queryKey: String, queryValue: String): String {
        return try {
            var tUrl = url
            if (tUrl.endsWith("/")) {
                tUrl = tUrl.dropLast(1)
            }
            val ori = URL(tUrl)
            val oriNoHash = URL(ori.protocol + "://" + ori.host + ori.path)
            // The fragment is resolved against the URL without its hash so that a query written
            // after "#/route" can be read as if it were an ordinary query.
            val oriHashNoHost = if (ori.ref != null) URL(oriNoHash, ori.ref) else null
            val query = ori.query ?: oriHashNoHost?.query
            if (query == null) {
                "$tUrl?$queryKey=$queryValue"
            } else {
                "$tUrl&$queryKey=$queryValue"
            }
        } catch (e: Exception) {
            url
        }
    }

    /**
     * Resumes with null when no ShareSDKDelegate is registered or it reports an error, and
     * createShareUrl then uses the default page; onProgress is ignored.
     */
    private suspend fun getCustomShareUrl(context: Context, finAppInfo: FinAppInfo): String? =
        suspendCoroutine { continuation ->
            val shareSDKDelegate = ShareSDKDelegate.getInstance()
            if (shareSDKDelegate == null) {
                continuation.resume(null)
            } else {
                shareSDKDelegate.onCustomShareUrl(context, finAppInfo, object : FinCallback<String> {
                    override fun onSuccess(result: String?) {
                        continuation.resume(result)
                    }

                    override fun onError(code: Int, error: String?) {
                        continuation.resume(null)
                    }

                    override fun onProgress(status: Int, info: String?) {
                    }
                })
            }
        }

    /**
     * Follows the same pattern as getCustomShareUrl: a missing delegate or an error gives null,
     * and no download link parameter is added.
     */
    private suspend fun getCustomAppDownloadLink(context: Context, finAppInfo: FinAppInfo): String? =
        suspendCoroutine { continuation ->
            val shareSDKDelegate = ShareSDKDelegate.getInstance()
            if (shareSDKDelegate == null) {
                continuation.resume(null)
            } else {
                shareSDKDelegate.onCustomAppDownloadLink(context, finAppInfo, object : FinCallback<String> {
                    override fun onSuccess(result: String?) {
                        continuation.resume(result)
                    }

                    override fun onError(code: Int, error: String?) {
                        continuation.resume(null)
                    }

                    override fun onProgress(status: Int, info: String?) {
                    }
                })
            }
        }

    /**
     * Never fails: when the short link request fails, the coroutine resumes with the original
     * link, so sharing goes on with the long URL.
     */
    private suspend fun requestShortLink(
        originLink: String
    ): String = suspendCoroutine { continuation ->
        ShortLinkManager.instance.requestShortLink(
            originLink,
            host,
            { shortLink -> continuation.resume(shortLink) },
            { continuation.resume(originLink) }
        )
    }

    /**
     * Resumes with whatever bitmap the host's capture callback delivers; a null there makes
     * onShareApplet stop with the preview-image error.
     */
    private suspend fun getScreenshot(): Bitmap? = suspendCoroutine { continuation ->
        host.capturePicture(false) { bitmap -> continuation.resume(bitmap) }
    }

    /**
     * The file name is fixed in the cache directory, so each share overwrites the previous
     * screenshot. The JPEG is written at quality 100, and null is returned only when compress
     * reports failure.
     */
    private fun createScreenshotFile(context: Context, bitmap: Bitmap): File? {
        val screenshotFile = File(context.cacheDir, SHARE_APPLET_SCREENSHOT_FILENAME)
        if (screenshotFile.exists()) {
            screenshotFile.delete()
        }
        val success = FileOutputStream(screenshotFile).use { fileOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        }
        if (!success) {
            return null
        }
        return screenshotFile
    }

    /**
     * The pair is (true, uploaded url or empty) on success and (false, error text or empty) on
     * error, and onShareApplet relies on that second value in both cases.
     */
    private suspend fun uploadScreenshot(
        context: Context,
        screenshotFile: File,
        appInfo: FinAppInfo
    ): Pair<Boolean, String> = suspendCoroutine { continuation ->
        NetDiskManager.getInstance().uploadFile(context, appInfo.finStoreConfig, screenshotFile, object : FinCallback<NetDiskUploadResponse> {
            override fun onSuccess(result: NetDiskUploadResponse?) {
                continuation.resume(Pair(true, result?.url ?: ""))
            }

            override fun onError(code: Int, error: String?) {
                continuation.resume(Pair(false, error ?: ""))
            }

            override fun onProgress(status: Int, info: String?) {
            }
        })
    }

    /**
     * Suspends until the dialog's callback delivers the user's choice; the bitmap and shareUrl are
     * passed in for the dialog to show.
     */
    private suspend fun showShareAppletDialog(
        activity: Activity,
        screenshotBitmap: Bitmap,
        appInfo: FinAppInfo,
        shareUrl: String
    ): ShareAppletType? = suspendCoroutine { continuation ->
        val dialog = ShareAppletDialog(
            activity,
            screenshotBitmap,
            appInfo,
            shareUrl
        ) { shareAppletType -> continuation.resume(shareAppletType) }
        dialog.show()
    }

    /**
     * The WeChat API is created and registered with the app id from resources before the request
     * is built.
     */
    private fun shareToWechat(context: Context, link: String, appInfo: FinAppInfo, shareAppletType: ShareAppletType) {
        val wxApi = WXAPIFactory.createWXAPI(
            context,
            context.resources.getString(R.string.wechat_sdk_app_id),
            true
        )
        wxApi.registerApp(context.resources.getString(R.string.wechat_sdk_app_id))

        val wechatReq = SendMessageToWX.Req()
        // The scene is set only for the two WeChat types; onShareApplet calls this function for no
        // others.
        when (shareAppletType) {
            ShareAppletType.WECHAT_FRIEND -> wechatReq.scene = SendMessageToWX.Req.WXSceneSession
            ShareAppletType.WECHAT_MOMENT -> wechatReq.scene = SendMessageToWX.Req.WXSceneTimeline
            else -> {
            }
        }

        val wxWebPageObj = WXWebpageObject()
        wxWebPageObj.webpageUrl = link

        val msg = WXMediaMessage(wxWebPageObj)
        msg.title = appInfo.appTitle
        msg.description = appInfo.appDescription

        // The message is attached and the request sent inside the image callback, so sending waits
        // for the avatar load and goes ahead either with the thumbnail or, on failure, without it.
        ImageLoader.get(context).load(appInfo.appAvatar, object : BitmapCallback {
            override fun onLoadSuccess(r: Bitmap) {
                msg.setThumbImage(r)
                wechatReq.message = msg
                wxApi.sendReq(wechatReq)
            }

            override fun onLoadFailure() {
                wechatReq.message = msg
                wxApi.sendReq(wechatReq)
            }
        })
    }

    /**
     * Puts the link on the clipboard as plain text with the label "shareApplet" and confirms it
     * with a short toast.
     */
    private fun copyLink(context: Context, link: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("shareApplet", link)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, context.getString(R.string.fin_share_link_copied), LENGTH_SHORT).show()
    }

    /**
     * 将bitmap压缩到targetSize大小以内
     * @receiver 要压缩的bitmap
     * @param targetSize 压缩目标大小
     * @param scale 每次压缩比例
     */
    private fun Bitmap.compressToTargetSize(targetSize: Int, scale: Float): Bitmap {
        if (byteCount <= targetSize) {
            return this
        }
        // A scale outside the open range (0, 1) falls back to 0.75, so the loop below always
        // shrinks the bitmap.
        val realScale = if (scale < 1 && scale > 0) scale else 0.75f
        // 设置缩放比例
        val matrix = Matrix()
        matrix.setScale(realScale, realScale)
        var bitmap = this
        // Each pass scales both sides, so byteCount falls to about scale squared of the previous
        // size. At 0.75 that is about 56%, and 4,000,000 bytes with a 1,000,000 target take three
        // passes (about 2.25M, 1.27M, 0.71M).
        while (bitmap.byteCount > targetSize) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true);
        }
        return bitmap
    }

    /**
     * A string that is not a valid URL is returned unchanged. Otherwise only an exact match on the
     * API host literal is rewritten, and only at its first occurrence in the string.
     */
    private fun fixUatHost(urlStr: String): String {
        val url = try {
            URL(urlStr)
        } catch (e: MalformedURLException) {
            return urlStr
        }
        return if (url.host == "api.finclip.com") {
            urlStr.replaceFirst("api.finclip.com", "www.finclip.com")
        } else {
            urlStr
        }
    }
}
