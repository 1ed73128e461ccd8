/*
 * Shows two tabbed pages, each a fragment fetched by route through ARouter, inside a ViewPager2
 * linked to a TabLayout. initData fills the fragment list first, then sets the adapter that reads
 * from that list, then attaches the mediator that labels tabs from the title array by position.
 * The title array must therefore be at least as long as the list. Activity results that reach this
 * fragment are passed on to each page.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentMyCertBinding;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyCertFragment extends BaseColumnFragment<FragmentMyCertBinding, NewsListViewModel> implements View.OnClickListener {

    /**
     * Tab labels indexed by pager position; their order must match asBaseColumnFragmen.
     */
    private final String[] title = {"参与记录", "证书"};

    /**
     * Page fragments in tab order, filled in initData and read by both the adapter and
     * onActivityResult.
     */
    private final List<Fragment> asBaseColumnFragmen = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_cert;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.viewTopBar.topTitle.setText("我的证书");

        binding.viewTopBar.imgBack.setOnClickListener(view -> getActivity().finish());

        // navigation() on a fragment route returns a fragment instance, hence the cast; the first
        // route added becomes tab 0.
        asBaseColumnFragmen.add((Fragment) ARouter.getInstance().build("/myCollectActivityList/setting/fgt").navigation());
        asBaseColumnFragmen.add((Fragment) ARouter.getInstance().build("/certList/setting/fgt").navigation());
        ColumnFragmentAdapter columnFragmentAdapter = new ColumnFragmentAdapter(getChildFragmentManager(), getLifecycle());
        binding.newsPager.setAdapter(columnFragmentAdapter);
        // A limit equal to the page count (2) keeps both pages created once the pager has laid
        // them out.
        binding.newsPager.setOffscreenPageLimit(asBaseColumnFragmen.size());
        // Swiping is off, so pages change only when a tab is tapped and the mediator selects the
        // matching page.
        binding.newsPager.setUserInputEnabled(false);
        binding.newsColumnListView.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.newsColumnListView, binding.newsPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(title[position]);
            }
        });
        tabLayoutMediator.attach();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page receives every result, whichever page started the request.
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
            // Hands back the instance built in initData instead of creating one, so a position
            // maps straight onto the list index.
            return asBaseColumnFragmen.get(position);
        }

        @Override
        public int getItemCount() {
            return asBaseColumnFragmen.size();
        }
    }

}
