/*
 * Builds the activity home screen with a back button, a transparent status bar, and scrollable
 * tabs over a ViewPager2. initData requests the activity columns. Each mEvent emission clears and
 * rebuilds the column list and its fragment list, then installs a new adapter and tab mediator.
 * Only the ids recommend_activity_column and my_activity_column get a routed fragment. Activity
 * results are passed on to every fragment built.
 */
package com.fenvinia.news.fragment;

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
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentActivityMainColumnBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页活动Fragment
 */
public class ActivityMainFragment extends BaseColumnFragment<FragmentActivityMainColumnBinding, NewsColumnViewModel> {

    /**
     * Every column from the latest emission, in order. Tab titles are read from it by pager
     * position.
     */
    private final List<NewsColumnModel> asColumnEntitiy = new ArrayList<>();
    /**
     * Fragments for the recognised columns, in column order. They are the pager's only source of
     * pages.
     */
    private final List<BaseColumnFragment> asBaseColumnFragmen = new ArrayList<>();

    /**
     * 获取布局 id
     *
     * @return 布局 id
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_activity_main_column;
    }

    /**
     * 绑定变量
     *
     * @return 变量 id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.statusBar, R.color.transparent);

        // Only starts the request; the columns arrive later through mEvent.
        binding.getViewModel().getActivityColumnList();

        binding.backBtn.setOnClickListener((view) -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    /**
     * 注册 UI 事件
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();

        /*
         * 监听LiveData的数据变化
         */
        binding.getViewModel().mEvent.observe(this, new Observer<List<NewsColumnModel>>() {
            @Override
            public void onChanged(@Nullable List<NewsColumnModel> newsColumnEntities) {
                // Both lists are cleared together so a repeated emission replaces the tabs instead
                // of duplicating them.
                if (!asColumnEntitiy.isEmpty()) {
                    asColumnEntitiy.clear();
                    asBaseColumnFragmen.clear();
                }
                asColumnEntitiy.addAll(newsColumnEntities);

                for(NewsColumnModel newsColumnModel : asColumnEntitiy) {
                    // Ids match without regard to case, and any other id gets no page. Titles line
                    // up with pages only while every column maps to a fragment.
                    if ("recommend_activity_column".equalsIgnoreCase(newsColumnModel.getId())) {
                        BaseColumnFragment columnFragment = (BaseColumnFragment) ARouter.getInstance().build("/activity_more/list/fgt").navigation();

                        asBaseColumnFragmen.add(columnFragment);
                    } else if("my_activity_column".equalsIgnoreCase(newsColumnModel.getId())) {
                        BaseColumnFragment columnFragment = (BaseColumnFragment) ARouter.getInstance().build("/activity_my/list/fgt").navigation();

                        asBaseColumnFragmen.add(columnFragment);
                    }
                }

                // A new adapter, bound to the child fragment manager and the view lifecycle, is
                // created on every emission.
                ColumnFragmentAdapter adapter = new ColumnFragmentAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
                binding.newsPager.setAdapter(adapter);
                binding.newsColumnListView.setTabMode(TabLayout.MODE_SCROLLABLE);
                new TabLayoutMediator(binding.newsColumnListView, binding.newsPager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // The title comes from the column at the same position as the page.
                        tab.setText(asColumnEntitiy.get(position).getTitle());
                    }
                }).attach();

                // 使用 ViewPager2 默认的缓存策略
                binding.newsPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
                binding.newsPager.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to every column fragment.
        for(BaseColumnFragment baseColumnFragment : asBaseColumnFragmen) {
            baseColumnFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Serves the already-built fragments from asBaseColumnFragmen by position instead of creating
     * new ones. Its item count follows that list's size.
     */
    class ColumnFragmentAdapter extends FragmentStateAdapter {
        public ColumnFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            return asBaseColumnFragmen.get(position);
        }

        @Override
        public int getItemCount() {
            return asBaseColumnFragmen.size();
        }
    }
}
