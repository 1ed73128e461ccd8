/*
 * Shows a single vertical list of ended activities under a top bar titled from the inherited
 * column model. Results arrive through endActivityLiveData and use the same page scheme: page 0
 * replaces the list, later pages append, and only a non-empty result advances the page.
 * Pull-to-refresh and the first load both reset the page to 0. Load-more is switched off in the
 * setup. When a row holding the playing video player scrolls off screen, playback is released
 * unless it is fullscreen.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.network.entity.ActivityModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.ActivityNowAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentActivityListMoreLayoutBinding;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.List;

public class ActivityListMoreFragment extends BaseColumnFragment<FragmentActivityListMoreLayoutBinding, NewsListViewModel> {
    /**
     * The single adapter behind the list, used for both replacing and appending pages.
     */
    private ActivityNowAdapter mItemAdapter = new ActivityNowAdapter();

    /**
     * The next page to request. refreshNewsList resets it to 0, and the observer advances it after
     * each non-empty result.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_activity_list_more_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        refreshNewsList();
        binding.viewTopBar.imgBack.setOnClickListener(view -> getActivity().finish());
        // The title is set only when a column model with a non-empty title was supplied; otherwise
        // the layout's default text stays.
        if (mNewsColumnModel != null && !TextUtils.isEmpty(mNewsColumnModel.getTitle())) {
            binding.viewTopBar.topTitle.setText(mNewsColumnModel.getTitle());
        }
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        // The layout manager is built with the application context rather than the fragment's.
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(manager);

        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // With both load-more switches off, the list shows only the pages fetched by refresh
        // unless these are turned back on.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // loadMore keeps the current page, so it fetches the page after the last non-empty
                // one.
                loadMore();
            }
        });

        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ActivityModel model = mItemAdapter.getItem(position);
                DetailUtils.goActivityDetail(model.getActivityId(), model.getUrl(), model.getTitle());
            }
        });

        binding.newsList.setAdapter(mItemAdapter);

        binding.newsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

                // Rows without a video player return null and are ignored.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);


                // The detached row counts as the playing one only when its data source contains
                // the URL the global current player is playing.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A player in fullscreen keeps playing after its row detaches. Otherwise all
                    // videos are released.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.endActivityLiveData.observe(this, new Observer<List<ActivityModel>>() {
            @Override
            public void onChanged(@Nullable List<ActivityModel> newsEntities) {
                binding.swipeRefresh.setRefreshing(false);
                // Page 0 replaces the list and later pages append. For example, a 10-item result
                // at page 0 moves page to 1, while an empty result calls loadMoreEnd.
                if (page == 0) {
                    mItemAdapter.setList(newsEntities);
                } else {
                    mItemAdapter.addData(newsEntities);
                }
                if (newsEntities != null && newsEntities.size() > 0) {
                    page++;
                    mItemAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, new Observer<StateLiveData.StateEnum>() {

            @Override
            public void onChanged(@Nullable StateLiveData.StateEnum networkState) {
                // Loading shows the refresh spinner and any other state hides it.
                switch (networkState) {
                    case Loading:
                        binding.swipeRefresh.setRefreshing(true);
                        break;
                    default:
                        binding.swipeRefresh.setRefreshing(false);
                        break;
                }
            }
        });
    }

    private void loadMore() {
        binding.getViewModel().getActivityListMoreByParams(page);
    }

    private void refreshNewsList() {
        page = 0;
        // The reset comes before the request so the result is treated as page 0 and replaces the
        // list.
        binding.getViewModel().getActivityListMoreByParams(page);
    }
}
