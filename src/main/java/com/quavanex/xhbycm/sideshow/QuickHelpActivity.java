/*
 * Shows a help page from the publishing server in a WebView, with a title bar holding back and
 * exit buttons. Every link opens in the same WebView, and the page start and finish callbacks post
 * messages to mLoadHandler, which shows or hides the loading bar. The back button and the hardware
 * Back key both step back through the WebView history first and close the screen only when no
 * history is left. The exit button is shown only while such history exists.
 */
package com.quavanex.xhbycm.sideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * 快捷使用帮助
 */
public class QuickHelpActivity extends BaseActivity {
	protected ReaderApplication readApp = null;
	protected Context mContext;
	private ImageButton goBack, exit;
	private TextView side_outweb_title;
	private RelativeLayout loading;
	private WebView quick_help_webview;
	private String quick_help_url;
	/**
	 * Message codes sent from the WebViewClient callbacks to mLoadHandler.
	 */
	private final static int HANDLER_LOADING_URL = 0;
	private final static int HANDLER_FINISHED_URL = 1;
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.quick_help_activity);
	    mContext = this;
	    readApp = (ReaderApplication)getApplication();
		readApp.addActivity(this);
		
		quick_help_webview = (WebView) findViewById(R.id.quick_help_webview);
		loading = (RelativeLayout)findViewById(R.id.outwebview_bar_progress_view);//加载等待条
		goBack = (ImageButton) findViewById(R.id.backBtn);
		exit = (ImageButton)findViewById(R.id.exitBtn);
		side_outweb_title = (TextView) findViewById(R.id.side_outweb_title);
		
		// The path is appended with no separator, so pubServer must already end with one.
		quick_help_url = readApp.pubServer + "resources/other/topic_help.html";
		side_outweb_title.setText("定制帮助");
		
		exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		goBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(!quick_help_webview.canGoBack())
					finish();
				else
					quick_help_webview.goBack();
			}
		});
		quick_help_webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps every link inside this WebView
				// instead of handing it to an outside browser.
				view.loadUrl(url);
				return true;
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
			public void onPageFinished(WebView view, String url){
				mLoadHandler.sendEmptyMessage(HANDLER_FINISHED_URL);
				
				// Checked after every page, so the exit button appears only once the user has
				// moved past the first page.
				if(view.canGoBack()){
					exit.setVisibility(View.VISIBLE);
				}else{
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
		
		// 加载需要显示的网页
		quick_help_webview.loadUrl(quick_help_url);
	  }
	
	 /**
	  * Created as a field during construction of the activity, so it is bound to the main thread's
	  * looper and may change the loading view.
	  */
	 private Handler mLoadHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case HANDLER_LOADING_URL:
					loading.setVisibility(View.VISIBLE);
					break;
				case HANDLER_FINISHED_URL:
					loading.setVisibility(View.GONE);
					break;
				}
				super.handleMessage(msg);
			}
		};
	
	 /**
	  * The Back key goes one page back while history exists and returns true to consume the event;
	  * otherwise the superclass handles the key.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
         boolean b =true;
                 if((keyCode==KeyEvent.KEYCODE_BACK)&&quick_help_webview.canGoBack()){
                	 quick_help_webview.goBack();
                         return true;
                 }
                 return b =super.onKeyDown(keyCode, event);
  }
}
