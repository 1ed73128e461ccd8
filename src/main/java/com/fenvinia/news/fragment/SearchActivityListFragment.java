/*
 * Shows activity search results in a list that can be pulled to refresh, and pages through them
 * with the view model. search() stores the keyword, resets the page to 0, shows the list and asks
 * for the first page. Pull-to-refresh and the adapter's load-more callback both go through
 * loadMore(), which sends the current page and the stored keyword. Results arrive on
 * nowActivityLiveData, and only a non-empty result moves the page counter forward.
 * initSearchWindow() hides the list until a search runs.
 */
package com.fenvinia.news.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.network.entity.ActivityModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.ActivityNowAdapter;
import com.fenvinia.news.base.BaseSearchFragment;
import com.fenvinia.news.databinding.FragmentNewsListBinding;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

public class SearchActivityListFragment extends BaseSearchFragment<FragmentNewsListBinding, NewsListViewModel> {
    private ActivityNowAdapter mItemAdapter = new ActivityNowAdapter();
    /**
     * Zero-based page index sent with each request. A new search or a refresh resets it to 0, and
     * only a non-empty response increments it, so an empty result leaves the next request on the
     * same page.
     */
    private int page = 0;
    /**
     * Last keyword given to search(). Refresh and load more reuse it, so before the first search
     * they send null.
     */
    private String keyword;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_news_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initAdapter();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page first makes the observer treat the response as page 0, so the
                // response replaces the list instead of leaving old rows.
                page = 0;
                loadMore();
            }
        });
    }

    /**
     * NewsList Adapter
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(linearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load more is switched off here, and so is loading when the first page does not fill the
        // screen, so a short first page does not call onLoadMore.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's own data list. The tapped model's id, url and
                // title open its detail page.
                ActivityModel activityModel = mItemAdapter.getData().get(position);
                DetailUtils.goActivityDetail(activityModel.getActivityId(), activityModel.getUrl(), activityModel.getTitle());
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
        binding.newsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a row leaves the window, its player is matched by url against the current
                // global Jzvd player. All videos are released only for a match that is not full
                // screen, so scrolling a playing row away stops it while full-screen playback goes
                // on.
                Jzvd videoPlayer = view.findViewById(R.id.videoplayer);
                if (videoPlayer != null) {
                    if (null != Jzvd.CURRENT_JZVD && null != videoPlayer.jzDataSource &&
                            videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        binding.newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // Returns true only when the visible rect is at least as tall as the view, meaning the
            // whole view is on screen. A view with no visible part returns false.
            private boolean isShowAll(@NonNull View view) {
                Rect r = new Rect();
                if (view.getGlobalVisibleRect(r)) {
                    if ((r.bottom - r.top) >= view.getHeight()) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emission first stops the spinner. The adapter's list is replaced only while page is
        // 0, so a first page, even an empty or null one, drops earlier results. A non-empty list
        // then increments page and completes loading, and an empty or null list ends load more.
        viewModel.nowActivityLiveData.observe(this, newsList -> {
            binding.swipeRefresh.setRefreshing(false);
            if (page == 0) {
                mItemAdapter.setList(newsList);
            }
            if (newsList != null && newsList.size() > 0) {
                page++;
                mItemAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
        // The spinner follows the request state: it shows while Loading and hides for any other
        // state.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum) {
                case Loading:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                default:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
            }
        });
    }

    private void loadMore() {
        binding.getViewModel().searchActivity(page, keyword);
    }

    @Override
    public void search(String keyword) {
        // Starting again at page 0 makes the observer replace the previous keyword's rows.
        page = 0;
        this.keyword = keyword;
        showSearchResultLayout(true);
        binding.getViewModel().searchActivity(page, keyword);
    }

    private void showSearchResultLayout(boolean show) {
        if (show) {
            binding.newsList.setVisibility(View.VISIBLE);
        } else {
            binding.newsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void initSearchWindow() {
        showSearchResultLayout(false);
    }
}
