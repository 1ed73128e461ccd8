/*
 * Shows a paged list of leader entries in a pull-to-refresh RecyclerView, fetched from
 * LeaderListViewModel for the fixed region code "320000" with ten items per page. initData builds
 * the adapter over leaderItems, wires swipe-to-refresh and starts the first fetch. Results arrive
 * through provinceLeaderListEvent: page 0 replaces the list, and later pages append only entries
 * whose id is not yet present. A second observer on the subscribe state drives the refresh spinner
 * and settles the load-more footer once a request leaves the Loading state.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.GovProvinceListItemAdapter;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentTabGovernmentProvinceBinding;
import com.fenvinia.news.model.LeaderInfoModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.LeaderListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 省领导
 */
public class GovernmentAffairsProvinceFragment extends BaseDetailFragment<FragmentTabGovernmentProvinceBinding, LeaderListViewModel> {


    private GovProvinceListItemAdapter mItemAdapter;
    /**
     * Backing list handed to the adapter at construction; the observer clears, fills and appends
     * to it in place rather than assigning a new list.
     */
    private final List<LeaderInfoModel> leaderItems = new ArrayList<>();
    /**
     * Next page index to request; reset to 0 on refresh and incremented once per delivered result,
     * whether or not that result carried data.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tab_government_province;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Must run before initAdapter, which configures this adapter's load-more module and
        // attaches it to the list.
        mItemAdapter = new GovProvinceListItemAdapter(getActivity(), leaderItems);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLeaderList();
            }
        });
        initAdapter();
        this.refreshLeaderList();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.provinceLeaderList.setLayoutManager(layoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts switched off, and it is also kept from firing when the rows do not fill
        // the screen; the listener below stays wired for when it is enabled.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        binding.provinceLeaderList.setAdapter(mItemAdapter);
        mItemAdapter.notifyDataSetChanged();
    }

    private void loadMore() {
        // Requests whatever page holds, which the observer has already advanced past the last
        // delivered page.
        binding.getViewModel().getProvinceLeaderList("320000", page, 10);
    }

    private void refreshLeaderList() {
        // Reset before the request so page 0 is asked for, which the observer treats as a full
        // replacement of the list.
        page = 0;
        binding.getViewModel().getProvinceLeaderList("320000", page, 10);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.provinceLeaderListEvent.observe(this, new Observer<NewsPageModel<List<LeaderInfoModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<LeaderInfoModel>> newsPageModel) {
                // After a refresh page is 0; the first result moves it to 1, so the next loadMore
                // asks for page 1.
                page++;
                if (newsPageModel != null && newsPageModel.getData() != null) {
                    // Page 0 replaces the whole list, dropping rows from earlier loads.
                    if (newsPageModel.getCurrentPage() == 0) {
                        leaderItems.clear();
                        leaderItems.addAll(newsPageModel.getData());
                        mItemAdapter.notifyDataSetChanged();
                    } else {
                        // Later pages are filtered against ids already shown, so overlapping pages
                        // do not add duplicate rows.
                        List<LeaderInfoModel> mTempList = new ArrayList<>(newsPageModel.getData().size());
                        for (LeaderInfoModel item : newsPageModel.getData()) {
                            if (!isHaveEntity(item))
                                mTempList.add(item);
                        }
                        leaderItems.addAll(mTempList);
                    }
                    // When the current page equals the total page count, the footer shows the end
                    // state; otherwise it returns to idle for the next load.
                    if (newsPageModel.getCurrentPage() == newsPageModel.getTotalPage())
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    else
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    mItemAdapter.notifyDataSetChanged();
                } else {
                    // A null result or null data is handled as the end of the data.
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    mItemAdapter.notifyDataSetChanged();
                }
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum) {
                case Loading:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                default:
                    binding.swipeRefresh.setRefreshing(false);
                    // Runs after every request finishes, success or failure; a footer in any
                    // status other than Complete is set to Complete here.
                    if (mItemAdapter.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Complete)
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    break;
            }
        });
    }

    /**
     * Linear scan by id, so filtering one page costs page size times list size. A null id or an
     * empty list gives false, so such items are always kept.
     */
    private boolean isHaveEntity(LeaderInfoModel mModel) {
        if (mModel.getId() == null || leaderItems.isEmpty()) {
            return false;
        }
        for (LeaderInfoModel item : leaderItems) {
            if (mModel.getId().equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void eventMessage(@NonNull EventMessage<EventFactory.EventModel> message) {
        super.eventMessage(message);
        // Only article-click events redraw the rows; the list contents stay unchanged.
        if (message.getType() == EventMessage.EventType.ZK_ARTICLE_CLICK)
            mItemAdapter.notifyDataSetChanged();
    }
}
