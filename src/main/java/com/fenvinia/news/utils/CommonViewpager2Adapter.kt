/*
 * Feeds a fixed list of already created fragments to a ViewPager2, with each position mapping
 * straight to the same list index.
 */
package com.fenvinia.news.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonViewpager2Adapter(fm: FragmentManager, lifecycle: Lifecycle, val fragments: List<Fragment>) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount() = fragments.size

    /**
     * Returns the list's existing instance rather than creating a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
