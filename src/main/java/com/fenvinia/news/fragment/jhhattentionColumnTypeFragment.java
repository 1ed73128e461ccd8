/*
 * Lists the entries the signed-in user follows, one page at a time, with swipe-to-refresh.
 * refreshNewsList resets page to 0 and either opens the login screen or requests that page. The
 * jhhListLiveData observer clears the rows when page is 0, advances page and appends the response,
 * so after each response page holds the next page to ask for. The view model's load state drives
 * the refresh spinner, and onResume starts each load because initData only wires up the views.
 * Tapping a row opens its detail screen with a column model built from that row.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseListResp;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.JhhColumnListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentJhhAttentionColumnTypeBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

import java.util.ArrayList;
import java.util.List;

public class jhhattentionColumnTypeFragment extends BaseColumnFragment<FragmentJhhAttentionColumnTypeBinding, JhhAttentionViewModel> {
    private final List<JhhInfo> asItems = new ArrayList<>();
    private JhhColumnListItemAdapter mItemAdapter;
    /**
     * Zero-based index of the next page to request; reset to 0 by refreshNewsList and advanced by
     * one on each list response.
     */
    private int page = 0;
    /**
     * Set once the login screen has been opened from this fragment, so a later resume without a
     * signed-in user does not open it again.
     */
    private boolean loginPrompted = false;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_jhh_attention_column_type;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });
        initAdapter();
    }

    /**
     * Signed out, this opens login and sets loginPrompted, which no code here sets back to false,
     * so later signed-out resumes skip reloading.
     */
    public void refreshNewsList() {
        page = 0;
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
            //未登录，去登录
            loginPrompted = true;
            ARouter.getInstance().build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.LOGIN)
                    .navigation();
        } else {
            //已登录，查询我关注的列表
            binding.getViewModel().getMineJhhPage(page);
        }
    }

    /**
     * Requests whatever page the observer last advanced to; after the first response page is 1, so
     * this asks for the second page.
     */
    private void loadMore() {
        binding.getViewModel().getMineJhhPage(page);
    }

    private void initAdapter() {
        mItemAdapter = new JhhColumnListItemAdapter(asItems, getContext());
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(manager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more is switched off here, so reaching the end of the list does not call loadMore
        // while it stays off.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                jhhattentionColumnTypeFragment.this.loadMore();
            }
        });
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                JhhInfo itemModel = (JhhInfo) adapter.getData().get(position);
                // Copies the row's uuid, follow state, logo and entry name into a NewsColumnModel,
                // which is passed to the detail screen under the model key.
                NewsColumnModel columnModel = new NewsColumnModel();
                columnModel.setId(itemModel.getUuid());
                columnModel.setSubscribed(itemModel.getFocus());
                columnModel.setImageUrl(itemModel.getLogo());
                columnModel.setTitle(itemModel.getEntryname());
                ARouter.getInstance().build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.JHH_INFO)
                        .withSerializable("model", columnModel)
                        .navigation();
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.jhhListLiveData.observe(this, new Observer<BaseListResp<JhhInfo>>() {
            @Override
            public void onChanged(BaseListResp<JhhInfo> resp) {
                // Clearing on the response instead of on refresh keeps the old rows on screen
                // until the new first page arrives.
                if (page == 0) {
                    asItems.clear();
                }
                // Advances even when the page is empty, so page counts the responses received
                // since the last refresh.
                page++;
                // A null or empty page marks the list ended; a page with rows marks loading
                // complete so more can be requested.
                if (resp.getContent() != null && resp.getContent().size() > 0) {
                    mItemAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
                if (resp.getContent() != null) {
                    asItems.addAll(resp.getContent());
                }
                mItemAdapter.notifyDataSetChanged();
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, new Observer<StateLiveData.StateEnum>() {
            @Override
            public void onChanged(StateLiveData.StateEnum stateEnum) {
                // Loading shows the spinner and every other state hides it.
                switch (stateEnum) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after initData. Returning from the
        // login screen therefore retries the load, but backing out of it without signing in does
        // not reopen it.
        if (loginPrompted && ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
            return;
        }
        // When a user is signed in, or login was never opened from here, this reloads from page 0,
        // replacing the list once the response arrives.
        refreshNewsList();
    }
}
