/*
 * Opens a Cordova web page passed in through Intent extras, but only after checking that the host
 * package appears exactly once in an authorized list, and after a POST whose callbacks trigger the
 * first page load. onCreate sets the layout and reads the list, then initView reads the extras,
 * sets the appended user-agent preference, wires the top bar and starts getAppSecret. Only then
 * does super.init() run, which calls makeWebView and createViews to install the custom clients.
 * MyWebViewClient shares reloadUrl and isError with the refresh button and onPageFinished to drive
 * the error overlay. The permission helper keeps its listener until the matching result callback.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.CommonUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.JmubaUtils;
import com.eldero.android.utils.Packagemanager;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.android.utilslibrary.NetworkUtils;
import com.eldero.android.utilslibrary.PhoneUtils;
import com.eldero.android.utilslibrary.StringUtils;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.permission.BasePermissionListener;
import com.eldero.android.widget.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class WebviewCountActivity extends CordovaActivity {

    private SystemWebView webView;

    /**
     * Holds the URL of the last failed load; it is set only in onReceivedError and is preferred by
     * the refresh button over a plain reload.
     */
    private String reloadUrl;

    /**
     * Replaced in onCreate by the authorized package list before initView checks it.
     */
    private List<String> userAgentList = new ArrayList<>();
    private String url = "";
    private String title = "";
    private String ename = "";
    private String isgoback = "";
    private String topType = "";
    private String appId = "";
    private String userAgent = "";

    /**
     * Set on a load error and cleared by refresh; onPageFinished uses it to show or hide the error
     * overlay.
     */
    private boolean isError = false;
    private RelativeLayout errorRl;
    private ImageView close_r1;
    private TextView title_txt;

    /**
     * Only the most recent listener is kept, so a second request before the first result replaces
     * the first listener.
     */
    private BasePermissionListener mPermissionListener;

    private String net;
    private String providersnet;
    private String loginname = "";
    private long startthetimes;
    private int num = 1;

    private boolean is404Request = false;
    private boolean is500Request = false;

    /**
     * Extra keys shared by intentActivity and initView; the TOP_TYOE spelling must match on both
     * sides.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ENAME = "ENAME";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";
    public static final String APP_ID = "APP_ID";
    public static final String USER_AGENT = "USER_AGENT";

    /**
     * Passes an empty appId, so the evaluation icon ends up invisible.
     */
    public static void intentActivity(Activity act, String url, String title, String ename, String isgoback, String topType, String userAgent) {
        intentActivity(act, url, title, ename, isgoback, topType, userAgent, "");
    }

    public static void intentActivity(Activity act, String url, String title, String ename, String isgoback, String topType, String userAgent, String appId) {
        Intent intent = new Intent();
        intent.setClass(act, WebviewCountActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ENAME, ename);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(USER_AGENT, userAgent);
        intent.putExtra(APP_ID, appId);
        act.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView and makeWebView look up views
        // from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jssdk_webview);

        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.jssdk_layout_top));

        userAgentList = Packagemanager.getAuthAppList();

        // initView runs before super.init() so the AppendUserAgent preference is already set when
        // the Cordova engine is created.
        initView();
        super.init();
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            ename = intent.getStringExtra(ENAME);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
            appId = intent.getStringExtra(APP_ID);
            userAgent = intent.getStringExtra(USER_AGENT);
        }
        // The "lxsjssdk" tag skips the package check and uses a fixed append string; any other tag
        // must pass the authorization count below.
        if ("lxsjssdk".equals(userAgent)) {
            preferences.set("AppendUserAgent", "jszwfw_eldero_1.4.2");
        } else {
            String packageName = getNowPackageName();
            // Counts how often the running package name occurs in the authorized list. Exactly one
            // match is accepted; zero matches, a duplicate entry, or a null name all show the
            // failure toast and finish.
            int num = 0;
            for (int i = 0; i < userAgentList.size(); i++) {
                if (userAgentList.get(i).equals(packageName)) {
                    num++;
                }
            }
            if (num == 1) {
                // For example, a tag of "abc" becomes "abc_" followed by Constant.AppendUserAgent.
                preferences.set("AppendUserAgent", userAgent + "_" + Constant.AppendUserAgent);
            } else {
                ToastUtils.showShort("初始化失败");
                finish();
            }
        }
        startthetimes = System.currentTimeMillis();
        loginname = ElderoJSSDKUtil.getLoginName();
        net = NetworkUtils.getNetworkType();
        providersnet = PhoneUtils.getSimOperatorCode();
        errorRl = findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        RelativeLayout top_rl = findViewById(R.id.top_rl);
        // A topType of "1" hides the top bar; any other value, including null, shows it.
        top_rl.setVisibility("1".equals(topType)?View.GONE:View.VISIBLE);
        close_r1 = findViewById(R.id.top_close_iv);
        ImageView apprise_iv = findViewById(R.id.apprise_iv);
        // INVISIBLE rather than GONE keeps the icon's space in the bar when there is no appId.
        apprise_iv.setVisibility(StringUtils.isEmpty(appId) ? View.INVISIBLE : View.VISIBLE);
        title_txt = findViewById(R.id.webview_title);
        if (!StringUtils.isEmpty(title)) {
            title_txt.setText(title);
            title_txt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            title_txt.setSingleLine(true);
            // Selecting the view lets the marquee scroll; the page title in onPageFinished gets
            // the same treatment.
            title_txt.setSelected(true);
            title_txt.setFocusable(true);
            title_txt.setFocusableInTouchMode(true);
        }
        close_r1.setOnClickListener(v -> finish());
        apprise_iv.setOnClickListener(v -> {
            String ip = com.eldero.android.utilslibrary.TextUtils.getLocalIPAddress(this);
            // Opens the evaluation page in a separate WebviewActivity, with appId and the local IP
            // added as query parameters.
            WebviewActivity.intentActivity(this, Constant.JS_APP_EVALUATE_URL + "?appid=" + appId + "&ip=" + ip, "应用评价", "", "");
        });
        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> {
            // Clearing the flag first lets onPageFinished hide the error overlay once the retry
            // loads.
            isError = false;
            // Once any error has been recorded, refresh loads the last failing URL instead of
            // reloading the current page.
            if (reloadUrl != null && !"".equals(reloadUrl)) {
                webView.loadUrl(reloadUrl);
            } else {
                webView.reload();
            }
        });

        findViewById(R.id.top_back_iv).setOnClickListener(v -> {
            // An isgoback of "1" closes at once; otherwise back steps through page history and
            // closes only from the first page.
            if ("1".equals(isgoback)) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // The page is loaded from this request's callbacks, not directly here.
        getAppSecret();
    }

    /**
     * Cordova calls this during init. It reuses the SystemWebView from the layout, so the layout
     * must contain cordova_webview. Wide viewport with overview mode fits pages to the screen, DOM
     * storage is enabled for page scripts, and mixed content runs in compatibility mode.
     */
    @Override
    protected CordovaWebView makeWebView() {
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);//设置自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);//设置自适应屏幕
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CordovaWebViewImpl cordovaWebViewImpl = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        return cordovaWebViewImpl;
    }

    /**
     * Overrides Cordova's view setup because the web view already sits in this activity's layout.
     */
    @Override
    protected void createViews() {
        if (!appView.isInitialized()) appView.init(cordovaInterface, pluginEntries, preferences); // the engine (and its preferences) before the clients below
        appView.getView().requestFocusFromTouch();
        // Both clients wrap the same engine, so their super calls keep Cordova's default handling.
        MyWebViewClient jsWebViewClient = new MyWebViewClient((SystemWebViewEngine) appView.getEngine());
        webView.setWebViewClient(jsWebViewClient);
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient((SystemWebViewEngine) appView.getEngine());
        webView.setWebChromeClient(myWebChromeClient);

        webView.setDownloadListener(new MyDownLoadListener(this));
    }


    public boolean overrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * Routes app schemes and document links away from the web view, records load errors, and
     * updates the close button, title and error overlay after each page.
     */
    private class MyWebViewClient extends SystemWebViewClient {
        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Both values are read later by the refresh button and onPageFinished.
            reloadUrl = failingUrl;
            isError = true;
            // 判断有没有记录上次的错误页
            String errorUrl = preferences.getString("errorUrl", null);
            if (errorUrl != null && (!failingUrl.equals(errorUrl) && appView != null)) {
                runOnUiThread(() -> {
                    appView.showWebPage(errorUrl, false, true, null);
                });
            } else {
                // 错误页面
                boolean loadErrorsInDialog = true;
                // Code -2 is the WebView host-lookup error. It gets no dialog, only the error
                // overlay that appears when the page finishes.
                if (errorCode == -2) {
                    loadErrorsInDialog = false;
                }

                final boolean fail = loadErrorsInDialog;
                runOnUiThread(() -> {
                    if (fail) {
                        // For other codes the web view is hidden and displayError is called with
                        // exit true, so confirming the dialog closes the activity.
                        appView.getView().setVisibility(View.GONE); // Stop new URL for displaying error html page.
                        displayError("Application Error", description + " (" + failingUrl + ")", "确认", fail);
                    }
                });
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each app-scheme branch checks that its app package is installed, otherwise it shows
            // a toast. It returns true either way, so the web view never tries to load the scheme
            // itself.
            if (url.startsWith("androidamap://") || url.startsWith("amapuri://")) {
                if (CommonUtils.isInstalled(WebviewCountActivity.this, "com.autonavi.minimap")) {
                    CommonUtils.openThird(WebviewCountActivity.this, url);
                } else {
                    ToastUtils.showShort("您未安装高德地图，请先安装");
                }
                return true;
            } else if (url.startsWith("baidumap://")) {
                if (CommonUtils.isInstalled(WebviewCountActivity.this, "com.baidu.BaiduMap")) {
                    CommonUtils.openThird(WebviewCountActivity.this, url);
                } else {
                    ToastUtils.showShort("您未安装百度地图，请先安装");
                }
                return true;
            } else if (url.contains("alipays:")) {
                if (CommonUtils.isInstalled(WebviewCountActivity.this, "com.eg.android.AlipayGphone")) {
                    try {
                        // The URL is parsed as an intent URI. BROWSABLE is added and the component
                        // and selector are cleared, so it resolves only as an ordinary browsable
                        // link and not to an explicit component.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        WebviewCountActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort("您未安装支付宝，请先安装");
                }
                return true;
            } else if (url.startsWith("weixin:")) {
                if (CommonUtils.isInstalled(WebviewCountActivity.this, "com.tencent.mm")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        WebviewCountActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort("您未安装微信，请先安装");
                }
                return true;
            } else if (url.contains("upwrp:")) {
                if (CommonUtils.isInstalled(WebviewCountActivity.this, "com.unionpay")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        WebviewCountActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort("您未安装云闪付，请先安装");
                }
                return true;
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") ||
                    url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") ||
                    url.endsWith(".zip")) {
                new AlertDialog.Builder(WebviewCountActivity.this)
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("确定",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    WebviewCountActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
                return true;
            } else if (url.endsWith("jpg") || url.endsWith("png")) {
                return false;
            } else if (url.endsWith("/back")) {
                WebviewCountActivity.this.finish();
                return true;
            }
            // All other URLs fall through to Cordova's own handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start and finish is also forwarded to JmubaUtils, after Cordova's
            // handling.
            JmubaUtils.onPageStarted(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            JmubaUtils.onPageFinished(view, url);
            if (WebviewCountActivity.this.isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) {
                return;
            }
            // The close button shows only when there is history to go back through, since back
            // alone would not exit then.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);//显示关闭按钮
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.isEmpty(title) && !StringUtils.isEmpty(view.getTitle()) && !view.getTitle().startsWith("http")) {
                title_txt.setText(view.getTitle());
                title_txt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                title_txt.setSingleLine(true);
                title_txt.setSelected(true);
                title_txt.setFocusable(true);
                title_txt.setFocusableInTouchMode(true);
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load without a prompt, which then goes through
            // the normal error path.
            handler.cancel();
        }
    }

    /**
     * Only passes titles through to Cordova; the title bar is updated in onPageFinished instead.
     */
    private class MyWebChromeClient extends SystemWebChromeClient {

        private MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * app退出释放资源
     */
    @Override
    public void onDestroy() {
        // The view is detached from its parent before destroy, and loading and JavaScript are
        // stopped first. destroy is wrapped in a catch of Throwable so a teardown failure does not
        // crash the exit.
        super.onDestroy();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {
            }
        }
        // Pairs with JmubaUtils.enterApp in getAppSecret.
        JmubaUtils.exitApp();
    }

    /**
     * The title, message and button arguments are not used; the dialog always shows a fixed
     * timeout message and cannot be cancelled.
     */
    @Override
    public void displayError(final String title, final String message, final String button, final boolean exit) {
        runOnUiThread(() -> {
            try {
                AlertDialog.Builder showDialog = new AlertDialog.Builder(
                        WebviewCountActivity.this);
                showDialog.setMessage("服务链接超时，请刷新重试！");
                showDialog.setCancelable(false);
                showDialog.setPositiveButton(
                        "确认",
                        (dialog, which) -> {
                            dialog.dismiss();
                            // Only an exit value of true closes the activity after confirmation;
                            // onReceivedError passes true.
                            if (exit) {
                                finish();
                            }
                        });
                showDialog.create();
                showDialog.show();
            } catch (Exception e) {
                // If the dialog cannot be built or shown, the activity closes at once instead.
                finish();
            }
        });
    }


    /**
     * 获取应用秘钥
     */
    private void getAppSecret() {
        // Posts the page URL and a udid form field. Every non-empty success response and every
        // failure ends in loadUrl(url), so this callback chain is what first loads the page.
        NewHttpUtils.jpaasPost("jmopennzjk", "hqyymy")
                .upForms("appUrl", url)
                .upForms("udid", "863654024080715")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject jsoncheck = jsonObject.optJSONObject("data");
                                // A response without "data" still loads the page, just without
                                // calling enterApp.
                                if (jsoncheck == null) {
                                    loadUrl(url);
                                    return;
                                }
                                JSONObject appIssueInfo = jsoncheck.optJSONObject("appIssueInfo");
                                if (appIssueInfo != null) {
                                    // Missing fields fall back to an empty key and a default name
                                    // before they are passed to JmubaUtils.enterApp.
                                    String keyValue = appIssueInfo.optString("keyValue", "");
                                    String appName = appIssueInfo.optString("name", "未知");
                                    JmubaUtils.enterApp(url, keyValue, appName);
                                }
                                loadUrl(url);
                            } catch (JSONException e) {
                                // A body that is not valid JSON still loads the page.
                                loadUrl(url);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorno, String message) {
                        loadUrl(url);
                    }
                });
    }

    /**
     * Checks one permission. If it is already granted, onGranted runs at once; otherwise the
     * system request uses code 1, which onRequestPermissionsResult matches.
     */
    public void requestRuntimePermission(String permission, BasePermissionListener listener) {
        mPermissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(permission);
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            mPermissionListener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    // The results are paired with the permissions by index; for example, grants of
                    // [granted, denied] for [A, B] report only B to onDenied.
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()) {
                        if (mPermissionListener != null) {
                            mPermissionListener.onGranted();
                        }
                    } else {
                        if (mPermissionListener != null) {
                            mPermissionListener.onDenied(deniedPermissions);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前包名
     */
    public synchronized String getNowPackageName() {
        // Reads this app's own package info and returns its name. On failure it returns null,
        // which initView's equals check never matches, so the authorization check fails and the
        // activity closes.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String nowPackageName = packageInfo.packageName;
            return nowPackageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
