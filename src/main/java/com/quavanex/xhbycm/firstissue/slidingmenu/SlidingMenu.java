/*
 * A FrameLayout that keeps a touch mode, TOUCHMODE_MARGIN by default, and uses it only to decide
 * interception. With TOUCHMODE_NONE it never intercepts; with MARGIN or FULLSCREEN it falls back
 * to FrameLayout's behaviour, so those two act alike here. Fragments change the mode through
 * BaseSlidingFragmentActivity.getSlidingMenu().
 */
package com.quavanex.xhbycm.firstissue.slidingmenu;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 侧滑菜单的容器：touchModeAbove 决定主页面上能否用手势拉出侧栏（TOUCHMODE_NONE 时主页面照常接收触摸）
 */
public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private int touchModeAbove = TOUCHMODE_MARGIN;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchModeAbove = touchMode;
	}

	public int getTouchModeAbove() {
		return touchModeAbove;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 侧栏手势关闭时不拦截，交给主页面
		return touchModeAbove != TOUCHMODE_NONE && super.onInterceptTouchEvent(ev);
	}
}
