/*
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed, while the others
 * stop at started. getItem hands back the list's own instances rather than creating new ones.
 */
package com.fenvinia.news.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The ViewPager (1) form of CommonViewpager2Adapter: the pages are the given fragment instances, in
 * list order.
 */
class CommonViewpager1Adapter(fm: FragmentManager, val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
