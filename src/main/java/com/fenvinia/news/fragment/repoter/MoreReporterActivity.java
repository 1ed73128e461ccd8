/*
 * Lists reporters page by page through SettingLoginViewModel. initData sets the title and back
 * button, wires load-more to request the current page and asks for page 0. The
 * moreReporterLiveData observer appends each non-empty page and advances the counter, or else ends
 * load-more. There is no refresh, so page only grows, and back finishes the hosting activity
 * instead of popping this fragment.
 */
package com.fenvinia.news.fragment.repoter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.SearchReporterAdapter;
import com.fenvinia.news.databinding.ActivityMoreReporterBinding;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;

/**
 * The more-reporters page that a reporter's page opens in the container (MORE_REPORTER, route /reporter/chat/all; a
 * fragment despite its name): all reporters, page by page; a tap opens the reporter's page.
 */
public class MoreReporterActivity extends BaseFragment<ActivityMoreReporterBinding, SettingLoginViewModel> {

    private final SearchReporterAdapter mAdapter = new SearchReporterAdapter(new ArrayList<>());
    /**
     * The next page to request. Only a non-empty response increments it, so load-more after the
     * first page asks for 1.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_more_reporter;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.topTitle.setText("更多记者");
        binding.imgBack.setOnClickListener(v -> requireActivity().finish());
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> viewModel.getMoreReporterList(page));
        binding.rvList.setAdapter(mAdapter);
        viewModel.getMoreReporterList(page);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.moreReporterLiveData.observe(this, resp -> {
            // getDesc holds the page's reporters; a null response or an empty list ends load-more
            // and leaves page unchanged.
            if (resp != null && !resp.getDesc().isEmpty()) {
                mAdapter.addData(resp.getDesc());
                mAdapter.getLoadMoreModule().loadMoreComplete();
                page++;
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }
}
