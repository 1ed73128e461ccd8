/*
 * Shows a web page in a Cordova-based activity with a custom title bar. The static intentActivity
 * methods pack the URL, title, back behaviour, header style and share options into intent extras.
 * onCreate sets the layout and a user-agent preference, then calls super.init(), which runs
 * makeWebView and createViews, and finally initView, which reads the extras, loads the URL and
 * wires the header buttons. MyWebViewClient redirects some URLs to other apps or a download
 * prompt. It shares isError and reloadUrl with the refresh button to drive the error overlay.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.Constant;
import com.eldero.android.widget.statusbar.StatusBarCompat;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class WebviewActivity extends CordovaActivity {
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    /**
     * Only the exact string "1" hides the header (see initView); any other value, including a
     * missing extra (null), shows it.
     */
    public static final String TOP_TYOE = "TOP_TYOE";//顶部样式，普通页面使用。 1 不显示标题栏；0现实
    private String url = "";
    private String title = "";
    private String ename = "";
    private String isgoback = "";
    private String topType = "";
    private TextView title_txt;
    private ImageView close_r1;
    private RelativeLayout errorRl;

    //分享使用
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";

    /**
     * 跳转
     *
     * @param activity 当前的上下文环境
     * @param url      链接
     * @param title    标题
     * @param isGoBack 点击返回按钮，是回退webview 还是 关闭webview ，1 关闭 
     */
    public static void intentActivity(Activity activity, String url, String title, String isGoBack, String topType) {
        // Starts the page with sharing turned off and empty share strings.
        intentActivity(activity, url, title, isGoBack, topType, false, "", "", "", "", "");
    }

    /**
     * 跳转
     *
     * @param activity 当前的上下文环境
     * @param url      链接
     * @param title    标题
     * @param isGoBack 点击返回按钮，是回退webview 还是 关闭webview ，1 关闭
     * @param hasShare 是否需要分享
     * @param shareTitle 分享标题
     * @param shareText 分享内容
     * @param shareUrl 链接
     * @param imagePath 本地图片地址
     * @param imageUrl 图片地址
     */
    public static void intentActivity(Activity activity, String url, String title, String isGoBack, String topType, boolean hasShare ,String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        // initView reads these extras back with the same key constants, so a key must change on
        // both sides together.
        Intent intent = new Intent();
        intent.setClass(activity, WebviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isGoBack);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);

        activity.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init(), which creates and initialises the web view engine from these
        // preferences.
        preferences.set("AppendUserAgent", Constant.AppendUserAgent);
        // The layout must be in place before super.init(), because makeWebView looks up the web
        // view by id in it.
        setContentView(R.layout.jssdk_webview_normal);
        super.init();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.jssdk_layout_top));
        // Runs after super.init() so that webView and Cordova's loadUrl are ready.
        initView();
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing key, so these fields can become null
            // despite their "" defaults.
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
            hasShare = intent.getBooleanExtra(HAS_SHARE, false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }

        loadUrl(url);

        errorRl = findViewById(R.id.error_rl);
        // Inflated without attaching and then added by hand; onPageFinished shows or hides the
        // container.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        RelativeLayout top_rl = findViewById(R.id.top_rl);
        top_rl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = findViewById(R.id.top_close_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        //分享按钮
        ImageView top_share_iv = findViewById(R.id.top_share_iv);
        top_share_iv.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);
        //关闭接口
        close_r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebviewActivity.this.finish();
            }
        });
        //刷新页面
        findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so the next onPageFinished hides the error overlay unless this
                // load fails again.
                isError = false;
                // After an error, the refresh button retries the URL that failed; otherwise it
                // reloads the current page.
                if (reloadUrl != null && !"".equals(reloadUrl)) {
                    webView.loadUrl(reloadUrl);
                } else {
                    webView.reload();
                }
            }
        });
        //返回页面
        findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With "1", back always closes the activity. Otherwise it steps back through the
                // page history and closes only when there is no history left, e.g. A→B: first tap
                // shows A, second tap closes.
                if ("1".equals(isgoback)){
                    finish();
                }else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });

    }

    //处理并创建一个WebView
    private SystemWebView webView;

    @Override
    protected CordovaWebView makeWebView() {
        // Uses the view declared in the layout instead of letting Cordova create one, removes
        // three named JavaScript interfaces, then applies the viewport and content settings below.
        webView = findViewById(R.id.cordova_webview);
        // 移除系统默认注入的JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Wraps the same view in Cordova's system engine, so appView and webView refer to one
        // widget.
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    //更改默认的WebClient
    @Override
    protected void createViews() {
        if (!appView.isInitialized()) appView.init(cordovaInterface, pluginEntries, preferences); // the engine (and its preferences) before the clients below
        appView.getView().requestFocusFromTouch();
        // Replaces the client the engine installed during init; this runs after the init call
        // above, so this client stays in place.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    /**
     * Set by onReceivedError and read by the refresh button.
     */
    private String reloadUrl;
    /**
     * Set by onReceivedError, cleared by refresh, and read in onPageFinished to show or hide the
     * error overlay.
     */
    private boolean isError = false;

    //定义一个自己的WebViewClient
    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The text is matched anywhere in the URL. It is parsed as an intent URI, made
            // browsable, and has its component and selector removed before launch. It returns true
            // even if parsing or launch fails, so the web view never loads it.
            if (url.contains("alipays:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Suffixes are matched case-sensitively, so ".PDF" is not caught. On confirm, the URL
            // goes to an external ACTION_VIEW handler instead of being loaded in the page.
            if (url.endsWith(".xls")||url.endsWith(".doc")||url.endsWith(".ppt")||url.endsWith(".pdf")||
                    url.endsWith(".xlsx")||url.endsWith(".docx")||url.endsWith(".pptx")||url.endsWith(".rar")||url.endsWith(".zip")){
                new AlertDialog.Builder(WebviewActivity.this)
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse(url));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                return true;
            }
            // Matched without a dot, so any URL ending in these letters is loaded by the WebView
            // directly and skips Cordova's default handling.
            if (url.endsWith("jpg") || url.endsWith("png")) {
                return false;
            }
            // A link ending in "/back" lets the page close this activity.
            if (url.endsWith("/back")) {
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // onReceivedError runs before onPageFinished for a failed load, so the flag reflects
            // the load that just ended.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            //可以回退时显示关闭按钮
            if (view == null) return;
            // The close button appears only when there is history to go back through; otherwise
            // the back button already closes.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }
            // A title passed in the extras wins; if it is empty or null, the page's own title is
            // shown after each load.
            if (TextUtils.isEmpty(title)) {
                (title_txt).setText(view.getTitle());
            }
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stored so the refresh button can retry this URL.
            reloadUrl = failingUrl;
            isError = true;
        }
    }


}
