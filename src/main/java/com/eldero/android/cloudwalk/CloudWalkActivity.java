/*
 * Hosts a face-verification web page in a Cordova web view and reports cancellation to the rest of
 * the app through a local broadcast. intentActivity passes token, tokenType and appId as extras.
 * onCreate sets a preference and the layout before super.init(). Cordova's init calls makeWebView
 * and createViews, which build the engine around the layout's SystemWebView and install clients
 * that switch between page and error panel and drive the progress bar. initView then puts the
 * extras into the page URL and loads it. The back key and the top back button both end in
 * pageClose.
 */
package com.eldero.android.cloudwalk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.intent.MyDownLoadListener;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.BarUtils;
import com.eldero.android.widget.AndroidBug5497Workaround;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class CloudWalkActivity extends CordovaActivity {
	/**
	 * Overwritten from the intent extras in initView; getStringExtra gives null for an absent
	 * extra.
	 */
	public String token = "";
	public String tokenType = "";
	public String appId = "";
	/**
	 * Both values are fixed and are only appended to the page URL.
	 */
	public String tran_type = "SDK业务";
	public String zijin_appId = Constant.FACE_APPID;

	private RelativeLayout errorRl;
	private TextView title_txt;
	private ProgressBar progressBar;
	private SystemWebView webView;
	public String reloadUrl;
	/**
	 * Set by either error callback and read by MyWebViewClient.onPageFinished to choose between
	 * the web view and the error panel.
	 */
	private boolean isError = false;


	public static void intentActivity(Activity activity,String token ,String tokenType ,String appId){
		Intent intent = new Intent(activity,CloudWalkActivity.class);
		intent.putExtra("token",token);
		intent.putExtra("tokenType",tokenType);
		intent.putExtra("appId",appId);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before super.init(), where the engine is initialised and reads its
		// preferences.
		preferences.set("AppendUserAgent", Constant.AppendUserAgent);
		// Has to precede super.init(), because makeWebView looks up R.id.cordova_webview in this
		// layout.
		setContentView(getContentViewId());
		super.init();
		int color = ContextCompat.getColor(this, R.color.jssdk_layout_top);
		BarUtils.setStatusBarColor(this, color, color == Color.WHITE);

		AndroidBug5497Workaround.assistActivity(this);
		initView();
	}

	public int getContentViewId() {
		return R.layout.cloud_walk_activity;
	}

	public void initView() {
		if(getIntent() !=null){
			token = getIntent().getStringExtra("token");
			tokenType = getIntent().getStringExtra("tokenType");
			appId = getIntent().getStringExtra("appId");
		}

		String webUrl = Constant.CLOUD_CHECKFACE_URL + "?token=" + token + "&tokenType=" + tokenType
				+ "&appId=" + appId + "&tran_type=" + tran_type + "&zijin_appId=" + zijin_appId;



		loadUrl(webUrl);


		errorRl = findViewById(R.id.error_rl);
		// The error layout is inflated without attaching and then added explicitly, so errorRl
		// gets one error view per initView call.
		View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
		errorRl.addView(errorView);


		title_txt = findViewById(R.id.webview_title);
		title_txt.setText("人脸识别");

		progressBar = findViewById(R.id.progressbar);
		// The top back button behaves exactly like the back key.
		findViewById(R.id.top_back_iv).setOnClickListener(v -> pageClose());
	}

	@Override
	public void onBackPressed() {
		pageClose();
	}

	private void pageClose(){
		// Receivers registered with LocalBroadcastManager for this action get result false and a
		// cancel message before the activity finishes.
		Intent intent = new Intent("action.broadcast.face.auth");
		intent.putExtra("result",false);
		intent.putExtra("message","认证取消");
		LocalBroadcastManager.getInstance(CloudWalkActivity.this).sendBroadcast(intent);
		finish();
	}

	@Override
	protected CordovaWebView makeWebView() {
		// Reuses the view declared in the layout instead of creating one, which is why
		// setContentView runs before init.
		webView = findViewById(R.id.cordova_webview);
		WebSettings webSettings = webView.getSettings();
		//自适应屏幕
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
		// With mixed content never allowed, an HTTPS page cannot load HTTP subresources.
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
	}

	@Override
	protected void createViews() {
		if (!appView.isInitialized()) appView.init(cordovaInterface, pluginEntries, preferences); // the engine (and its preferences) before the clients below
		appView.getView().requestFocusFromTouch();
		// Both clients wrap the same engine and call super, so Cordova's own handling still runs;
		// appView's view and webView are the same SystemWebView.
		webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
		webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine) appView.getEngine()));

		webView.setDownloadListener(new MyDownLoadListener(this));
	}



	private class MyWebViewClient extends SystemWebViewClient{

		MyWebViewClient(SystemWebViewEngine parentEngine) {super(parentEngine);}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after each page load; isError decides whether the web view or the error panel
			// is visible.
			if (isError) {
				webView.setVisibility(View.GONE);
				errorRl.setVisibility(View.VISIBLE);
			} else {
				webView.setVisibility(View.VISIBLE);
				errorRl.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Records the failing URL and sets the flag before the engine's own handling, so a
			// later onPageFinished shows the error panel.
			reloadUrl = failingUrl;
			isError = true;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	@Override
	public void onReceivedError(int errorCode, String description, String failingUrl) {
		// Besides setting the flag, this navigates to the errorUrl preference when one is set and
		// differs from the failing URL, so a failing error page does not reload itself.
		// showWebPage is posted to the UI thread.
		reloadUrl = failingUrl;
		isError = true;
		String errorUrl = preferences.getString("errorUrl", null);
		if (errorUrl != null && !failingUrl.equals(errorUrl)) {
			if (appView != null) {
				this.runOnUiThread(() -> appView.showWebPage(errorUrl, false, true, null));
			}
		}
	}

	private class MyWebChromeClient extends SystemWebChromeClient {
		private MyWebChromeClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			// Supplies a blank 10×10 bitmap as the video poster instead of the WebView default.
			return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		}

		@Override
		// 显示进度条
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden; any lower value shows it again if hidden and sets the
			// progress, so a new load after completion brings the bar back.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
			return super.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
		}
	}
}
