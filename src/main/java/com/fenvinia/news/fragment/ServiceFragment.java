/*
 * Shows the service list in a layout that can be pulled to refresh. initData sets up the status
 * bar, title and back button, turns the spinner on and calls refreshList, which asks the view
 * model for the services. Pull-to-refresh calls the same method. The result arrives on
 * mServiceListEvent and replaces the contents of mList, and the subscription state observer stops
 * the spinner.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.ServiceAdapter;
import com.fenvinia.news.databinding.FragmentServiceBinding;
import com.fenvinia.news.network.entity.ServiceFuncData;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment<FragmentServiceBinding, SettingLoginViewModel> {

    /**
     * Given to ServiceAdapter when it is built. The observer refills it and then notifies the
     * adapter.
     */
    List<ServiceFuncData> mList = new ArrayList<>();

    ServiceAdapter adapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_service;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.viewTopBar.statusBar, R.color.transparent);
        initAdapter();
        binding.viewTopBar.topTitle.setText("服务");
        // The spinner is turned on by hand because the first load starts without a user pull.
        binding.srLayout.setRefreshing(true);
        binding.viewTopBar.imgBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        binding.srLayout.setOnRefreshListener(() -> refreshList());
        refreshList();
    }

    /**
     * ServiceList Adapter
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        adapter = new ServiceAdapter(mList, getActivity().getApplicationContext());
        binding.rvList.setLayoutManager(linearLayoutManager);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load more is off because each response replaces the whole list, so no pages are
        // appended.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mServiceListEvent.observe(this, serviceFuncDataList -> {
            // Clear followed by addAll replaces the rows instead of appending them, so repeated
            // refreshes don't duplicate entries.
            mList.clear();
            mList.addAll(serviceFuncDataList);
            adapter.notifyDataSetChanged();

        });

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            // Only Error, Success and NoNet stop the spinner. Any other state leaves it as it is.
            switch (stateEnum) {
                case Error:
                    binding.srLayout.setRefreshing(false);
                    break;
                case Success:
                    binding.srLayout.setRefreshing(false);
                    break;
                case NoNet:
                    binding.srLayout.setRefreshing(false);
                    break;
            }
        });
    }

    private void refreshList() {
        binding.getViewModel().getServices();
    }
}
