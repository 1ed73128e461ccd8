/*
 * Gives fragment-hosting screens three protected fields that onCreate fills, plus MobclickAgent
 * calls on resume and pause. The inner OneKeyShareCallback turns each share result into a Message
 * whose arg1 is the outcome and passes it to UIHandler with itself as the callback. Its
 * handleMessage then shows the toast and, only for a completed share, submits a share event
 * through the application's eventSubmitUtil.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import android.support.v4.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.tools.utils.UIHandler;
import com.mobclick.android.MobclickAgent;
import com.quavanex.xhbycm.ReaderApplication;

import java.util.HashMap;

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
		// instance and mContext both point at this activity and stay null until onCreate has run,
		// so subclasses must call super.onCreate before using them.
		instance = this;
		mContext = this;
		// The cast requires the application class to be ReaderApplication; any other class throws
		// ClassCastException here.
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

	/**
	 * The share result of the screens on this base, as BaseActivity's: shown as a toast on the UI
	 * thread; a completed share is recorded (fileId, column name).
	 */
	public class OneKeyShareCallback implements PlatformActionListener, Handler.Callback {
		private final String fileId;
		private final String fullNodeName;

		public OneKeyShareCallback(String fileId, String nodeName) {
			this.fileId = fileId;
			this.fullNodeName = nodeName;
		}

		@Override
		public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
			send(1, action, plat);
		}

		@Override
		public void onError(Platform plat, int action, Throwable t) {
			send(2, action, plat);
		}

		@Override
		public void onCancel(Platform plat, int action) {
			send(3, action, plat);
		}

		private void send(int outcome, int action, Platform plat) {
			Message msg = new Message();
			// The outcome code is 1 for completed, 2 for error and 3 for cancelled; arg2 keeps the
			// action the share SDK reported.
			msg.arg1 = outcome;
			msg.arg2 = action;
			msg.obj = plat;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.arg1 == 1) {
				readApp.eventSubmitUtil.submitArticleShareEvent(fileId, fullNodeName);
			}
			// Any code other than 1 or 2 falls through to the cancelled text.
			String text = msg.arg1 == 1 ? "分享成功" : msg.arg1 == 2 ? "分享失败" : "取消分享";
			Toast.makeText(BaseFragmentActivity.this, text, Toast.LENGTH_SHORT).show();
			return false;
		}
	}
}
