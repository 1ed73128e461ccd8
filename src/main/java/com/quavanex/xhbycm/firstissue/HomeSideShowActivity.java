/*
 * Hosts the old home screen inside the sliding-menu base. onCreate marks the main view as showing
 * and copies the saved location name into cityName. It then builds a HomeSideShowView from the
 * launch extra "currentCounter" (default 0) and adds that view's main view at full size. The
 * static fields outlive any one instance. onDestroy resets them: it stops and drops the carousel
 * executor, clears the running flag and empties the added-fragment map, so a new instance starts
 * from a clean state.
 */
package com.quavanex.xhbycm.firstissue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 旧版首页（带侧滑菜单）。静态状态由首页的各个栏目碎片和视图共用：
 * 是否在主页面、轮播图定时器、已加入的栏目碎片、所在城市、推送地址。
 */
public class HomeSideShowActivity extends BaseSlidingFragmentActivity {

	/** 当前显示的是主页面（不是侧栏） */
	public static boolean isMainView = true;
	/** 首页轮播图的定时器，由显示轮播的视图创建和关闭 */
	public static ScheduledExecutorService scheduledExecutor;
	/** 轮播在运行 */
	public static boolean isRunning = false;
	/** 已加入首页的栏目碎片，键为栏目 ID */
	public static HashMap<String, Fragment> addedFragments = new HashMap<String, Fragment>();
	/** 天气所在城市 */
	public static String cityName;
	/** 推送打开的地址 */
	public static String tuiSURL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_side_show_activity);
		isMainView = true;
		cityName = readApp.savedLocName;
		// 首页视图：由 HomeSideShowView 建主页面（启动页传来当前索引），放进本页布局
		HomeSideShowView moveView = new HomeSideShowView(this, getSupportFragmentManager());
		moveView.setSideData(getIntent().getIntExtra("currentCounter", 0), readApp, null);
		moveView.initScreenSize(0, 0);
		((ViewGroup) findViewById(R.id.home_side_show)).addView(moveView.getMainView().getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check lets onDestroy run when no carousel executor was created. Setting the
		// field to null afterwards stops later code from finding an executor that has already been
		// shut down.
		if (scheduledExecutor != null) {
			scheduledExecutor.shutdown();
			scheduledExecutor = null;
		}
		isRunning = false;
		addedFragments.clear();
	}
}
