/*
 * Registers itself as ReaderApplication.mActivityGroup and hosts NewsColumnSecondActivity inside
 * it through the local activity manager, passing on its own intent extras. onResume chooses
 * between restoring the last stored view and restarting the child, depending on iCode from
 * onActivityResult.
 */
package com.quavanex.xhbycm.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.quavanex.xhbycm.ReaderApplication;

/**
 * Activity管理类
 * 
 * @Description 本类提供Activity管理及跳转工作
 */
public class ReaderGroupActivity extends ActivityGroup {

	public ReaderApplication readApp = null;
	public Bundle mBundle;
	public int iCode = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readApp = (ReaderApplication) getApplication();
		readApp.mActivityGroup = this;
		getIntentData();
	}

	/**
	 * 接收Intent数据
	 */
	public void getIntentData() {
		Intent mIntent = this.getIntent();
		mBundle = mIntent.getExtras();
	}

	protected void onResume() {
		super.onResume();
		// With a nonzero iCode the view at index count-1 is restored; for example, a count of 3
		// shows view 2. A missing view, or iCode 0 as on the first resume, clears the group and
		// starts the child again.
		if (iCode != 0) {
			int j = readApp.getGroupCount();// 获得标识
			View lastView = readApp.getViewByIndex(j - 1);// 获得要加载的界面
			if (lastView != null) {
				readApp.mActivityGroup.setContentView(lastView);// 加载界面
			} else {
				readApp.clearActGroup();
				intenActivity();
			}
		} else {
			readApp.clearActGroup();
			intenActivity();
		}
	}

	private void intenActivity() {
		Intent intent = new Intent(this, NewsColumnSecondActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(mBundle);
		Window w = readApp.mActivityGroup.getLocalActivityManager()
				.startActivity("NewsColumnSecondActivity", intent);
		View view = w.getDecorView();
		readApp.mActivityGroup.setContentView(view);

		
	}

	/**
	 * 重写按键事件，将按键交给当前的子Activity来处理
	 */
	public void onBackPressed() {
		// Back goes to whichever embedded child is current, not to this group.
		readApp.mActivityGroup.getLocalActivityManager().getCurrentActivity()
				.onBackPressed();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request code is kept, and nothing here resets it, so after a nonzero code every
		// later resume takes the restore path.
		this.iCode = requestCode;
	}

}
