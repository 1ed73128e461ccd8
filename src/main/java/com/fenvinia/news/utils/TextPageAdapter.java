/*
 * Serves pages straight from the fragment list given at construction, and takes each page's title
 * by index from the parallel title list. Both lists are held as given, not copied, so they must
 * keep the same length; a title list shorter than the fragment list throws when a later tab asks
 * for its title.
 */
package com.fenvinia.news.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments with one title per page, the titles that
 * TabLayout.setupWithViewPager shows.
 */
public class TextPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public TextPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state and the pages beside it stay started, so work meant for the visible page belongs
        // in onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
