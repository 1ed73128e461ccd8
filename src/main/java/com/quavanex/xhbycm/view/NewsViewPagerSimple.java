/*
 * Lets a pager give up gestures that are mostly vertical. It records the down point in both touch
 * methods, and on each move it compares travel on both axes from that point. When vertical travel
 * is larger, it skips ViewPager's paging for that event.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class NewsViewPagerSimple extends ViewPager {

	private String TAG = "NewsViewPager";

	public NewsViewPagerSimple(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NewsViewPagerSimple(Context context){
		super(context);
	}
	
// 记录第一个点的x坐标y坐标
		private int x0 = 0;
		private int y0 = 0;

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// The down point is saved here too, because onTouchEvent may never see DOWN when a
			// child view handles it.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				x0 = (int) ev.getX();
				y0 = (int) ev.getY();
			}
			return super.onInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			Log.i(TAG, "NewsViewPager===" + "onTouchEvent事件");
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				x0 = (int) ev.getX();
				y0 = (int) ev.getY();
				Log.i(TAG, "x0===" + x0 + ",y0===" +y0);
				break;

			case MotionEvent.ACTION_MOVE:
				int x1 = (int) ev.getX();
				int y1 = (int) ev.getY();
				// 当竖直方向的移动大于横向方向的移动时不处理该事件
				if (Math.abs(y1 - y0) > Math.abs(x1 - x0)) {
					// Skips ViewPager, so this move does not page. Example: down at (0,0) and move
					// to (5,20) gives 20 > 5, so the method returns false.
					return false;
				}
				break;
			}
			return super.onTouchEvent(ev);
		}

}
