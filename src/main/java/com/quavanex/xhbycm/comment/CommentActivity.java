/*
 * Shows a column screen with a title bar and an embedded CommentFragment. onCreate reads the
 * launching intent's extras, takes the title from them, builds the views, and adds the fragment,
 * passing those same extras on to it.
 */
package com.quavanex.xhbycm.comment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseFragmentActivity;

/**
 * 侧边栏的新闻,栏目的展示页面
 */
public class CommentActivity extends BaseFragmentActivity {

	public static final int KITKAT = 19;
	public static final int FLAG_TRANSLUCENT_STATUS = 0x04000000;
	private String titleString;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 新闻栏目传过来的参数
		Intent intent = getIntent();
		// Callers must start this activity with extras, because bundle is read below without a
		// null check.
		Bundle bundle = intent.getExtras();

		setContentView(R.layout.side_news_current_column);

		// 通用的一些变量初始化，context
		mContext = this;
		instance = this;
		readApp = ((ReaderApplication) getApplication());

		// 得到栏目的名字
		titleString = bundle.getString("theCurrentColumnName", "新闻资讯");

		// Runs after titleString is set, since initView copies it into the title view.
		initView();
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.side_mainnews_fragment_container);

		// After the activity is recreated, the fragment manager restores the existing fragment, so
		// this check keeps a second copy from being added.
		if (fragment == null) {
			fragment = new CommentFragment();
			Bundle arguments = new Bundle();
			// 直接把收到的参数传给评论页面
			fragment.setArguments(bundle);
			fm.beginTransaction().add(R.id.side_mainnews_fragment_container, fragment).commit();
		}

	}

	private TextView titleText;
	private View backBotton;

	private void initView() {
		titleText = (TextView) findViewById(R.id.side_mainnews_title);
		titleText.setText(this.titleString);
		backBotton = findViewById(R.id.side_mainnews_back);
		findViewById(R.id.title_bar).setVisibility(View.GONE);
		backBotton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Back closes this activity.
				finish();
			}
		});
	}

}
