/*
 * Shows a paged list of the user's open-class reading history. getReadHistory is called on the
 * view model with the current page index, and the readHistoryLiveData observer fills the adapter.
 * Page 0 replaces the list and later pages are appended, and the index advances after each
 * non-empty response. Pull-to-refresh resets to page 0, reaching the list end loads the next page,
 * and tapping an item opens its detail screen.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.databinding.ActivityOpenClassHistoryBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.entity.OpenClassHistoryResp;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.OpenVIPViewModel;

import java.util.ArrayList;

/**
 * <p>
 * Description   公开课阅读历史界面
 */
public class ActivityOpenClassHistory extends BaseActivity<ActivityOpenClassHistoryBinding, OpenVIPViewModel> {

    private NewsListItemAdapter mAdapter;
    /**
     * Zero-based count of pages received so far, sent with the next request; it rises only when a
     * response carries items.
     */
    private int page = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_open_class_history;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //强制设置透明状态栏模式
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setLightStatusBar(this , true);

        binding.ivBack.setOnClickListener(v -> finish());
        initList();
    }

    private void initList() {
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset must come before the request so the observer replaces the list instead
                // of appending to it.
                page = 0;
                loadMore();
            }
        });

        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new NewsListItemAdapter(new ArrayList<>());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts disabled and does not fire on its own when the first page does not fill
        // the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        binding.rvHistory.setAdapter(mAdapter);

        viewModel.readHistoryLiveData.observe(this, new Observer<OpenClassHistoryResp>() {
            @Override
            public void onChanged(OpenClassHistoryResp openClassHistoryResp) {
                // The refresh spinner stops on any response, including an empty one.
                if (binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                // A null or empty data list ends load-more without changing page; the response's
                // article is read without a null check.
                if (openClassHistoryResp.article.data != null && openClassHistoryResp.article.data.size() > 0) {
                    for(NewsModel newsModel : openClassHistoryResp.article.data){
                        // Each item is given item type 1 before display; the click handler below
                        // opens only items whose type is under 1000.
                        newsModel.setItemType(1);
                    }
                    if (page == 0) {
                        mAdapter.setList(openClassHistoryResp.article.data);
                    } else {
                        mAdapter.addData(openClassHistoryResp.article.data);
                    }
                    page++;
                    // When current_page equals last_page, for example 3 of 3, load-more ends;
                    // otherwise it is marked complete so the next page can be requested.
                    if (openClassHistoryResp.article.current_page == openClassHistoryResp.article.last_page) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewsModel model = (NewsModel) adapter.getData().get(position);
                // Taps on null items or items with type 1000 or higher do nothing.
                if (model != null && model.getItemType() < 1000){
                    DetailUtils.goNewsDetail(model);
                }
            }
        });

        // The first request goes out with page 0 once the observer is registered, so its response
        // is not missed.
        loadMore();
    }

    private void loadMore() {
        binding.getViewModel().getReadHistory(page);
    }
}
