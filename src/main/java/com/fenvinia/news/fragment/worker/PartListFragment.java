/*
 * Shows a paged, pull-to-refresh list of news items for one column, fetched through the view
 * model's getPartList and delivered by mPartEvent. It reuses the original-list layout binding.
 * refreshList and loadMore send the page counter and advance it. A page-0 response replaces the
 * list, and later pages are appended; separate state events stop the refresh animation.
 */
package com.fenvinia.news.fragment.worker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentOriginalListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class PartListFragment extends BaseColumnFragment<FragmentOriginalListBinding, NewsListViewModel> {

    NewsListItemAdapter mAdapter;

    NewsPageModel<List<NewsModel>> pageModel;

    List<NewsModel> mList = new ArrayList<>();

    /**
     * Next page number to request; refreshList resets it to 0, and each request sends the current
     * value and then adds one.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_original_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        binding.viewNoData.tvNoData.setText("暂无数据");
        // The refresh animation starts without firing the refresh listener, and refreshList()
        // makes the first request directly.
        binding.swipeRefresh.autoRefreshAnimationOnly();
        refreshList();
        binding.swipeRefresh.setOnRefreshListener(refreshLayout -> refreshList());
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new NewsListItemAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.rvList.setLayoutManager(layoutManager);

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());// 更换加载动画
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);// 设置是否启用加载动画
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);//如果没数据是否显示加载动画
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Loading stops once the last response's current page equals its total page count, for
            // example currentPage 2 with totalPage 2.
            if (pageModel.getCurrentPage() == pageModel.getTotalPage()) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                loadMore();
            }
        });
        binding.rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    DetailUtils.getDetailActivityIntent(getActivity(), mList.get(position));
                    // Redraws the tapped row after the detail screen is opened.
                    mAdapter.notifyItemChanged(position);//刷新
                }
        );
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mPartEvent.observe(this, (data) -> {
            pageModel = data;
            if (pageModel != null && pageModel.getData() != null) {
                // A page-0 response is a fresh load: it sets the empty view from whether that page
                // has items and clears the old rows before the new ones are added.
                if (pageModel.getCurrentPage() == 0) {
                    if (pageModel.getData().size() > 0) {
                        binding.viewNoData.rlView.setVisibility(View.GONE);
                    } else {
                        binding.viewNoData.rlView.setVisibility(View.VISIBLE);
                    }
                    mList.clear();
                }
                mList.addAll(pageModel.getData());
            }
            // Runs even when the response or its data is null, so the load-more footer is always
            // released.
            mAdapter.getLoadMoreModule().loadMoreComplete();
            mAdapter.notifyDataSetChanged();
        });

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, (state) -> {
            // Error, Success and NoNet all end the pull-to-refresh animation, so a failed request
            // does not leave the spinner running.
            switch (state) {
                case Error:
                case Success:
                case NoNet:
                    binding.swipeRefresh.finishRefresh();
                    break;
                default:
                    break;
            }
        });
    }

    private void refreshList() {
        page = 0;
        // Sends page 0 and leaves page at 1, so the first loadMore asks for page 1, the next for
        // page 2, and so on.
        binding.getViewModel().getPartList(mNewsColumnModel.getId(), page++);
    }

    private void loadMore() {
        binding.getViewModel().getPartList(mNewsColumnModel.getId(), page++);
    }

}
