/*
 * Shows a title bar whose back button just finishes, above a WebView with JavaScript enabled that
 * loads the page named in the articleUrl extra.
 */
package com.quavanex.xhbycm.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.quavanex.xhbycm.R;

/**
 * 活动报名: the sign-up page of an activity article (extra "articleUrl"), titled with "articleTitle".
 * Opened from the article screens' join button once the user is logged in.
 */
public class JoinActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_activity);
		// Extras are read without a null check, so the launching intent must carry them.
		Bundle bundle = getIntent().getExtras();
		((TextView) findViewById(R.id.join_title)).setText(bundle.getString("articleTitle"));
		((Button) findViewById(R.id.join_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.join_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView rather than handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(bundle.getString("articleUrl"));
	}
}
