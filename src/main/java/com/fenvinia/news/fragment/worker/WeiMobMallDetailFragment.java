/*
 * Shows a mall page in a WebView and steers its payment flow through an external app. initData
 * asks the view model to log in, and the WebView loads whatever URL mallUrlLiveData then emits. A
 * redirect to the login page opens a login screen, and its result runs login again.
 * MyWebViewClient rewrites payment-page URLs so the redirect after payment comes back under its
 * scheme prefix, and stores that target in lastRedirectUrl. onResume loads the stored target once
 * when the user returns, and handleBack walks history past payment-related entries so back never
 * lands on them.
 */
package com.fenvinia.news.fragment.worker;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentWeiMobMallBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.viewmodel.WeiMobViewModel;

import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WeiMobMallDetailFragment extends BaseDetailFragment<FragmentWeiMobMallBinding, WeiMobViewModel> {
    /**
     * Target page captured from a scheme-prefixed redirect in MyWebViewClient; onResume loads it
     * and resets it to empty.
     */
    private String lastRedirectUrl = "";
    private boolean isLoadPayRedirectUrl = false;
    /**
     * Request code passed to startResult for the login screen and matched again in
     * onActivityResult.
     */
    private final static int LOGIN_RESULT = 1;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_wei_mob_mall;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initWebView();

        // Login gets the entry's link when there is one, otherwise null; the share button stays
        // hidden when the link contains isshare=0.
        if (null != newEntity && null != newEntity.getLinkUrl()) {
            viewModel.login(newEntity.getLinkUrl());
            if (!newEntity.getLinkUrl().contains("isshare=0")) {
                binding.imgRightMore.setVisibility(View.VISIBLE);
            }
        } else {
            viewModel.login(null);
        }

        // Shares viewModel.weiMobUrl rather than the entry's link, so the shared address is
        // whatever the view model holds at tap time.
        binding.imgRightMore.setOnClickListener(v -> {
            NewsModel linkEntity = new NewsModel();
            linkEntity.setTitle(newEntity.getTitle());
            linkEntity.setShareUrl(viewModel.weiMobUrl);
            linkEntity.setType(Constant.Type.ACTIVITY);
            DialogUtils.getITEM().showShareDialog(getActivity(), linkEntity);
        });

        // The page loads only when the view model emits a URL; registering after login was called
        // still works because LiveData hands a newly active observer the latest value.
        viewModel.mallUrlLiveData.observe(this, handleUrl -> binding.webview.loadUrl(handleUrl));

        binding.ivBack.setOnClickListener(v-> onBackPressed());
    }

    private void initWebView() {
        binding.webview.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // No cache is used, so shop and payment pages are always fetched from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // web端使用H5定位 Geolocation WebChromeClient
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Every answer, including dismissing the dialog, calls the callback once; the
                // third argument false means the choice is not retained, so the prompt returns on
                // the next request.
                new AlertDialog.Builder(requireActivity())
                        .setMessage("是否允许 " + origin + " 获取您的位置？")
                        .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                        .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(d -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Both branches report the back press as handled; with no history the main screen is asked
        // over EventBus to show tab 0 and the hosting activity finishes.
        if (binding.webview.canGoBack()) {
            handleBack();
            return true;
        } else {
            EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(0));
            requireActivity().finish();
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        if (!isLoadPayRedirectUrl && !TextUtils.isEmpty(lastRedirectUrl)) {
            if (null != binding.webview) {
                binding.webview.loadUrl(lastRedirectUrl);
                lastRedirectUrl = "";
                isLoadPayRedirectUrl = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so login runs again even when the login screen was left
        // without logging in.
        switch (requestCode) {
            case LOGIN_RESULT:
                if (null != newEntity && null != newEntity.getLinkUrl()) {
                    viewModel.login(newEntity.getLinkUrl());
                } else {
                    viewModel.login(null);
                }
                break;
        }
    }

    /**
     *
     * 获取url 请求参数列表
     *
     * @param url url地址
     * @param decoder 是否解码
     * @return url请求参数部分
     */
    public static Map<String, String> getUrlParam(String url, boolean decoder) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        if (TextUtils.isEmpty(url)) {
            return mapRequest;
        }

        String strUrlParam;
        try {
            URI uri = new URI(url);
            if (decoder)
                strUrlParam = uri.getQuery();
            else
                strUrlParam = uri.getRawQuery();
            if (strUrlParam == null || "".equals(strUrlParam))
                return mapRequest;
            String[] arrSplit = strUrlParam.split("[&]");
            for (String strSplit : arrSplit) {
                String[] arrSplitEqual = strSplit.split("[=]");

                // 解析出键值
                if (arrSplitEqual != null && arrSplitEqual.length == 2) {
                    // 正确解析
                    if (decoder)
                        mapRequest.put(arrSplitEqual[0],
                                URLDecoder.decode(arrSplitEqual[1], "UTF-8"));
                    else
                        mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapRequest;
    }

    /**
     * Joins entries as key=value separated by '&', skipping null or empty keys and trimming the
     * trailing '&'; {a=1, b=2} gives 'a=1&b=2', in the map's iteration order, with values appended
     * unencoded.
     */
    public static String insertParam(Map<String, String> params) {

        StringBuffer mParamBuffer = new StringBuffer();

        if (params != null) {
            Iterator<String> ite = params.keySet().iterator();

            String key = "";

            while (ite.hasNext()) {
                key = ite.next();
                if (!TextUtils.isEmpty(key)) {
                    mParamBuffer.append(key).append("=").append(params.get(key))
                            .append("&");

                }
            }

            if (mParamBuffer.length() > 0) {// 去掉最后一个&
                mParamBuffer.deleteCharAt(mParamBuffer.length() - 1);
            }
        }

        return mParamBuffer.toString();
    }
    private class MyWebViewClient extends WebViewClient {
        private boolean isNeedPay=true;
        String scheme="wmsdk.n.weimob.com://";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                String url) {
            Log.e("网址重定向", url);
            boolean localLogic = false;
            // Returns false, so the WebView still loads the login URL while the login screen opens
            // on top.
            if (url.startsWith("https://n.weimob.com/bos/account/WEIMOB_ACCOUNT_ID/login")) {//登录跳转
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
                return localLogic;
            }else {
                if (TextUtils.isEmpty(url)) {
                    return localLogic;
                } else if (url.startsWith("https://wx.tenpay.com/") && url.contains("wmReqModify=1")) {
                    if (view.canGoBack()) {
                        view.goBack();
                    }
                    return localLogic = true;
                } else if (url.startsWith("https://wx.tenpay.com/") && !url.contains("wmReqModify=1")) {
                    String[] urlarr = url.split("\\?");
                    String key = "";
                    if (urlarr != null && urlarr.length > 0) {
                        key = urlarr[0];
                    }
                    Map<String, String> map = getUrlParam(url, false);
                    String old_redirect_url = map.get("redirect_url");
                    if (map != null) {
                        try {
                            map.put("redirect_url", URLEncoder.encode(scheme + old_redirect_url, "utf-8"));
                            map.put("wmReqModify", "1");

                            String query = insertParam(map);
                            if (!TextUtils.isEmpty(query)) {
                                url = key + "?" + query;
                            }

                            Map<String, String> headers = new HashMap<>();

                            // If redirect_url is absent, decoding null throws here, the catch
                            // skips loadUrl, and the navigation is still consumed.
                            headers.put("Referer", URLDecoder.decode(old_redirect_url, "utf-8"));
                            view.loadUrl(url, headers);

                            isNeedPay=true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return localLogic = true;
                } else if (url.startsWith("weixin://")) {
                    if (!isNeedPay) {
                        view.goBack();
                        isNeedPay=true;
                        return localLogic = true;
                    }
                    isLoadPayRedirectUrl = false;
                    isNeedPay=false;
                    try {
                        String url2=url.toString();
                        Intent intent = Intent.parseUri(url2,
                                Intent.URI_INTENT_SCHEME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        // Clearing component and selector leaves the intent to be resolved only by
                        // its data and BROWSABLE category, not by an explicit target written into
                        // the URI.
                        intent.setComponent(null);
                        intent.setSelector(null);

                        // A launch failure, such as no app handling the link, is caught and only
                        // logged; the navigation is consumed either way.
                        requireActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return localLogic = true;
                } else if (url.startsWith(scheme)) {
                    try {
                        String url2 = URLDecoder.decode(url, "utf-8");
                        url2 = url2.substring(scheme.length());
                        url = url2;
                        lastRedirectUrl = url2;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return localLogic = true;
                }
            }
            // localLogic is still false here, so any URL no branch claimed falls through to the
            // default handling.
            if (localLogic)
                return localLogic;

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != binding.webview) {
            binding.webview.destroy();
            binding.webview.reload();
            binding.webview.removeAllViews();
            binding.webview.destroy();
            // Removes every cookie in the process-wide CookieManager, not only this page's, and
            // flushes so the removal reaches storage.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
    }

    public void handleBack() {
        if (null == binding.webview) {
            return;
        }

        // 返回时跳过微信支付相关的历史页面
        WebBackForwardList historyList = binding.webview.copyBackForwardList();
        if (null == historyList) {// 没有历史列表，直接goback
            binding.webview.goBack();
            return;
        }

        String url = null;
        int index;
        // size is the current entry's index, so the search starts one entry behind the current
        // page.
        int size = historyList.getCurrentIndex();
        // 历史倒序查找
        for (index = size -1; index >=0; index--) {

            url = historyList.getItemAtIndex(index) == null ? null : historyList.getItemAtIndex(index).getUrl();

            if (url == null || (!url.startsWith("https://wx.tenpay.com/") && !url.startsWith("weixin://")
                    && !url.contains("/checkPayStatus"))) {
                break;
            }

            // 到头了
            if (index == 0) {
                // Every entry behind the current one is payment-related, so the activity finishes
                // instead of navigating.
                getActivity().finish();
                return;
            }
        }

        // 历史里没有满足条件的url
        if (index < 0) {
            // Reached only when the current entry is index 0, because the loop then never runs.
            getActivity().finish();
            return;
        }

        // 这里得到的步数delta可能为负数
        int delta = -size + index;
        // Example: history shop(0), cart(1), tenpay(2), checkPayStatus(3) with current 3 gives
        // size 3; index 2 is skipped, index 1 stops the loop, so delta is 1 - 3 = -2 and the
        // WebView lands on cart.
        binding.webview.goBackOrForward(delta);
    }
}
