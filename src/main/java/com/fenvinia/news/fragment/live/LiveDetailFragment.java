/*
 * Loads in two requests. The first fetches the article detail, unless BaseDetailFragment already
 * holds it, and the second fetches the tab list. mEvent stores the detail and then asks for the
 * tabs. mLiveEvent builds one routed fragment per tab, hands each the entry and the detail, and
 * binds them to the pager and the tab strip.
 */
package com.fenvinia.news.fragment.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentLiveDetailLayoutBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.utils.CommonViewpager2Adapter;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * The live page ("/live/detail/fgt", opened by ActivityNewsDetails for a live article): loads the
 * article, then shows its two tabs (CompoDetailViewModel.getNewsLiveData: "直播", "评论") in the
 * pager: the live room ("/live/detail/room/fgt") and the comments ("/comment/list/fgt").
 */
public class LiveDetailFragment extends BaseDetailFragment<FragmentLiveDetailLayoutBinding, CompoDetailViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_live_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.mEvent.observe(this, detail -> {
            // The detail is saved before the tabs are requested, because showTabs passes it to
            // every tab page.
            detailModel = detail;
            viewModel.getNewsLiveData();
        });
        viewModel.mLiveEvent.observe(this, this::showTabs);
        // With a detail already held, the detail request is skipped. With neither a detail nor an
        // entry, nothing is loaded.
        if (detailModel != null) {
            viewModel.getNewsLiveData();
        } else if (newEntity != null) {
            viewModel.getNewsDetail(newEntity);
        }
    }

    private void showTabs(List<NewsColumnModel> tabs) {
        String[] paths = {"/live/detail/room/fgt", "/comment/list/fgt"};
        List<Fragment> fragments = new ArrayList<>();
        // Pages pair with tabs by position and stop at the shorter list. Three tabs give only two
        // pages, and one tab gives only the live room.
        for (int i = 0; i < tabs.size() && i < paths.length; i++) {
            fragments.add((Fragment) ARouter.getInstance().build(paths[i])
                    .withSerializable(PARAM_KEY, newEntity)
                    .withSerializable(PARAM_KEY_DETAIL, detailModel)
                    .navigation());
        }
        // Each tab takes its title from the tab model at the same position, so a title always
        // matches its page.
        binding.newsPager.setAdapter(new CommonViewpager2Adapter(getChildFragmentManager(), getLifecycle(), fragments));
        new TabLayoutMediator(binding.tabLayout, binding.newsPager,
                (tab, position) -> tab.setText(tabs.get(position).getTitle())).attach();
    }
}
