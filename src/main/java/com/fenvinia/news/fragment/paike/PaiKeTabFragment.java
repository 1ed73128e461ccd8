/*
 * Hosts a ViewPager2 with two child pages, each built through ARouter from route /shot/list/fgt
 * with this page's column, and labels them from TITLES through a TabLayoutMediator. The view model
 * is the plain base one; nothing is loaded here, because each child page loads its own list.
 */
package com.fenvinia.news.fragment.paike;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentPaikeTabBinding;

/**
 * The shot (paike) column's page among the audio-visual tabs (route /shot/list/newTab, "param": the column): its
 * videos in two tabs, all of them and those of the followed authors (route /shot/list/fgt, "isFollowList").
 */
public class PaiKeTabFragment extends BaseColumnFragment<FragmentPaikeTabBinding, BaseViewModel> {
    /**
     * Its length sets the page count, and index 1 is the follow tab, matching the position check
     * in createFragment.
     */
    private static final String[] TITLES = {"推荐", "关注"};

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_paike_tab;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is tied to the view's lifecycle, so the child pages follow the view rather
        // than the fragment instance.
        binding.newsPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // ARouter's navigation() returns the routed fragment, which is cast here; position
                // 0 gives the full list and position 1 the followed authors' list.
                return (Fragment) ARouter.getInstance().build("/shot/list/fgt")
                        .withSerializable("param", mNewsColumnModel)
                        .withBoolean("isFollowList", position == 1)
                        .navigation();
            }

            @Override
            public int getItemCount() {
                return TITLES.length;
            }
        });
        // attach() comes after setAdapter because the mediator creates one tab per adapter item.
        new TabLayoutMediator(binding.tabLayout, binding.newsPager, (tab, position) -> tab.setText(TITLES[position])).attach();
    }
}
