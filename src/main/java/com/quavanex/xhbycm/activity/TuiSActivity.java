/*
 * Entry point for push notifications. It registers with the application, launches the splash
 * activity with "isTuiS" set to true, and closes itself at once.
 */
package com.quavanex.xhbycm.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quavanex.xhbycm.ReaderApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送入口,跳转到闪屏页
 */
public class TuiSActivity extends BaseActivity{
	private boolean  isAppRunning= false;
	private String TAG="TuiSActivity";
	public static String title;//推送内容的标题
	public static String tuiSURL="";//推送的浏览地址
	private Map<String, Object> tuiSData = new HashMap<String, Object>();//推送的内容
	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readApp = (ReaderApplication)this.getApplication();
	    readApp.addActivity(this);//加入到readApp中
	    Log.i(TAG, "TuiSActivity==="+"readApp==="+readApp);
	    //启动闪屏页,并标记来自推送
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Names the splash activity by package and class, so the launch targets it directly.
		ComponentName cn = new ComponentName("com.quavanex.xhbycm", "com.quavanex.xhbycm.activity.SplashActivity");
		intent.setComponent(cn);
		intent.putExtra("isTuiS", true);
		startActivity(intent);
		// Finishing right after the launch keeps this activity off the back stack.
		finish();
	}
}
