/*
 * Shows a paged history of VIP purchases, loaded one page at a time through
 * OpenVIPViewModel.getBuyHistory. initData sets up the status bar and the back button, then hands
 * off to initList. initList wires pull-to-refresh, the adapter with its load-more footer and the
 * observer of buyHistoryLiveData, and only then requests the first page. Requests and results are
 * decoupled: loadMore only asks for a page, and the observer appends whatever arrives and advances
 * the shared page counter.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.OpenVipHistoryAdapter;
import com.fenvinia.news.databinding.ActivityVipHistoryBinding;
import com.fenvinia.news.network.entity.OpenVipHistoryBean;
import com.fenvinia.news.network.entity.VipListResp;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.OpenVIPViewModel;

import java.util.ArrayList;

public class ActivityVipHistory extends BaseActivity<ActivityVipHistoryBinding, OpenVIPViewModel> {

    /**
     * Page index sent with each request. It starts at 0, rises by one for each non-empty response
     * and goes back to 0 on refresh, so after two pages have arrived the next request sends 2.
     */
    private int page = 0;
    private OpenVipHistoryAdapter mAdapter;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip_history;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setLightStatusBar(this, true);

        binding.ivBack.setOnClickListener(v -> {
            finish();
        });

        initList();
    }

    private void initList() {

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The counter is reset and the list emptied before reloading, so the first page
                // replaces the old rows instead of being appended after them.
                page = 0;
                mAdapter.setList(new ArrayList<>());
                loadMore();
            }
        });
        binding.rvVip.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OpenVipHistoryAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts switched off and stays off for lists shorter than the screen; the
        // listener below fires only once the module allows it.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        binding.rvVip.setAdapter(mAdapter);

        // Each response first stops the refresh spinner, then appends its rows and moves the
        // counter on. If current_page equals last_page (for example 3 and 3), the footer switches
        // to its end state; otherwise it is marked complete so another page can be requested. An
        // empty or null data list also ends the footer, and in that case page is not advanced.
        viewModel.buyHistoryLiveData.observe(this, new Observer<VipListResp<OpenVipHistoryBean>> () {
            @Override
            public void onChanged(VipListResp<OpenVipHistoryBean> buyHistoryBeanVipListResp) {
                if (binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                if (buyHistoryBeanVipListResp.data != null && buyHistoryBeanVipListResp.data.size() > 0) {
                    mAdapter.addData(buyHistoryBeanVipListResp.data);
                    page++;
                    if (buyHistoryBeanVipListResp.current_page == buyHistoryBeanVipListResp.last_page) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        // The first request is made after the observer is registered, so its result is not missed.
        loadMore();
    }

    /**
     * Requests the page held in page; the result arrives later through buyHistoryLiveData, not as
     * a return value.
     */
    private void loadMore() {
        binding.getViewModel().getBuyHistory(page);
    }
}
