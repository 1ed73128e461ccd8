/*
 * Shows three tabbed pages that all come from the same ARouter fragment route and differ only in
 * the status extra they carry ("0", "1", "2"). The pages are hosted in a ViewPager2, and a
 * TabLayoutMediator names the tabs from the title array. initData must add the fragments before
 * setting the adapter, because the adapter reports the list size as its item count. Activity
 * results received here are forwarded to each page.
 */
package com.fenvinia.news.epai;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentMyCollectListBinding;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivityFragment extends BaseColumnFragment<FragmentMyCollectListBinding, NewsListViewModel> implements View.OnClickListener {

    /**
     * Tab labels by position; index i labels the page built with status "i".
     */
    private final String[] title = {"待审核", "通过", "未通过"};

    /**
     * Page fragments in tab order, shared by the adapter and onActivityResult.
     */
    private final List<Fragment> asBaseColumnFragmen = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_collect_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Each route call yields its own fragment, and the status string travels as an extra on
        // that route, so the three pages query one list under different statuses.
        asBaseColumnFragmen.add((Fragment) ARouter.getInstance().build("/myActivityList/setting/fgt").withString("status", "0").navigation());
        asBaseColumnFragmen.add((Fragment) ARouter.getInstance().build("/myActivityList/setting/fgt").withString("status", "1").navigation());
        asBaseColumnFragmen.add((Fragment) ARouter.getInstance().build("/myActivityList/setting/fgt").withString("status", "2").navigation());

        ColumnFragmentAdapter columnFragmentAdapter = new ColumnFragmentAdapter(getChildFragmentManager(), getLifecycle());
        binding.newsPager.setAdapter(columnFragmentAdapter);

        // A limit of 3 equals the page count, so all three status pages stay created after they
        // are first laid out.
        binding.newsPager.setOffscreenPageLimit(asBaseColumnFragmen.size());
        binding.newsPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // The mediator sizes the tabs from the adapter's item count, so title must hold at least
        // three entries or title[position] throws.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.newsColumnListView, binding.newsPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(title[position]);
            }
        });
        // attach() has to follow setAdapter, because the mediator reads the pager's adapter when
        // it attaches.
        tabLayoutMediator.attach();
    }

    @Override
    public void onClick(View v) {
        // Finishes the host activity when the clicked view's id is img_back; any other id is
        // ignored.
        if (v.getId() == R.id.img_back) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page receives every result, so each one sees results no matter which page started
        // the request.
        for (Fragment fragment : asBaseColumnFragmen) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    class ColumnFragmentAdapter extends FragmentStateAdapter {

        public ColumnFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance at that index rather than creating a new fragment.
            return asBaseColumnFragmen.get(position);
        }

        @Override
        public int getItemCount() {
            return asBaseColumnFragmen.size();
        }
    }

}
