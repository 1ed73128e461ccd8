/*
 * Shows a full-screen consent screen with four tap targets. Two of them open InnerWebView with a
 * page name in the "URL" extra and no bottom bar. OK stores acceptPrivacy = 1 in the private
 * "helpMsg" preferences through SharedPreferencesUtils, then opens SplashActivity and closes this
 * screen. Cancel ends the process.
 */
package com.quavanex.xhbycm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;

import java.util.HashMap;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "PrivacyActivity";

	/**
	 * Page names for the two documents; the click handlers below pass them as the "URL" extra.
	 */
	public static final String PRIVACY_PAGE = "privacy.html";
	public static final String TOU_PAGE = "TOU.html";

	private Button okButton;
	private Button cancelButton;
	TextView privacyButton;
	TextView TOUButton;
	String url;

	private Intent intent;
	private SharedPreferences helpMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_privacy);
		okButton = (Button) findViewById(R.id.btn_privacy_ok);
		okButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btn_privacy_cancel);
		cancelButton.setOnClickListener(this);
		privacyButton = (TextView) findViewById(R.id.btn_privacy_privacy);
		privacyButton.setOnClickListener(this);
		TOUButton = (TextView) findViewById(R.id.btn_privacy_use);
		TOUButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_privacy_privacy:
			Intent innerIntent = new Intent(PrivacyActivity.this,
					InnerWebView.class);
			// The "URL" extra carries the privacy page name.
			innerIntent.putExtra("URL", PRIVACY_PAGE);
			// bottomBar is passed as the string "false", not as a boolean.
			innerIntent.putExtra("bottomBar", "false");
			startActivity(innerIntent);

			break;

		case R.id.btn_privacy_use:
			Intent innerIntentuse = new Intent(PrivacyActivity.this,
					InnerWebView.class);
			innerIntentuse.putExtra("URL", TOU_PAGE);
			innerIntentuse.putExtra("bottomBar", "false");
			startActivity(innerIntentuse);

			break;
		case R.id.btn_privacy_ok:
			// Consent is written before SplashActivity starts, and finish() takes this screen off
			// the back stack so Back cannot return to it.
			HashMap<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("acceptPrivacy", 1);
			helpMsg = getSharedPreferences("helpMsg",
					Context.MODE_PRIVATE);
			SharedPreferencesUtils.sharedPreferencesSave(helpMsg, dataMap);
			Intent intent = new Intent();
			intent.setClass(PrivacyActivity.this, SplashActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_privacy_cancel:
			// Declining stops the whole process rather than just this activity, and nothing is
			// saved.
			System.exit(0);
			break;
		}
	}

}
