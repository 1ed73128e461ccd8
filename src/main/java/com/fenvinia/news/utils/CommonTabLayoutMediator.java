/*
 * The class only builds a TabLayoutMediator and forwards to it. attach() must come after the pager
 * has its adapter, and detach() removes the links between tabs and pager again.
 */
package com.fenvinia.news.utils;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Links the home column tabs to their ViewPager2 like TabLayoutMediator, with one difference: a
 * tab click moves the pager straight to its page (no smooth scroll through every column between).
 */
public class CommonTabLayoutMediator {

    /** Sets up the tab at a position (its text or custom view) when the tabs are (re)built. */
    public interface TabConfigurationStrategy {
        void onConfigureTab(@NonNull TabLayout.Tab tab, int position);
    }

    private final TabLayoutMediator mediator;

    public CommonTabLayoutMediator(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
                                   @NonNull TabConfigurationStrategy strategy) {
        // autoRefresh true rebuilds the tabs whenever the adapter's data changes. smoothScroll
        // false gives the direct jump to the clicked page.
        mediator = new TabLayoutMediator(tabLayout, viewPager, true, false, strategy::onConfigureTab);
    }

    public void attach() {
        mediator.attach();
    }

    public void detach() {
        mediator.detach();
    }
}
