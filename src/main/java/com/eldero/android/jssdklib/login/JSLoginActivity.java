/*
 * Hosts a Cordova web view for a login page and reports the outcome to a static FrLoginCallback. A
 * caller starts it through intentActivity, which packs the URL, title, toolbar and share settings
 * into Intent extras and stores the callback in a static field. initView reads them back, builds
 * the toolbar and registers a local receiver for the login broadcast. The callback is answered
 * once: loginSuccess when that broadcast carries user info, or loginCancel from cancelBack on
 * close, back or a back URL, and the field is cleared after either. MyWebViewClient intercepts
 * navigation and switches between the web view and an error panel.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.intent.MyDownLoadListener;
import com.eldero.android.user.FrLoginCallback;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.BarUtils;
import com.eldero.android.utilslibrary.StringUtils;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的Activity
 */

public class JSLoginActivity extends CordovaActivity {

    private String url = "";
    private String title = "";
    private String ename = "";
    private String isgoback = "";
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    private SystemWebView webView;
    private RelativeLayout errorRl;
    /**
     * Read by onPageFinished to choose between the web view and the error panel. Both error hooks
     * set it, and only the refresh button clears it.
     */
    private boolean isError = false; // 是否加载错误
    private ImageView close_r1;//左上角“关闭”
    private ImageView login_back_iv;//左上角返回
    private TextView title_txt; // 标题
    /**
     * Set to the failing URL by MyWebViewClient.onReceivedError so the refresh button retries that
     * URL and not whatever page the view currently holds.
     */
    private String reloadUrl; // 刷新的URL

    /**
     * Static so the launching caller and the running activity share it. Each launch through
     * intentActivity replaces it, and it is set to null once loginSuccess or loginCancel has been
     * delivered.
     */
    private static FrLoginCallback loginCallback;

