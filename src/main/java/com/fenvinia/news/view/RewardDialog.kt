/*
 * Shows a bottom dialog hosting a web page that talks to the app through a JavaScript bridge named
 * app_call. The page can ask for the article passed in as newsInfo and can close the dialog.
 * Closing by any route also destroys the WebView.
 */
package com.fenvinia.news.view

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ImageView
import androidx.activity.ComponentActivity
import com.alibaba.fastjson.JSON
import com.fenvinia.network.entity.NewsInfo
import com.fenvinia.news.R
import com.fenvinia.news.manager.WebViewManager
import com.fenvinia.news.network.entity.WebViewClickDto
import com.fenvinia.news.utils.WebJsInterface

class RewardDialog(activity: Activity, val newsInfo: NewsInfo):Dialog(activity, R.style.BottomDialog){

   lateinit var webView:WebView

    init {
        val inflate  = LayoutInflater.from(activity).inflate(R.layout.dialog_reward, null)
        setContentView(inflate)
        val layoutParams = window?.attributes
        layoutParams?.width = inflate.resources.displayMetrics.widthPixels
        // Full screen width and 70% of screen height, e.g. 1400 px tall on a 2000 px screen.
        layoutParams?.height = (inflate.resources.displayMetrics.heightPixels * 0.7).toInt()
        layoutParams?.alpha = 1f
        window?.attributes = layoutParams
        window?.setGravity(Gravity.BOTTOM)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        webView = findViewById(R.id.webView)

        WebViewManager.init(activity,webView)
        webView.addJavascriptInterface(WebJsInterface(object : WebJsInterface.WebInterface{
            override fun postMessage(webRequestInfo: WebViewClickDto): String? {
                if (webRequestInfo.type == "getArticleInfoNew")
                {
                    val newsInfoStr =  JSON.toJSONString(newsInfo)
                    // The JSON round trip yields a separate object, so blanking content below
                    // leaves newsInfo untouched.
                    val newsInfoCopy = JSON.parseObject(newsInfoStr, NewsInfo::class.java)
                    newsInfoCopy.content = ""
                    // The page receives the copy without content, while the return value is the
                    // full JSON string including content.
                    WebJsInterface.returnDataForJs(activity,webView,webRequestInfo.type,newsInfoCopy)
                    return newsInfoStr
                }else if (webRequestInfo.type == "closeDialog")
                {
                    dismiss()
                }
                return super.postMessage(webRequestInfo)
            }
        },activity as ComponentActivity,webView),"app_call")
        webView.loadUrl("https://news.example/pmas/index.html")
    }

    override fun dismiss() {
        super.dismiss()
        webView.destroy()
    }
}
