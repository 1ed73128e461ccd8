/*
 * Sets the live_alert_dialog layout in onCreate and adds no behaviour of its own. The theme passed
 * to the constructor styles the window.
 */
package com.quavanex.xhbycm.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.quavanex.xhbycm.R;

/**
 * 直播条目的长按菜单对话框：复制与评论两个按钮（live_alert_dialog）。
 * 内容在第一次 show() 时才加载，调用方在 show() 之后再查找按钮。
 */
public class LiveAlertDialog extends Dialog {

	public LiveAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_alert_dialog);
	}
}