    /**
     * Intent extra keys written by intentActivity and read back in initView, so both sides must
     * use the same constants.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";

    //用户登录界面
    public static void intentActivityCallBack(Activity activity,String url, String topType, FrLoginCallback callback){
        // Passes an empty title and isgoback. The toolbar title therefore falls back to the page
        // title in onPageFinished, and the toolbar back button walks the web history.
        intentActivity(activity,url, "", "",topType, false, "", "", "", "", "", callback);
    }
    public static void intentActivity(Activity activity,String url, String title,String isgoback,String topType) {
        intentActivity(activity,url, title,isgoback, topType, false, "", "", "", "", "", null);
    }
    public static void intentActivity(Activity activity,String url, String title,String isgoback,String topType, boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl,FrLoginCallback loginCallback){
        Intent intent=new Intent();
        intent.setClass(activity, JSLoginActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE,shareTitle);
        intent.putExtra(SHARE_TEXT,shareText);
        intent.putExtra(SHARE_URL,shareUrl);
        intent.putExtra(IMAGE_PATH,imagePath);
        intent.putExtra(IMAGE_URL,imageUrl);
        // Assigned before the activity starts so the new instance sees it. A null argument clears
        // any callback left over from an earlier launch.
        JSLoginActivity.loginCallback=loginCallback;
        activity.startActivity(intent);
    }
    private DefaultBroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ！这个方法必须放在调用 super.init()方法的前边
        preferences.set("AppendUserAgent",Constant.AppendUserAgent);
        // The layout must be set before super.init(), because Cordova's init calls makeWebView,
        // which looks up the cordova_webview view inside this layout.
        setContentView(R.layout.js_login_webview);
        super.init();
        initView();
    }

    public void initView(){
        // The receiver registered here is unregistered in onDestroy.
        registerLoginBroadCast();
        Intent intent = getIntent();
        if(intent!=null){
            // A missing extra leaves the field null. A null title makes onPageFinished show the
            // page title, and a null topType or isgoback takes the non-"1" branches.
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
            hasShare = intent.getBooleanExtra(HAS_SHARE,false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }
        loadUrl(url);
        errorRl = findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview,errorRl,false);
        errorRl.addView(errorView);
        RelativeLayout topTop_rl = findViewById(R.id.top_rl);
        login_back_iv = findViewById(R.id.login_back_iv);
        RelativeLayout.LayoutParams backp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Offsets the back icon by the status bar height so it sits below the status bar.
        backp.setMargins(0,BarUtils.getStatusBarHeight(),0,0);
        login_back_iv.setLayoutParams(backp);
        // With topType "1" both the toolbar and the status bar are hidden. Any other value,
        // including null, keeps the toolbar and gives a white status bar.
        topTop_rl.setVisibility("1".equals(topType)?View.GONE:View.VISIBLE);
        if("1".equals(topType)){
            BarUtils.hideStatusBar(this,true);
        }else{
            BarUtils.setStatusBarColor(this, Color.WHITE,true);
        }
        login_back_iv.setVisibility(View.GONE);
        close_r1 = findViewById(R.id.top_close_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        ImageView share_iv = findViewById(R.id.top_share_iv);
        // INVISIBLE rather than GONE keeps the share icon's space in the toolbar layout when
        // sharing is off.
        share_iv.setVisibility(hasShare?View.VISIBLE:View.INVISIBLE);
        close_r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBack();
            }
        });
        login_back_iv.setOnClickListener(view -> {
            cancelBack();
        });

        // 刷新
        findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before loading so the next onPageFinished shows the web view unless a
                // new error arrives first.
                isError = false; // 初始化错误标记
                // Nothing resets reloadUrl, so after any error it keeps the last failing URL.
                // Before any error it is null and the current page is reloaded.
                if(reloadUrl!=null && !"".equals(reloadUrl)){
                    webView.loadUrl(reloadUrl);
                }else{
                    webView.reload();
                }
            }
        });
        findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With isgoback "1" the toolbar back button closes the page at once. Otherwise it
                // steps back through the web history and closes only when there is no history
                // left.
                if ("1".equals(isgoback)) {
                    cancelBack();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }else{
                        cancelBack();
                    }
                }
            }
        });
    }
    /**
     * Shared exit for every user-driven close. It reports loginCancel at most once by nulling the
     * static callback, then finishes. If a successful login already consumed the callback, it only
     * finishes.
     */
    private void cancelBack(){
        if(loginCallback!=null){
            loginCallback.loginCancel();
            loginCallback = null;
        }
        finish();
    }
    private void registerLoginBroadCast() {
        receiver = new DefaultBroadcastReceiver();
        IntentFilter filter = new IntentFilter("action.broadcast.login");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * The system back key always walks the web history first and ignores isgoback.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            cancelBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the local receiver so a finished activity is not called by later login
        // broadcasts.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected CordovaWebView makeWebView() {
        // Reuses the SystemWebView from the layout instead of creating one, which is why
        // setContentView must come before init. The settings below apply before Cordova wraps the
        // view in its engine.
        webView = findViewById(R.id.cordova_webview);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // Compatibility mode lets a secure page load some insecure content, following the
        // WebView's own rules for which content is allowed.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        if (!appView.isInitialized()) appView.init(cordovaInterface, pluginEntries, preferences); // the engine (and its preferences) before the clients below
        appView.getView().requestFocusFromTouch();
        // Installing the client after init replaces the one Cordova's engine set, so URL
        // interception and error tracking go through MyWebViewClient. It is built from the engine
        // so that its super calls keep Cordova's default handling.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine)appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    @Override
    public void onReceivedError(int errorCode, String description, final String failingUrl) {
        isError = true;
        final String errorUrl = preferences.getString("errorUrl", null);
        if (errorUrl != null && !failingUrl.equals(errorUrl) && appView != null) {
            // Load URL on UI thread
            runOnUiThread(() -> appView.showWebPage(errorUrl, false, true, null));
        }
    }

    /**
     * Web view client that routes special URLs away from the page and tracks load errors for the
     * toolbar and the error panel.
     */
    private class MyWebViewClient extends SystemWebViewClient {

        public MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL containing "alipays:" is parsed as an intent URI and handed to another app.
            // The BROWSABLE category and the cleared component and selector limit it to activities
            // that accept browsable links. The URL is consumed even when starting the activity
            // fails.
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

            // Document and archive links are not loaded in the web view. After the user confirms,
            // they go to the system as a VIEW intent. The suffix checks are case-sensitive and see
            // the whole URL, so "a.pdf?x=1" or "A.PDF" is not caught.
            if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") ||
                    url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                new AlertDialog.Builder(JSLoginActivity.this)
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }

            // Image URLs return false so the web view loads them itself without Cordova's
            // handling.
            if (url.endsWith("jpg") || url.endsWith("png")) {
                return false;
            }
            // A page signals cancel by navigating to a path ending in /back or /JSLoginBack, which
            // runs the same cancel path as the close button.
            if (url.endsWith("/back") || url.endsWith("/JSLoginBack")) {
                cancelBack();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Uses the activity's webView field, so this switch runs even when view is null.
            if (isError){
                webView.setVisibility(View.GONE);
                errorRl.setVisibility(View.VISIBLE);
            }else{
                webView.setVisibility(View.VISIBLE);
                errorRl.setVisibility(View.GONE);
            }
            if(view == null) return;
            // The close icon appears once there is history to go back through, giving a direct
            // exit next to the back button.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            }else{
                close_r1.setVisibility(View.INVISIBLE);
            }
            // Because the title is read on every finished page, an empty launch title makes the
            // toolbar track the current page's title.
            if(TextUtils.isEmpty(title)){//标题为空时显示网页标题
                title_txt.setText(view.getTitle());
            }
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stores the failing URL for the refresh button and sets the flag that the following
            // onPageFinished uses to show the error panel.
            reloadUrl = failingUrl;
            isError = true;
        }
    }

    /**
     * 登录广播
     *
     */
    class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("action.broadcast.login".equals(intent.getAction())) {
                    String userinfo = intent.getStringExtra("result");
                    if(!StringUtils.isEmpty(userinfo)){
                        if(loginCallback!=null){
                            try {
                                loginCallback.loginSuccess(new JSONObject(userinfo));
                            } catch (JSONException e) {
                                loginCallback.loginSuccess(null);
                                throw new RuntimeException(e);
                            }
                            // Clearing the callback keeps a later cancelBack from also reporting
                            // loginCancel.
                            loginCallback = null;
                        }
                        JSLoginActivity.this.finish();
                    }
                }
            }
        }
    }
}
