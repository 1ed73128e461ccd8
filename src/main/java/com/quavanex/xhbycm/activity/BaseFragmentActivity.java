package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mobclick.android.MobclickAgent;
import com.quavanex.xhbycm.ReaderApplication;

/**
 * 含碎片页面的基类：提供应用对象、当前页面和上下文，并统计页面时长
 */
public class BaseFragmentActivity extends FragmentActivity {

	protected ReaderApplication readApp = null;
	protected Activity instance = null;
	protected Context mContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) getApplication();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
