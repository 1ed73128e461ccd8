/*
 * Wraps every screen in a SlidingMenu. onCreate installs the menu as the real content view, and
 * both setContentView overrides place the subclass layout inside it, replacing any earlier child.
 * A subclass must call super.onCreate before setContentView, since slidingMenu is null until then.
 */
package com.quavanex.xhbycm.firstissue.slidingmenu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quavanex.xhbycm.activity.BaseFragmentActivity;

/**
 * 带侧滑菜单的页面基类：页面内容放在 SlidingMenu 中，碎片通过 getSlidingMenu() 控制侧滑手势
 */
public class BaseSlidingFragmentActivity extends BaseFragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The menu is given as parent only so the inflated root gets matching layout params. The
		// view is attached through setContentView(View).
		setContentView(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.removeAllViews();
		slidingMenu.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
