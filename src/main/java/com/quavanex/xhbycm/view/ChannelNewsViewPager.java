/*
 * Horizontal pager of column pages that also turns short taps into column navigation. setDate
 * works out the page count and, for each page, which 1-based column each quarter of the screen
 * width stands for. onTouchEvent records where a touch went down; on a short tap it picks the
 * quarter from that point, looks up the column through viewPagerIndex and passes it to
 * onSingleTouch, which starts a web or list screen. viewPagerIndex is written by the owner's page
 * listener. setScanScroll turns interception and horizontal dragging on or off together.
 */
package com.quavanex.xhbycm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.quavanex.xhbycm.activity.SplashActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.sideshow.SideColumnNewListActivity;
import com.quavanex.xhbycm.sideshow.SideOutWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelNewsViewPager extends ViewPager {

	private String TAG = "ChannelNewsViewPager";
	OnSingleTouchListener onSingleTouchListener;
	PointF downP = new PointF();
	PointF curP = new PointF();
	private Context mContext = null;
	public Activity activity = null;
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private String thisColumnId = "";
	private ArrayList<Column> columns = new ArrayList<Column>();
	/**
	 * Right edges of four equal bands of SplashActivity.width, using integer division: width 1080
	 * gives 270, 540, 810 and 1080, and width 1081 gives a third edge of 270 * 3 = 810.
	 */
	private int firstWidth = 0;
	private int secondWidth = 0;
	private int thirdWidth = 0;
	private int fourthWidth = 0;
	/**
	 * Written by ChannelHeaderView's page listener; selects the row of subscripts that a tap is
	 * mapped through.
	 */
	public int viewPagerIndex = 0;
	/**
	 * One row per page, mapping tap bands 1 to 4 to the 1-based column position shown there.
	 */
	private ArrayList<HashMap<Integer, Integer>> subscripts = new ArrayList<HashMap<Integer, Integer>>();
	private HashMap<Integer, Integer> subscript = new HashMap<Integer, Integer>();
	/**
	 * Page count: the number of columns divided by four, rounded up.
	 */
	private int cycletimes = 0;
	private HomeSideShowView myMoveView;
	/**
	 * Last tapped 1-based position, kept between taps.
	 */
	private int position;
	/**
	 * When false, no touch is intercepted and horizontal drags are refused.
	 */
	private boolean isCanScroll = true;

	public interface OnSingleTouchListener {
		public abstract void onSingleTouch();
	}

	public ChannelNewsViewPager(Context context) {
		super(context);
		mContext = context;
		activity = (Activity) context;
		// SplashActivity.width must already hold the screen width, because the bands are fixed
		// here.
		firstWidth = SplashActivity.width / 4;
		secondWidth = SplashActivity.width / 2;
		thirdWidth = SplashActivity.width / 4 * 3;
		fourthWidth = SplashActivity.width;
	}

	public ChannelNewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		activity = (Activity) context;
		firstWidth = SplashActivity.width / 4;
		secondWidth = SplashActivity.width / 2;
		thirdWidth = SplashActivity.width / 4 * 3;
		fourthWidth = SplashActivity.width;
	}

	public void setDate(ArrayList<Column> columns) {
		this.columns = columns;
		// 6 columns give 6 / 4 + 1 = 2 pages, and 8 columns give 8 / 4 = 2.
		if (columns.size() % 4 != 0) {
			this.cycletimes = columns.size() / 4 + 1;
		} else {
			this.cycletimes = columns.size() / 4;
		}
		// Page 0 maps bands 1 to 4 to positions 1 to 4.
		for (int j = 1; j < 5; j++) {
			this.subscript.put(j, j);
		}
		// The page 0 row is added even for an empty list, so row 0 exists for any tap.
		subscripts.add(0, this.subscript);
		// Each later row adds 4 to the one before: page 1 maps to positions 5 to 8. With 6
		// columns, bands 3 and 4 of page 1 point past the list and are rejected in onSingleTouch.
		for (int i = 1; i < cycletimes; i++) {
			HashMap<Integer, Integer> subscript = new HashMap<Integer, Integer>();
			for (int k = 1; k < 5; k++) {
				int tempIndex = subscripts.get(i - 1).get(k);
				subscript.put(k, tempIndex + 4);
			}
			subscripts.add(i, subscript);
		}

	}

	/**
	 * Both values are used only as extras when a tapped column opens a list screen.
	 */
	public void setOtherData(int thisParentColumnId,
			HomeSideShowView myMoveView) {
		this.thisParentColumnId = thisParentColumnId;
		this.myMoveView = myMoveView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// While scrolling is on, every touch is taken from the child pages and handled in
		// onTouchEvent; when it is off, none is.
		return isCanScroll;
	}

	/** Whether the drag is mostly vertical */
	private boolean isVerticalMove(float downX, float currentX, float downY,
			float currentY) {
		float xMove = Math.abs(downX - currentX);
		float yMove = Math.abs(downY - currentY);
		// A move counts as vertical only if it went at least twice as far up or down as sideways:
		// xMove 10 and yMove 25 give 20, which is not greater than 25, so it is vertical.
		if (2 * xMove > yMove) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		// curP is updated on every event, so on ACTION_UP it holds the lift point.
		curP.x = arg0.getX();
		curP.y = arg0.getY();

		if (arg0.getAction() == MotionEvent.ACTION_DOWN) {

			downP.x = arg0.getX();
			downP.y = arg0.getY();
			// Stops the parent from taking the gesture unless a vertical move hands it back.
			getParent().requestDisallowInterceptTouchEvent(true);

		}

		if (arg0.getAction() == MotionEvent.ACTION_MOVE) {

			// Vertical moves are released to the parent; horizontal moves are kept, or refused
			// while scrolling is off.
			if (isVerticalMove(downP.x, curP.x, downP.y, curP.y)) {
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				if (!isCanScroll) {
					return false;
				}
				getParent().requestDisallowInterceptTouchEvent(true);
			}

		}
		if (arg0.getAction() == MotionEvent.ACTION_UP) {

			Log.i(TAG, "downP.x===" + downP.x + ",downP.y===" + downP.y);
			// The band is chosen from where the touch went down, not where it lifted.
			if (isClick(downP.x, curP.x, downP.y, curP.y)) {
				Log.i(TAG, "单击了头条");

				// Edges use strict comparisons, so a touch exactly on an edge or at x 0 matches no
				// band and position keeps its previous value. With width 1080, a tap at x 300 on
				// page 1 falls in band 2, row 1 maps it to 6, and onSingleTouch opens column index
				// 5.
				if (0 < downP.x && downP.x < firstWidth) {
					position = subscripts.get(viewPagerIndex).get(1);
				} else if (downP.x > firstWidth && downP.x < secondWidth) {
					position = subscripts.get(viewPagerIndex).get(2);
				} else if (downP.x > secondWidth && downP.x < thirdWidth) {
					position = subscripts.get(viewPagerIndex).get(3);
				} else if (downP.x > thirdWidth && downP.x < fourthWidth) {
					position = subscripts.get(viewPagerIndex).get(4);
				}

				/* 触摸事件 */
				Log.i(TAG, "position===" + position);
				this.onSingleTouch(position);
				// A tap is not passed on to ViewPager's own touch handling.
				return false;
			}
		}
		return super.onTouchEvent(arg0);
	}

	/**
	 * @Function:determine whether the event is a click
	 * @param1 event down x
	 * @param2 event up x
	 * @param3 event down y
	 * @param4 event up y
	 * @return true if down and up are less than 10 pixels apart
	 */

	private boolean isClick(float x1, float x2, float y1, float y2) {
		// Straight-line distance: down at (100, 50) and up at (106, 58) are exactly 10 apart, so
		// that is not a click.
		return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) < 10;
	}

	/**
	 * @Function:button clicked，获取到点击的栏目，然后跳入当前栏目的模版界面
	 * @param1 1-based index of the clicked column
	 */

	public void onSingleTouch(int position) {
		/* start click logic from here */
		int currenPosition = position - 1;
		// Converts the position to a 0-based index; positions from empty slots on the last page
		// fall outside the list and do nothing.
		if (currenPosition >= 0 && currenPosition < columns.size()) {
			final Column column = columns.get(currenPosition);
			if (column != null) {
				Intent it = new Intent();
				Bundle bdl = new Bundle();
				Log.i("AAAA", "AAA-ColumnOnSingleTouch:" + column.getLinkUrl());
				// Style 206 opens the column's link in SideOutWebViewActivity; any other style
				// opens its news list with the parent column and myMoveView attached.
				if (column.getColumnStyle() == 206) {
					bdl.putString("shareUrl", column.getColumnValue());
					bdl.putString("URL", column.getLinkUrl());
					bdl.putString("thisAttID",
							String.valueOf(column.columnID));
					bdl.putSerializable("column", column);
					it.putExtras(bdl);
					it.setClass(
							activity.getBaseContext(),
							SideOutWebViewActivity.class);
				} else {
					bdl.putSerializable("columnId", column.getColumnID());
					bdl.putString("columnName", column.getColumnName());
					bdl.putInt("thisParentColumnId", thisParentColumnId);
					bdl.putSerializable("currentColumn", column);
					bdl.putString("notAgainShowTitleBar", "true");
					bdl.putParcelable("myMoveView", myMoveView);
					it.putExtras(bdl);
					it.setClass(
							activity.getBaseContext(),
							SideColumnNewListActivity.class);
				}
				activity.startActivity(it);
			}
		}
	}

	public void setOnSingleTouchListener(
			OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}
	
	/**
	 * ChannelHeaderView turns this off when there are fewer than two pages.
	 */
	public void setScanScroll(boolean isCanScroll){
		this.isCanScroll = isCanScroll;
	}
}
