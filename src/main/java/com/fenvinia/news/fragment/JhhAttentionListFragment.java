/*
 * Builds a scrollable tab strip with one ViewPager2 page per column, using the column list the
 * view model publishes on mEvent. initData requests that list and wires the back and search
 * buttons. Each non-empty list replaces asColumnEntity, which the tab titles, the tab listener and
 * ColumnFragmentAdapter all read by position; a new adapter and TabLayoutMediator are then
 * attached. Each tab selection is reported to TRSCustom with its column, and each page fragment is
 * created through ARouter, with the route chosen by column id.
 */
package com.fenvinia.news.fragment;

import android.graphics.Color;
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
import com.fenvinia.news.adapter.NewsHotAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.base.BaseTabFragment;
import com.fenvinia.news.databinding.FragmentJhhAttentionListBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

import java.util.ArrayList;
import java.util.List;

public class JhhAttentionListFragment extends BaseTabFragment<FragmentJhhAttentionListBinding, JhhAttentionViewModel> {

    /**
     * Updated in place rather than reassigned, so the adapter and the tab callbacks always read
     * the latest columns at the same index.
     */
    private final List<NewsColumnModel> asColumnEntity = new ArrayList<>();
    private final List<NewsModel> asNewsModel = new ArrayList<>();
    private final NewsHotAdapter mNewsHotAdapter = new NewsHotAdapter(asNewsModel);

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_jhh_attention_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void loadHead() {
        // Gives the indicator and both tab text states a white colour.
        binding.newsColumnListView.setSelectedTabIndicator(getContext().getDrawable(R.drawable.layer_tab_indicator_white));
        binding.newsColumnListView.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.white));
        binding.newsColumnListView.setTabTextColors(getContext().getResources().getColor(R.color.white), getContext().getResources().getColor(R.color.white));
    }


    @Override
    public void initData() {
        super.initData();
        binding.getViewModel().getNewsCloumnList();

        // Sets both normal and selected tab text to black. Whichever of this line and loadHead
        // runs last decides the tab text colour.
        binding.newsColumnListView.setTabTextColors(Color.BLACK, Color.BLACK);
        binding.backBtn.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        binding.menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen by its ARouter path.
                ARouter.getInstance()
                        .build("/news/search/act")
                        .navigation();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, list -> {
            // A null or empty list is ignored, which leaves the current tabs and pages in place.
            if (list != null && !list.isEmpty()) {
                asColumnEntity.clear();
                asColumnEntity.addAll(list);
                // A fresh adapter is built for each new list. It uses the child fragment manager
                // and this fragment's lifecycle, so the page fragments are owned by this fragment.
                ColumnFragmentAdapter fragmentAdapter = new ColumnFragmentAdapter(
                        getChildFragmentManager(),
                        getLifecycle());
                binding.newsPager.setAdapter(fragmentAdapter);

                binding.newsColumnListView.setTabMode(TabLayout.MODE_SCROLLABLE);
                // Tab titles are read from asColumnEntity by page position, so the list must be
                // filled before attach runs.
                new TabLayoutMediator(binding.newsColumnListView, binding.newsPager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(asColumnEntity.get(position).getTitle());
                    }
                }).attach();

                binding.newsColumnListView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The tab position indexes asColumnEntity, the same mapping the pages use,
                        // so the event reports the column whose page is shown.
                        NewsColumnModel selectedColumnEntity = asColumnEntity.get(tab.getPosition());
                        TRSCustom.TRSOnEvent(selectedColumnEntity, "点击栏目");
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                binding.newsPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
                binding.newsPager.getAdapter().notifyDataSetChanged();

            }
        });
    }

    private void showHotNewsStyle(boolean show) {

    }

    class ColumnFragmentAdapter extends FragmentStateAdapter {

        public ColumnFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            NewsColumnModel columnEntity = asColumnEntity.get(position);
            // Column id "1" opens the recommend list and "2" opens the mine list. Any other id,
            // including null (which equals() handles), opens the news list. Each page receives its
            // column as the serializable "param" extra.
            if ("1".equals(columnEntity.getId())) {
                return (BaseColumnFragment) ARouter.getInstance().build("/jhh/list/recommend")
                        .withSerializable("param", columnEntity)
                        .navigation();
            } else if ("2".equals(columnEntity.getId())) {
                return (BaseColumnFragment) ARouter.getInstance().build("/jhh/list/mine")
                        .withSerializable("param", columnEntity)
                        .navigation();
            } else {
                return (BaseColumnFragment) ARouter.getInstance().build("/jhh/list/news")
                        .withSerializable("param", columnEntity)
                        .navigation();
            }
        }

        @Override
        public int getItemCount() {
            // The page count follows asColumnEntity, so it always matches the number of tabs the
            // mediator creates.
            return asColumnEntity.size();
        }
    }
}
