/*
 * Hosts the disclosure screen: it titles the bar from the launching intent, makes the back control
 * finish the activity, and places an XDKBDiscloseFragment in the container, handing it the same
 * intent extras as arguments.
 */
package com.quavanex.xhbycm.firstissue;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.quavanex.xhbycm.R;

/**
 * 报料页面
 * 
 */
public class XDKBDiscloseActivity extends FragmentActivity{

	private String titleString;
	private View backBotton;
	private TextView titleText;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle intentBundle = this.getIntent().getExtras();

		this.setContentView(R.layout.side_fragment_activity);

		// 设置标题名称，根据栏目名称设置标题文字
		titleString = intentBundle.getString("theCurrentColumnName", "报料");

		initView();
		FragmentManager fm = this.getSupportFragmentManager();
		Fragment fragment = fm
				.findFragmentById(R.id.side_mainnews_fragment_container);
		// 如果Fragment不存在，则创建一个Fragment容器
		if (fragment == null) {
			fragment = new XDKBDiscloseFragment();
			fragment.setArguments(intentBundle);
			// 显示Fragment容器中的视图
			fm.beginTransaction()
					.add(R.id.side_mainnews_fragment_container, fragment)
					.commit();
		}
	}

	/**
	 * Runs after setContentView, since it looks up views in that layout.
	 */
	private void initView() {

		titleText = (TextView) findViewById(R.id.side_mainnews_title);
		titleText.setText(titleString);
		backBotton = findViewById(R.id.side_mainnews_back);
		backBotton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
