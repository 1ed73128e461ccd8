/*
 * Lists activities on two levels: current activities in a vertical list inside a header, and ended
 * activities in a two-column grid below it, with paging. Both lists are filled from
 * NewsListViewModel LiveData. The page field is shared between requests and the ended-activity
 * observer. Page 0 replaces the grid and later pages append to it. The observer advances the page
 * only when a non-empty page arrives. Pull-to-refresh resets the page to 0, while load-more reuses
 * the page the observer already advanced to.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.network.entity.ActivityModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.ActivityEndAdapter;
import com.fenvinia.news.adapter.ActivityNowAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentNewsListBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.GridSpacingItemDecoration;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.List;

public class ActivityListFragment extends BaseColumnFragment<FragmentNewsListBinding, NewsListViewModel> {
    /**
     * Feeds the header's vertical list of current activities.
     */
    private ActivityNowAdapter nowAdapter = new ActivityNowAdapter();
    /**
     * Feeds the main grid; it also carries the header view, so the header scrolls with the grid.
     */
    private ActivityEndAdapter endAdapter = new ActivityEndAdapter();

    /**
     * The next page number to request. Only the refresh listener resets it, and only the
     * ended-activity observer advances it.
     */
    int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_news_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        refreshNewsList();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next result replace the grid rather than be appended to
                // it.
                page = 0;
                refreshNewsList();
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        // The header is inflated without a parent because endAdapter attaches it as the grid's
        // header item.
        View headerView = View.inflate(getContext(), R.layout.header_activity_list, null);

        endAdapter.addHeaderView(headerView);

        RecyclerView recyclerView = headerView.findViewById(R.id.rv_now);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(nowAdapter);

        nowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ActivityModel model = nowAdapter.getItem(position);
                DetailUtils.goActivityDetail(model.getActivityId(), model.getUrl(), model.getTitle());
                viewModel.activityClick(model.getActivityId());
            }
        });
        // The "more" text and the more icon both open the same activity-more screen, with a column
        // titled "活动回顾".
        headerView.findViewById(R.id.service_more_tv).setOnClickListener(view -> {
            NewsColumnModel model = new NewsColumnModel();
            model.setTitle("活动回顾");
            ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.ACTIVITY_MORE).withSerializable("model", model).navigation();
        });

        headerView.findViewById(R.id.more_iv).setOnClickListener(view -> {
            NewsColumnModel model = new NewsColumnModel();
            model.setTitle("活动回顾");
            ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.ACTIVITY_MORE).withSerializable("model", model).navigation();
        });

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

        binding.newsList.setLayoutManager(manager);

        // 给上下设置间隔
        binding.newsList.addItemDecoration(new GridSpacingItemDecoration(2, 15, 15, requireContext()));

        endAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        endAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Load-more may fire even when the first page does not fill the screen, so a short first
        // page can still trigger the next request.
        endAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);

        endAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshNewsList();
            }
        });

        endAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ActivityModel model = endAdapter.getItem(position);
                DetailUtils.goActivityDetail(model.getActivityId(), model.getUrl(), model.getTitle());
                viewModel.activityClick(model.getActivityId());
            }
        });
        binding.newsList.setAdapter(endAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The current-activities list is replaced in full on each emission; it has no paging.
        viewModel.nowActivityLiveData.observe(this, new Observer<List<ActivityModel>>() {
            @Override
            public void onChanged(List<ActivityModel> models) {
                binding.swipeRefresh.setRefreshing(false);
                nowAdapter.setList(models);
            }
        });
        viewModel.endActivityLiveData.observe(this, new Observer<List<ActivityModel>>() {
            @Override
            public void onChanged(@Nullable List<ActivityModel> newsEntities) {
                binding.swipeRefresh.setRefreshing(false);
                // Example: at page 0 a 10-item result replaces the grid and sets page to 1. The
                // next load-more requests page 1 and appends it. An empty or null result calls
                // loadMoreEnd and leaves the page unchanged.
                if (page == 0) {
                    endAdapter.setList(newsEntities);
                } else {
                    endAdapter.addData(newsEntities);
                }
                if (newsEntities != null && newsEntities.size() > 0) {
                    page++;
                    endAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    endAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, new Observer<StateLiveData.StateEnum>() {

            @Override
            public void onChanged(@Nullable StateLiveData.StateEnum networkState) {
                // The spinner follows the shared network state: Loading shows it and every other
                // state hides it.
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


    private void refreshNewsList() {
        // Requests whatever page is current. The ended-activity observer is what advances it after
        // a non-empty result.
        binding.getViewModel().getActivityListByColumnAndPageNumber(page);
    }
}
