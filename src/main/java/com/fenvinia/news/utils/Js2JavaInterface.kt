/*
 * Exposes two methods to page script in a WebView. Both work on one article model given at
 * construction. One asks DialogUtils to save an image from the WebView to external storage. The
 * other returns the article's share data as a JSON string.
 */
package com.fenvinia.news.utils

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.news.model.NewsModel
import org.json.JSONObject

class Js2JavaInterface(private val mActivity: Activity, private val mWebView: WebView, private val mNewsModel: NewsModel) {
    private val TAG = "JsUseJaveInterface"

    @JavascriptInterface
    fun sharePicDownload() {
        DialogUtils.saveImage(mActivity, mWebView, mNewsModel.thumbnails.isNullOrEmpty(),
                ImageLoadUtile.getExternalStoragePath(mActivity), ImageLoadUtile.getFileName(),
                true, true)
    }

    @JavascriptInterface
    fun getArticleInfo(): String {
        val jo = JSONObject()
        try {
            jo.put("title", mNewsModel.title)
            jo.put("pic", NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(mNewsModel))
            // The type is always sent as 1.
            jo.put("type", 1)
            jo.put("shareUrl", mNewsModel.shareUrl)
            jo.put("publishTime", mNewsModel.realTime)
        } catch (e: Exception) {
        }
        return jo.toString()
    }
}
