package com.quavanex.xhbycm.view.swipelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * 可侧滑的列表项：右侧（和左侧）的操作视图在下，前景视图在上；SlideListView 滑开前景露出操作视图
 */
public abstract class SlideBaseAdapter extends BaseAdapter {

	/** 行视图中前景视图的 tag */
	static final String FRONT_TAG = "slide_front";

	protected final LayoutInflater mInflater;

	public SlideBaseAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/** 前景视图的布局 */
	public abstract int getFrontViewId(int position);

	/** 右侧操作视图的布局；0 为没有 */
	public int getRightBackViewId(int position) {
		return 0;
	}

	/** 左侧操作视图的布局；0 为没有 */
	public int getLeftBackViewId(int position) {
		return 0;
	}

	/** 由操作视图和前景视图叠成的一行 */
	protected View createConvertView(int position) {
		FrameLayout row = new FrameLayout(mInflater.getContext());
		int right = getRightBackViewId(position);
		if (right != 0) {
			View back = mInflater.inflate(right, row, false);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(back.getLayoutParams());
			lp.gravity = android.view.Gravity.END;
			row.addView(back, lp);
		}
		int left = getLeftBackViewId(position);
		if (left != 0) {
			View back = mInflater.inflate(left, row, false);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(back.getLayoutParams());
			lp.gravity = android.view.Gravity.START;
			row.addView(back, lp);
		}
		View front = mInflater.inflate(getFrontViewId(position), row, false);
		front.setTag(FRONT_TAG);
		row.addView(front, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return row;
	}
}
