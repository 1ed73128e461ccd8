/*
 * Shows news recommended for the current detail item in a single-batch list. initData requests
 * recommendations by the detail item's id and then builds the adapter over mList. The
 * mAudioRecommendEvent observer appends each delivered list and toggles the no-data view.
 * Load-more ends on every trigger, so no further batch is fetched, and a tap opens the detail
 * screen only for item types below 1000.
 */
package com.fenvinia.news.fragment.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentAudioRecommendListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐相关文章
 */
public class AudioRecommendListFragment
        extends BaseDetailFragment<FragmentAudioRecommendListBinding, CompoDetailViewModel> {
    NewsListItemAdapter mAdapter;
    private final List<NewsModel> mList = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_audio_recommend_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.viewNoData.tvNoData.setText("暂无数据");
        // Sent before initAdapter creates mAdapter; the observer calls mAdapter, so the result has
        // to arrive after initAdapter runs.
        binding.getViewModel().getNewsRecommendDetail(detailModel.getId());
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new NewsListItemAdapter(mList);
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.rvList.setLayoutManager(manager);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        // Marks loading finished with no more data on every trigger, so scrolling to the end never
        // fetches another batch.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsModel model = (NewsModel) adapter.getData().get(position);
            // Null rows and item types of 1000 or above are ignored on tap; for example type 999
            // opens the detail screen and type 1000 does nothing.
            if (model != null && model.getItemType() < 1000) {
                DetailUtils.goNewsDetail(model);
            }
        });
        binding.rvList.setAdapter(mAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 监听数据事件
        viewModel.mAudioRecommendEvent.observe(this, new Observer<List<NewsModel>>() {
            @Override
            public void onChanged(List<NewsModel> newsDetailModels) {
                LogUtils.d("接收数据相关新闻");
                // An empty delivery shows the no-data view but leaves rows from earlier deliveries
                // in mList.
                if (newsDetailModels.size() > 0) {
                    binding.viewNoData.rlView.setVisibility(View.GONE);
                    // mList is the list given to the adapter in initAdapter and is appended to, so
                    // a second delivery adds its rows after the first rather than replacing them.
                    mList.addAll(newsDetailModels);
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    mAdapter.notifyDataSetChanged();
                } else {
                    binding.viewNoData.rlView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
