/*
 * Shows a blockchain certificate page. The injected id is appended to a configured base URL, and
 * that URL is loaded in a WebView with a JavaScript bridge. The same id is sent to the view model
 * to fetch the certificate data. Once the data arrives, the top-right button opens a share dialog
 * built from the certificate number and title. A result for request code 10005 sends user info
 * back to the page through the bridge.
 */
package com.fenvinia.news.fragment

import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import com.lorronex.code.utils.StatusBarUtil
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.common.base.Constant
import com.fenvinia.common.base.ServiceConfig
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ActivityBlockchainBinding
import com.fenvinia.news.manager.WebViewManager
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DialogUtils
import com.fenvinia.news.utils.WebJsInterface
import com.fenvinia.news.viewmodel.CompoDetailViewModel

class BlockchainActivity : BaseActivity<ActivityBlockchainBinding, CompoDetailViewModel>() {

    /**
     * Filled from the "id" intent extra by the generated injector, and read in initData for both
     * the page URL and the data request.
     */
    @JvmField
    var id: String? = null
    private var shareUrl = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_blockchain
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()

        shareUrl = ServiceConfig.getBlockChainUrl() + id
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setLightStatusBar(this, true)

        binding.imgBack.setOnClickListener { finish() }

        initWebView()

        binding.webView.loadUrl(shareUrl)

        viewModel.getBlockchainData(id)
        // The share listener is set only inside this observer. Each emission replaces it with one
        // that captures the latest model.
        viewModel.blockchainLiveData.observe(this) { model ->
            binding.imgRightMore.setOnClickListener {
                val item = NewsModel(1)
                item.type = Constant.Type.ACTIVITY
                item.shareUrl = shareUrl
                item.title = "新链作品存证证书：" + model.certificateStorageNo
                item.description = model.title
                item.setaAbstract(model.title)
                item.iconUrl = "https://cdn.newsapp.example/dams-res/share/qukuailian.jpg"
                DialogUtils.getITEM().showShareDialog(this,
                    item, false)
            }
        }
    }

    private fun initWebView() {
        WebViewManager.init(this, binding.webView)
        val webSettings: WebSettings = binding.webView.settings
        // Fixed at 100 so the page text does not follow the system font scale.
        webSettings.textZoom = 100
        binding.webView.requestFocusFromTouch()
        // Page scripts reach the bridge under the name app_call.
        binding.webView.addJavascriptInterface(WebJsInterface(object :
            WebJsInterface.WebInterface {
        }, this, binding.webView), "app_call")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10005) {
            WebJsInterface.returnUserInfoForJS(this, binding.webView)
        }
    }
}
