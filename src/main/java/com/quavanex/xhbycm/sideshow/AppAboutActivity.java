/*
 * Shows an "about us" page, loaded from the application's public server, in a WebView under a
 * title bar with a back button and an exit button. The WebViewClient keeps every link inside the
 * WebView and turns page start and finish events into messages for mLoadHandler, which shows or
 * hides the loading overlay. The exit button is visible only once the WebView has history to go
 * back through. Both the back button and the hardware back key step back through that history
 * first, and close the activity only when none is left.
 */
package com.quavanex.xhbycm.sideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;

/**
 * 关于我们
 */
public class AppAboutActivity extends BaseActivity {
    /**
     * Application object, cast in onCreate; it supplies pubServer for the page URL and receives
     * this activity through addActivity.
     */
    protected ReaderApplication readApp = null;
    protected Context mContext;
    private WebView quick_help_webview;
    private String quick_help_url;

    private RelativeLayout loading;
    private ImageButton goBack;
    private ImageButton exit;
    /**
     * Message codes that the WebViewClient sends to mLoadHandler; they must match the cases in its
     * switch.
     */
    private static final int HANDLER_LOADING_URL = 0;
    private static final int HANDLER_FINISHED_URL = 1;
    private TextView side_outweb_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_help_activity);

        mContext = this;
        readApp = (ReaderApplication) getApplication();
        readApp.addActivity(this);
        quick_help_webview = (WebView) findViewById(R.id.quick_help_webview);
        loading = (RelativeLayout)findViewById(R.id.outwebview_bar_progress_view);
        goBack = (ImageButton) findViewById(R.id.backBtn);
        exit = (ImageButton) findViewById(R.id.exitBtn);
        side_outweb_title = (TextView) findViewById(R.id.side_outweb_title);

        quick_help_url = readApp.pubServer + "resources/other/aboutme.html";
        Log.i("AAA", "AAA---quick_help_url:" + quick_help_url);
        side_outweb_title.setText("关于我们");
        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AppAboutActivity.this.finish();

            }
        });

        goBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // With no history the first page acts as the root, so back closes the activity
                // instead of doing nothing.
                if(!quick_help_webview.canGoBack()){
                    finish();
                }else {
                    quick_help_webview.goBack();
                }

            }
        });


        quick_help_webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this WebView rather
                // than handing it to another app.
                view.loadUrl(url);
                return true;// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器去打开
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mLoadHandler.sendEmptyMessage(HANDLER_LOADING_URL);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mLoadHandler.sendEmptyMessage(HANDLER_FINISHED_URL);
                // On the first page the back button already finishes the activity, so a separate
                // exit button is only needed once the user has navigated away.
                if (view.canGoBack()) {
                    exit.setVisibility(View.VISIBLE);
                } else {
                    exit.setVisibility(View.GONE);
                }
            }

        });
        quick_help_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });
        quick_help_webview.loadUrl(quick_help_url);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the overlay visibility changes run on the UI thread even when the events
     * arrive from WebView callbacks.
     */
    private Handler mLoadHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_LOADING_URL:
                    // 网页正在加载...
                    loading.setVisibility(View.VISIBLE);
                    break;
                case HANDLER_FINISHED_URL:
                    // 网页加载完成...
                    loading.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while history exists; otherwise the default handling runs,
        // which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && quick_help_webview.canGoBack()) {// 表示按返回键
            // 时的操作
            quick_help_webview.goBack(); // 后退
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }


}
