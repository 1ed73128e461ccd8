/*
 * Feeds a ViewPager from a caller-owned list of page views, one page per view. After setImageView
 * and notifyDataSetChanged, every page is rebuilt from the new list, because getItemPosition
 * always returns POSITION_NONE.
 */
package com.quavanex.xhbycm.firstissue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 爆料图片翻页: one page per picture view of the disclose form; setImageView swaps the pages.
 */
public class DisclosePageAdapter extends PagerAdapter {

	private List<View> views;

	public DisclosePageAdapter(Context context, Activity activity, List<View> views) {
		this.views = views;
	}

	public void setImageView(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// A page view can still sit in an earlier container, and a view may have only one parent,
		// so it is detached before being added here.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
