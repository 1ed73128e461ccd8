/*
 * Supplies fragments to a ViewPager from a list that is held by reference. Because getItemPosition
 * reports every page as gone, a list swapped in by setFragments replaces all pages on the next
 * refresh.
 */
package com.quavanex.xhbycm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * “更多”页的栏目碎片翻页：栏目定制后 setFragments 换入新的一组，页面随之重建
 */
public class SideNewsMorePageFragmentPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;

	public SideNewsMorePageFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
	}

	/**
	 * This does not notify the pager itself, so callers call notifyDataSetChanged afterwards.
	 */
	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
