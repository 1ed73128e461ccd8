/*
 * Serves fragments straight from the list it was given, without copying it. getCount treats a null
 * list as no pages, and getItem expects only positions below getCount.
 */
package com.quavanex.xhbycm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组栏目碎片的翻页适配器
 */
public class DMXAFragmentPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragments;

	public DMXAFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
