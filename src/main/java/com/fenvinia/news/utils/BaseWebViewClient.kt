/*
 * Intercepts WebView navigations. WeChat pay, Alipay, market, wifitutu and tel links are handed to
 * other apps through intents, and links containing /small_app/ open a mini program via
 * MineTabFragment. Other URLs are loaded into the same WebView. Any SSL error cancels the load.
 */
package com.fenvinia.news.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fenvinia.network.entity.XJSServiceModel
import com.fenvinia.news.fragment.MineTabFragment
import com.fenvinia.news.manager.WebViewManager

open class BaseWebViewClient(val context: Context) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning false with a null view or request lets the WebView handle the navigation
        // itself.
        if (view == null || request == null) return false

        val url = request.url.toString()
        //点击支付
        if (url.startsWith("weixin://wap/pay?")) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            view.context.startActivity(intent)
            return true
        }

        if(url.startsWith("alipays://") ) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            view.context.startActivity(intent)
            return true
        }

        // An empty gh value leaves linkId unset, while path is copied as is; the context must be
        // an Activity, or the cast throws.
        if(url.contains("/small_app/")) {
            val parameter = WebViewManager.getParameter(url)
            val bean = XJSServiceModel()
            bean.type = "小程序"
            parameter["gh"]?.let { if (it.isNotEmpty())bean.linkId = it }
            parameter["path"]?.let { bean.linkurl = it }
            MineTabFragment.onServerClick(bean, context as Activity, null)
            return true
        }

        if (url.startsWith("market://") || url.startsWith("wifitutu://")) {

            try {
                // The BROWSABLE category and null component let the system resolve only browsable
                // targets; any exception, such as a bad URI or no matching app, is swallowed and
                // the link still counts as handled.
                var intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                context.startActivity(intent)

            }catch (e:Exception){

            }
            return true
        }

        if (url.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            // NEW_TASK allows starting the dialer even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        }

        view.loadUrl(url)
        return false
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        // Cancelling means a page with a certificate error is never shown.
        handler.cancel()
    }
}
