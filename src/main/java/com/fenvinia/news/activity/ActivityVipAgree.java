/*
 * Shows the VIP agreement. initData asks the view model for it, and each agreeLiveData emission
 * configures the WebView and loads the content wrapped in a fixed HTML page with viewport and
 * style rules. Links open inside the same WebView, and back steps through its history before
 * leaving the screen.
 */
package com.fenvinia.news.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityVipAgreeBinding;
import com.fenvinia.news.viewmodel.OpenVIPViewModel;

public class ActivityVipAgree extends BaseActivity<ActivityVipAgreeBinding, OpenVIPViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip_agree;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setTranslucentStatus(ActivityVipAgree.this);
        StatusBarUtil.setLightStatusBar(ActivityVipAgree.this,true);
        binding.ivBack.setOnClickListener(v -> finish());

        binding.getViewModel().getAgree();
        viewModel.agreeLiveData.observe(this, vipAgreeBeen -> {
            // The settings and client are applied again on each emission, before the load.
            initWebView(binding.webview);
            // The server content is inserted into the body as raw HTML. The head fixes the
            // viewport at device width with zoom disabled, and caps images and videos at 100%
            // width.
            String content = "<!DOCTYPE html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">" +
                    "<style>.sm_copyright{font-size:16px;}</style>" +
                    "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                    "<style>video{max-width: 100%; width:auto; height:auto;}</style><style>*{margin: 0;padding: 0;}p {    padding-bottom: 12px;    padding-top: 0px;  }</style></head>" +
                    "<body style=\"background-color:#FFFFFF;text-align:justify;font-size:17px;line-height:25px;color:#333333;font-family:STHeiti,Arial,Microsoft Yahei,Hiragino Sans GB,Simsun,sans-self,STXingkai;\">" +
                    vipAgreeBeen.content
                    + "</body></html>";
            // The base URL resolves relative links and resources in the content. The mime type
            // carries the charset, so the encoding argument is null.
            binding.webview.loadDataWithBaseURL("https://www.baidu.com/", content, "text/html;charset=UTF-8", null, null);
        });
    }


    private void initWebView(WebView webView){
        WebSettings settings = webView.getSettings();
        // JavaScript is on for the loaded content. Text zoom 100 keeps the system font scale from
        // resizing the page, and mixed content is always allowed.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false, leaving the load to the WebView. Any other URL is
                // loaded in this same view, and returning true stops the default handling.
                if (url == null || url == "") {
                    return false;
                }

                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Calling cancel aborts any load that hits a certificate error, so such pages are
                // not shown.
                sslErrorHandler.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. Only when there is no history does it finish and
        // then call the default back handling.
        if (binding.webview.canGoBack()){
            binding.webview.goBack();
            return;
        }else {
            finish();
        }
        super.onBackPressed();
    }
}
