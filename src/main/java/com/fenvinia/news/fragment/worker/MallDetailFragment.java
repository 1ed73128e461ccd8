/*
 * Shows the mall site in a WebView inside a detail screen, building each address from the
 * configured mall base URL, the current entity and the signed-in user's credentials.
 * onContentReload builds the first address, and onResume adds the credentials again when the user
 * token no longer matches the one in the loaded page. loadWebView is the one path every load goes
 * through: it sets up the WebView, attaches the "app_call" JavaScript bridge and the client, then
 * loads. Page messages arriving through the bridge, and the top-bar buttons handled by Presenter,
 * close the screen, open login, feedback or search, share, or reload. Several exit paths post a
 * tab-main event with 0 to the EventBus.
 */
package com.fenvinia.news.fragment.worker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentDetailMallLayoutBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Fragment using the mall layout binding and CompoDetailViewModel; the WebView in the binding is
 * used from initData until onDestroy.
 */
public class MallDetailFragment extends BaseDetailFragment<FragmentDetailMallLayoutBinding, CompoDetailViewModel> {

    private String needLoginUrl;
    private static final int LOGIN_RESULT = 1;//设立一个请求码


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_detail_mall_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Sets dark status-bar icons and gives the statusBar placeholder view a transparent colour
        // so the layout can sit under the system bar.
        StatusBarUtil.setLightStatusBar(getActivity(), true);
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.statusBar, R.color.transparent);
        // The top-bar listeners look up the presenter through the binding when clicked, so it must
        // be bound before any click can reach them.
        binding.setPresenter(new Presenter());
        initTopBar();
        binding.webView.setVisibility(View.VISIBLE);
        onContentReload();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posted on every pause, not only when leaving; page tracking ends only when an entity was
        // passed in.
        EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(0));
        if (newEntity != null) {
            TRSCustom.TRSOnPageEnd(newEntity, "查看商城", getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(0));
        super.onDestroyView();
    }

    @Override
    public void onContentReload() {
        super.onContentReload();
        // For a mall-type entity with link id "123" and a guest user this yields
        // base/articlePage/123?is_dark=0&guest=true&time=<millis>; appendPath and
        // appendQueryParameter encode each piece.
        Uri.Builder builder = Uri.parse(ServiceConfig.getMallUrl()).buildUpon();
        // Any other entity, or one with an empty link id, loads the bare mall base URL with only
        // the user or guest parameters.
        if (newEntity != null && Constant.Type.MALL == newEntity.getType() && !TextUtils.isEmpty(newEntity.getaLinkID())) {
            builder.appendPath("articlePage");
            builder.appendPath(newEntity.getaLinkID());
            // A column with a non-empty id marks the article as a seckill item.
            if (newEntity.getColumEntity() != null && !TextUtils.isEmpty(newEntity.getColumEntity().getId())) {
                // 秒杀类型
                builder.appendQueryParameter("is_seckill", "1");
                builder.appendQueryParameter("is_seckill", newEntity.getColumEntity().getId());
            }
            // 暗黑模式（0 正常模式）
            builder.appendQueryParameter("is_dark", "0");
        }
        // Counts as signed in only when the user model exists and its token is non-empty;
        // otherwise the page is told the visitor is a guest.
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null &&
                !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            // 用户id
            builder.appendQueryParameter("uid", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());
            // 商场token秘钥
            builder.appendQueryParameter("token", ResourcePreloadUtil.getPreload().getUserInfoModel().getWebToken());
            // 秘钥生成时间戳
            builder.appendQueryParameter("timestamp", String.valueOf(ResourcePreloadUtil.getPreload().getUserInfoModel().getWebTime()));
            // 用户token
            builder.appendQueryParameter("user_token", ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());
        } else {
            // 游客
            builder.appendQueryParameter("guest", "true");
        }
        // 当前时间戳
        builder.appendQueryParameter("time", String.valueOf(System.currentTimeMillis()));
        // The time parameter is the current epoch millis, so no two loads produce the same URL.
        loadWebView(builder.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads whatever page the WebView shows now, which may be the feedback page or a page the
        // user navigated to.
        Uri uri = Uri.parse(binding.webView.getUrl());
        // Reloads only on the mall's host and scheme, with a signed-in user whose token differs,
        // ignoring case, from user_token in the URL; a guest page has no user_token, so signing in
        // and returning triggers this.
        if (isMallPage(uri) && ResourcePreloadUtil.getPreload().getUserInfoModel() != null &&
                !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken()) &&
                !ResourcePreloadUtil.getPreload().getUserInfoModel().getToken().equalsIgnoreCase(uri.getQueryParameter("user_token"))) {
            String url = binding.webView.getUrl();
            // Removes the guest flag, whether it is a later "&guest=true" or the first parameter
            // "guest=true", before the credentials are added.
            if (url.contains("&guest=true") || url.contains("guest=true")) {
                url = url.replace("&guest=true", "").replace("guest=true", "");
            }
            // Appends to the existing URL, so earlier parameters, including an older time, stay in
            // place ahead of the new ones.
            StringBuffer builder = new StringBuffer(url);
            // 用户id
            builder.append("&uid=");
            builder.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getId());
            // 商场token秘钥
            builder.append("&token=");
            builder.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getWebToken());
            // 秘钥生成时间戳
            builder.append("&timestamp=");
            builder.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getWebTime());
            // 用户token
            builder.append("&user_token=");
            builder.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());
            // 当前时间戳
            builder.append("&time=");
            builder.append(System.currentTimeMillis());
            loadWebView(builder.toString());
        }
        // Starts the tracking period that onPause ends.
        TRSCustom.TRSOnPageStart(getClass().getSimpleName());
    }

    /**
     * Matches on host, ignoring case, and on the exact scheme; path, port and query are not
     * compared, and a null or hostless URI is never a mall page.
     */
    private boolean isMallPage(Uri uri) {
        Uri mallUri = Uri.parse(ServiceConfig.getMallUrl());
        return uri != null && !TextUtils.isEmpty(uri.getHost())
                && uri.getHost().equalsIgnoreCase(mallUri.getHost())
                && TextUtils.equals(uri.getScheme(), mallUri.getScheme());
    }

    private void initTopBar() {
        // Close button listener is wired but the button starts hidden.
        binding.imgBack.setOnClickListener(v -> binding.getPresenter().goBack());
        binding.imgClone.setOnClickListener(v -> binding.getPresenter().closeActivity());
        binding.imgClone.setVisibility(View.GONE);
        binding.imgSuggest.setOnClickListener(v -> binding.getPresenter().suggest());
        binding.btnSearch.setOnClickListener(v -> binding.getPresenter().search());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * 加载WebView
     */
    private void loadWebView(String url) {
        // Runs on every load, so settings, client and bridge are set again under the same
        // "app_call" name each time.
        WebViewManager.init(getActivity(), binding.webView);
        // Fixed 100% text zoom keeps the page layout independent of the system font size.
        binding.webView.getSettings().setTextZoom(100);
        binding.webView.addJavascriptInterface(new Js2JavaInterface(), "app_call");
        binding.webView.setWebViewClient(new MyWebView());
        binding.webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class's onDestroy has run.
        binding.webView.destroy();
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks the WebView history; the host only handles it once there is no page to
        // go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    public class Presenter {

        /**
         * Going back from the feedback page, where the suggest icon is hidden, restores the search
         * and suggest buttons and hides the title, undoing suggest(); with no history the screen
         * closes.
         */
        public void goBack() {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
                if (binding.imgSuggest.getVisibility() != View.VISIBLE) {
                    binding.btnSearch.setVisibility(View.VISIBLE);
                    binding.imgSuggest.setVisibility(View.VISIBLE);
                    binding.titleTv.setVisibility(View.GONE);
                }
            } else {
                closeActivity();
            }
        }

        public void closeActivity() {
            // Same tab event as onPause and onDestroyView, posted before finishing; finish is
            // skipped when the fragment is detached.
            EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(0));
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        /**
         * 意见反馈页面
         */
        public void suggest() {
            // Builds base/suggest?uid=..&token=..&timestamp=..&user_token=..&time=.. for a
            // signed-in user, or base/suggest?guest=true&time=.. for a guest; the values are
            // appended as they are, without encoding.
            StringBuffer stringBuffer = new StringBuffer(ServiceConfig.getMallUrl());
            stringBuffer.append("/suggest");
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null &&
                    !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                // 用户id
                stringBuffer.append("?uid=");
                stringBuffer.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getId());
                // 商场token秘钥
                stringBuffer.append("&token=");
                stringBuffer.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getWebToken());
                // 秘钥生成时间戳
                stringBuffer.append("&timestamp=");
                stringBuffer.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getWebTime());
                // 用户token
                stringBuffer.append("&user_token=");
                stringBuffer.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());
            } else {
                // 游客
                stringBuffer.append("?guest=true");
            }
            // 当前时间戳
            stringBuffer.append("&time=").append(System.currentTimeMillis());
            loadWebView(stringBuffer.toString());
            // Switches the top bar into feedback mode, which goBack checks through the suggest
            // icon's visibility.
            binding.btnSearch.setVisibility(View.GONE);
            binding.imgSuggest.setVisibility(View.GONE);
            binding.titleTv.setVisibility(View.VISIBLE);
        }

        /**
         * 搜索页面
         */
        public void search() {
            // Search opens a routed container activity, passing the mall type under "key".
            ARouter.getInstance().build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.MALL).navigation();
        }

    }

    /**
     * Hands payment app schemes to the system and serves two script files from the app's assets.
     */
    private class MyWebView extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d("bs111", request.getUrl().toString());
            if (request == null || null == request.getUrl() || null == request.getUrl().getPath())
                return super.shouldOverrideUrlLoading(view, request);
            final String url = request.getUrl().toString();
            // Scheme URLs for payment apps go to the system as ACTION_VIEW; returning true keeps
            // the WebView from loading them, and a failed launch shows a toast on the main thread.
            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    try {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("请先安装支付宝!");
                            }
                        });
                    } catch (Exception ignored) {
                    }
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (request == null || null == request.getRequestHeaders() || null == request.getUrl()
                    || null == request.getUrl().getPath()) {
                return super.shouldInterceptRequest(view, request);
            }
            String url = request.getUrl().toString();
            // Substring match, so a host, prefix or query string around the file name does not
            // matter; the MIME type comes from the URL's extension.
            if (TextUtils.indexOf(url, "/jquery-2.1.4.js") > -1) {
                try {
                    return new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)),
                            "utf-8", view.getContext().getAssets().open("js/jquery-2.1.4.js"));
                } catch (Exception e) {
                    // Falls back to the network copy when the asset cannot be opened.
                    return super.shouldInterceptRequest(view, request);
                }
            } else if (TextUtils.indexOf(url, "/jquery.qrcode.min.js") > -1) {
                try {
                    return new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)),
                            "utf-8", view.getContext().getAssets().open("js/jquery.qrcode.min.js"));
                } catch (Exception e) {
                    return super.shouldInterceptRequest(view, request);
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * js调用本地
     */
    class Js2JavaInterface {
        private final String TAG = "JsUseJaveInterface";

        @JavascriptInterface
        public void postMessage(final String message) {
            try {
                JSONObject object = new JSONObject(message);
                if (object.isNull("type")) return;
                String type = object.getString("type");
                if ("back".equalsIgnoreCase(type)) {
                    binding.getPresenter().closeActivity();
                } else if ("login".equalsIgnoreCase(type)) {
                    DetailUtils.showLoging();
                } else if ("feedback".equalsIgnoreCase(type)) {
                    new Handler(Looper.getMainLooper()).post(() -> binding.getPresenter().suggest());
                } else if ("share".equalsIgnoreCase(type)) {
                    if (object.isNull("data")) return;
                    JSONObject dataObject = object.getJSONObject("data");
                    // A share needs all three fields; if any is missing or null, nothing is shown.
                    if (dataObject == null || dataObject.isNull("title") || dataObject.isNull("webpageUrl") || dataObject.isNull("imageUrl")) {
                        return;
                    }
                    // Wraps the shared page as a mall-type NewsModel with a fixed description, so
                    // the usual share dialog can show it.
                    NewsModel newsModel = new NewsModel(1);
                    newsModel.setType(Constant.Type.MALL);
                    newsModel.setTitle(dataObject.getString("title"));
                    newsModel.setDescription("交汇点商城");
                    newsModel.setShareUrl(dataObject.getString("webpageUrl"));
                    newsModel.setIconUrl(dataObject.getString("imageUrl"));
                    DialogUtils.getITEM().showShareDialog(getActivity(), newsModel, false);
                } else if ("paymentSuccess".equalsIgnoreCase(type)) {
                    // 支付成功
                    new Handler(Looper.getMainLooper()).post(() -> onContentReload());
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Splits a query string on "&" and "=" and keeps only pieces with exactly one "="; values stay
     * strings and are not URL-decoded. For "a=1&b&c=x=y&d=&a=2" the result is {a=2}: "b" and "d="
     * give one part each, "c=x=y" gives three, and the later "a" replaces the earlier one. Null or
     * empty input returns an empty map.
     */
    public static Map<String, Object> getUrlParams(String param) {
        Map<String, Object> map = new HashMap<>();
        if (param == null || param.equals("")) {
            return map;
        }
        String[] params = param.split("&");
        for (int i = 0; i < params.length; i++) {
            String[] p = params[i].split("=");
            if (p.length == 2) {
                map.put(p[0], p[1]);
            }
        }
        return map;
    }

}
