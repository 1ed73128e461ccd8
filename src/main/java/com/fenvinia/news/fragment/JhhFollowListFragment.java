/*
 * Shows a vertical, pull-to-refresh list of followed accounts. initAdapter must run before the
 * first loadMore, because loadMore appends straight into mFollowAdapter. Each loadMore call
 * appends ten newly constructed JhhInfoModel objects and increments page. A refresh resets page to
 * 0 and calls loadMore again, and the adapter's own load-more trigger is switched off.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.JhhFollowAdapter;
import com.fenvinia.news.databinding.FragmentJhhFollowListBinding;
import com.fenvinia.news.model.JhhInfoModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

import java.util.ArrayList;
import java.util.List;

public class JhhFollowListFragment extends BaseFragment<FragmentJhhFollowListBinding, JhhAttentionViewModel> {
    private JhhFollowAdapter mFollowAdapter;
    /**
     * Counts loadMore calls since the last refresh. It is 1 after the initial load and 2 after one
     * more call.
     */
    private int page = 0;


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_jhh_follow_list;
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
                page = 0;
                loadMore();
                // loadMore runs synchronously, so the refresh spinner can be hidden right after it
                // returns.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        initAdapter();
        loadMore();
    }

    private void loadMore() {
        List<JhhInfoModel> models = new ArrayList<>();
        // Ten items are appended on each call, so the initial load shows ten rows.
        for (int i = 0; i < 10; i++) {
            models.add(new JhhInfoModel());
        }
        mFollowAdapter.addData(models);
        page++;
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.rvFollow.setLayoutManager(layoutManager);
        mFollowAdapter = new JhhFollowAdapter();
        mFollowAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Automatic load-more is off, including when the first page does not fill the screen. The
        // listener below is registered but is not triggered while this stays false.
        mFollowAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mFollowAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mFollowAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mFollowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
        binding.rvFollow.setAdapter(mFollowAdapter);
    }
}
