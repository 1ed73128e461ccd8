/*
 * Hosts the government-affairs tabs. initData sets the title, makes imgSearch close the activity
 * and asks LeaderListViewModel for the tab columns. The mLiveEvent observer builds the ViewPager2
 * and its TabLayout only on the first non-empty list; later emissions are ignored because
 * asColumnEntity is no longer empty. ColumnFragmentAdapter reads the same asColumnEntity list to
 * count pages and to pick which routed fragment each page shows.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentDetailGovernmentBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.viewmodel.LeaderListViewModel;

import java.util.ArrayList;
import java.util.List;

public class GovernmentAffairsDetailFragment extends BaseDetailFragment<FragmentDetailGovernmentBinding, LeaderListViewModel> {

    /**
     * Column list shared by the observer, the tab titles and ColumnFragmentAdapter. The observer
     * fills it once, and nothing else in this class changes it.
     */
    private final List<NewsColumnModel> asColumnEntity = new ArrayList<>();

    /**
     * Tab title that selects the city leaders page; every other title gets the province page.
     */
    public static final String PARAM_CITY = "设区市领导";

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_detail_government;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.topTitle.setText("政情");
        registerListener();
        binding.getViewModel().getLeaderTabData();
    }

    private void registerListener() {
        binding.imgSearch.setOnClickListener(view->getActivity().finish());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mLiveEvent.observe(this, new Observer<List<NewsColumnModel>>() {
            @Override
            public void onChanged(List<NewsColumnModel> columnModels) {
                // The asColumnEntity.isEmpty() test makes the setup run once, so a repeated
                // emission cannot attach a second adapter or mediator.
                if (columnModels != null && !columnModels.isEmpty() && asColumnEntity.isEmpty()){
                    asColumnEntity.clear();
                    asColumnEntity.addAll(columnModels);
                    //初始化适配器
                    ColumnFragmentAdapter fragmentAdapter = new ColumnFragmentAdapter(getChildFragmentManager(), getLifecycle());
                    binding.govPager.setAdapter(fragmentAdapter);
                    // Tab text comes from the column title at the same position as the page.
                    new TabLayoutMediator(binding.govColumnListView, binding.govPager, new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(TabLayout.Tab tab, int position) {
                            tab.setText(asColumnEntity.get(position).getTitle());
                        }
                    }).attach();

                    binding.govColumnListView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    //设置缓存页面数量
                    binding.govPager.setOffscreenPageLimit(asColumnEntity.size());
                    // With the offscreen limit set to the column count just above, all pages stay
                    // alive once created instead of being rebuilt on tab switches.
                    binding.govPager.getAdapter().notifyDataSetChanged();
                }
            }
        });

    }

    class ColumnFragmentAdapter extends FragmentStateAdapter {

        public ColumnFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            // Chooses by exact title match: a column titled PARAM_CITY gets the city fragment from
            // ARouter, and any other column gets the province fragment. The result is cast to
            // BaseDetailFragment.
            if (PARAM_CITY.equals(asColumnEntity.get(position).getTitle())) {
                return (BaseDetailFragment) ARouter.getInstance().build("/government/affairs/city/fgt").navigation();
            }else{
                return (BaseDetailFragment) ARouter.getInstance().build("/government/affairs/province/fgt").navigation();
            }
        }

        @Override
        public int getItemCount() {
            // The page count follows asColumnEntity, which is filled before this adapter is
            // attached.
            return asColumnEntity.size();
        }
    }
}
