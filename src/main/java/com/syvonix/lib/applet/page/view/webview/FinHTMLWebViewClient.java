/*
 * Routes page navigation and resource loading for an applet's web page through the host's rules.
 * onPageStarted records the page URL in startUrl and injects the shared JS script. Each navigation
 * then passes through overrideUrlLoading, which lets offline-web local URLs through and otherwise
 * asks the DomainChecker from the global FinContext to block or handle it. After that, isRedirect
 * and the superclass decide the rest. Resource requests are first offered to FinFileResourceUtil
 * unless the applet is an offline-web one, and the string and WebResourceRequest overloads of each
 * callback run the same logic.
 */
package com.syvonix.lib.applet.page.view.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.syvonix.lib.applet.network.domain.DomainCheckResult;
import com.syvonix.lib.applet.network.domain.DomainChecker;
import com.syvonix.lib.applet.main.FinAppEnv;
import com.syvonix.lib.applet.main.FinContext;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.main.offlineweb.OfflineWebManager;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.service.InjectedScripts;
import com.syvonix.lib.applet.utils.FinFileResourceUtil;
import com.syvonix.lib.applet.webview.IWebView;
import com.syvonix.lib.applet.webview.SslErrorHandler;

public class FinHTMLWebViewClient extends FinFileWebViewClient {

    private static final String TAG = "FinHTMLWebViewClient";

    /**
     * URL given to the latest onPageStarted, which isRedirect compares navigation targets against;
     * it stays null until the first page starts.
     */
    private String startUrl;

    public static final String URL_PREFIX_TEL = "tel:";
    public static final String URL_PREFIX_ALIPAY = "alipay";
    public static final String URL_PREFIX_WEIXIN = "weixin";
    public static final String URL_PREFIX_SMS = "sms:";
    public static final String URL_PREFIX_MAILTO = "mailto:";
    public static final String URL_FROM_WXGZH_IMG = "wx_fmt=jpeg";

    public FinHTMLWebViewClient(Host host, ClientCallback callback) {
        super(host, callback);
    }

    public FinHTMLWebViewClient() {
    }

    /**
     * 向当前网页注入 JS 脚本
     */
    private void injectJsIntoWindow(IWebView webView) {
        if (webView == null) {
            return;
        }

        String script = InjectedScripts.getScript(false, null);
        webView.executeJavaScript(script, null);
    }

    /**
     * 判断当前的 url 是否是重定向的 url
     */
    private boolean isRedirect(String url) {
        if (startUrl == null) {
            return false;
        }
        if (startUrl.equals(url)) {
            return false;
        }
        return true;
    }


    /**
     * 判断是否应该拦截当前 url
     *
     * @param url     当前要跳转的url
     * @return 返回 true 则拦截
     */
    private boolean overrideUrlLoading(IWebView webView, String url) {
        if (webView == null || (url == null)) {
            return false;
        }

        // Offline-web applets serve pages from local files under originUrl; the host must be an
        // AppHost here or the cast throws.
        if (host.getFinAppInfo().isOfflineWeb()) {
            OfflineWebManager manager = ((AppHost) host).getPageViewController();
            if (manager != null) {
                String originUrl = manager.getOriginUrl();
                // Paths under originUrl + "/finofflineweb" always load in the WebView without a
                // domain check.
                if (url.startsWith(originUrl + "/finofflineweb")) {
                    return false;
                }
                if (url.startsWith(originUrl)) {
                    String matchTarget = url.replaceFirst(manager.getOriginUrl(), "");
                    if (!matchTarget.matches("^/+$")) {
                        String absPath = host.getAppConfig().getLocalFileAbsolutePath(host.getActivity(), matchTarget);
                        if (!TextUtils.isEmpty(absPath)) {
                            return false;
                        }
                    }
                }
            }
        }

        DomainChecker domainChecker = null;
        FinContext finContext = FinAppEnv.INSTANCE.getFinContext();
        if (finContext != null) {
            domainChecker = finContext.getDomainChecker();
        }
        // Without a checker the URL is logged and left to the WebView rather than blocked.
        if (domainChecker == null) {
            FLog.e(TAG, "domainChecker not set");
            return false;
        }

        DomainCheckResult checkResult = domainChecker.checkDomain(url);
        // A blocked domain is reported through callback and the navigation is cancelled; an
        // allowed one is cancelled only if handleUrlLoading returns true.
        if (!checkResult.isAllowed()) {
            callback.onDomainBlocked(checkResult, url);
            return true;
        } else {
            return domainChecker.handleUrlLoading(webView.getWebView().getContext(), url);
        }
    }

    @Override
    public void onPageStarted(IWebView view, String url, Bitmap favicon) {
        startUrl = url;
        // startUrl is set before the script is injected, so every new document gets the script and
        // later navigations compare against the new page.
        injectJsIntoWindow(view);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedSslError(IWebView view, SslErrorHandler handler, SslError error) {
        // With the global ignore-cert flag on, the load proceeds past the SSL error; otherwise the
        // superclass handles it.
        if (FinAppEnv.INSTANCE.getFinAppConfig().isIgnoreWebviewCertAuth()) {
            handler.proceed();
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(IWebView view, String url) {
        // Non-offline-web applets first try FinFileResourceUtil for the URL; a null response, or
        // any offline-web applet, falls back to the superclass.
        if (!host.getFinAppInfo().isOfflineWeb()) {
            WebResourceResponse response = FinFileResourceUtil.getFinFileResource(host, url);
            if (response != null) {
                return response;
            }
        }

        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(IWebView view, String url) {
        FLog.d(TAG, "shouldOverrideUrlLoading url : " + url);
        // Order matters: a blocked or handled URL returns true before isRedirect can let it load,
        // and the superclass only sees URLs equal to startUrl or arriving before any page started.
        if (overrideUrlLoading(view, url)) {
            return true;
        } else if (isRedirect(url)) {
            return false;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(IWebView view, WebResourceRequest resourceRequest) {
        if (!host.getFinAppInfo().isOfflineWeb()) {
            // Same lookup as the string overload, keyed by the request's URL string.
            WebResourceResponse response = FinFileResourceUtil.getFinFileResource(host, resourceRequest.getUrl().toString());
            if (response != null) {
                return response;
            }
        }

        return super.shouldInterceptRequest(view, resourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(IWebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // A request without a Uri skips every check and goes straight to the superclass.
        if (uri == null) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        String url = uri.toString();
        FLog.d(TAG, "shouldOverrideUrlLoading request url : " + url);
        if (overrideUrlLoading(view, url)) {
            return true;
        } else if (isRedirect(url)) {
            return false;
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
