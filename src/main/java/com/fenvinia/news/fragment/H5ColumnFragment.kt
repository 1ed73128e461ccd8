/*
 * Shows a column's web page: initData sets up the WebView through WebViewManager, fixes its text
 * zoom, registers a JavaScript bridge and then loads the column's linkUrl. Both the column style
 * and messages from the page can ask the enclosing HomeColumnFragment to hide its header. An
 * activity result with request code 10005 makes WebJsInterface push user info back into the same
 * WebView.
 */
package com.fenvinia.news.fragment

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.base.BaseColumnFragment
import com.fenvinia.news.databinding.FragmentH5ColumnBinding
import com.fenvinia.news.manager.WebViewManager
import com.fenvinia.news.network.entity.WebViewClickDto
import com.fenvinia.news.utils.WebJsInterface
import com.fenvinia.news.viewmodel.NewsListViewModel

/**
 * Column whose content is a web page shown in a WebView.
 * */
class H5ColumnFragment : BaseColumnFragment<FragmentH5ColumnBinding, NewsListViewModel>() {

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_h5_column
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        // The bridge is registered before loadUrl because an interface added to a WebView becomes
        // visible to page scripts only on the next page load.
        initWebView()
        binding.webView.loadUrl(mNewsColumnModel.linkUrl)
        // The header is hidden only when the style is "2" and the parent is a HomeColumnFragment;
        // under any other parent nothing happens.
        if (mNewsColumnModel.columnImageStyle == "2" && parentFragment is HomeColumnFragment) {
            (parentFragment as HomeColumnFragment).hideHead()
        }
    }

    private fun initWebView() {
        WebViewManager.init(activity, binding.webView)
        val webSettings = binding.webView.settings
        // Forces text zoom to 100 percent so page text is not rescaled, overriding any zoom set by
        // WebViewManager.init.
        webSettings.textZoom = 100
        binding.webView.requestFocusFromTouch()
        // Page scripts reach this bridge as the global object named app_call.
        binding.webView.addJavascriptInterface(
            WebJsInterface(object : WebJsInterface.WebInterface {
                override fun hideBack(): String? {
                    return super.hideBack()
                }

                override fun postMessage(webRequestInfo: WebViewClickDto): String? {
                    // Only a message of type "hideColumnHead" collapses the parent header, and
                    // every message, including that one, still goes on to the default postMessage
                    // handling.
                    if (webRequestInfo.type == "hideColumnHead" && parentFragment is HomeColumnFragment) {
                        (parentFragment as HomeColumnFragment).hideHead()
                    }
                    return super.postMessage(webRequestInfo)
                }
            }, requireActivity(), binding.webView), "app_call"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is ignored here, apart from the base class handling above.
        if (requestCode == 10005) {
            WebJsInterface.returnUserInfoForJS(activity as Activity, binding.webView)
        }
    }
}
