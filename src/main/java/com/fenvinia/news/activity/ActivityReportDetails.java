/*
 * Report form with a problem text, a contact field and a horizontal strip of images. The images
 * live in nList, which starts with one empty-url entry that the remove logic treats as a
 * placeholder slot. A throttled submit checks both fields and calls postFeedbackData with type "4"
 * and the list. It passes the news title and id when newsModel was injected, or nulls otherwise. A
 * loading dialog follows the view model's subscribe state.
 */
package com.fenvinia.news.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jakewharton.rxbinding2.view.RxView;
import com.lorronex.code.utils.LoadingDialogUtils;
import com.lorronex.code.utils.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.FeedbackImageAdapter;
import com.fenvinia.news.databinding.ActivityReportListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.entity.PrettyUpLoadData;
import com.fenvinia.news.viewmodel.MyFeedBackViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivityReportDetails extends BaseActivity<ActivityReportListBinding, MyFeedBackViewModel> {
    /**
     * Holds the same value as Activity.RESULT_OK, under this class's own name.
     */
    public final static int RESULT_OK = Activity.RESULT_OK;
    private FeedbackImageAdapter adapter;
    private final List<PrettyUpLoadData> nList = new ArrayList<>();
    /**
     * Filled by ARouter injection from the "newsModel" extra; it can be null, and submit handles
     * that.
     */
    @Autowired
    NewsModel newsModel;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_report_list;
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
        // The empty-url entry is added before the adapter is built, so the strip starts with just
        // the placeholder.
        PrettyUpLoadData data = new PrettyUpLoadData();
        data.setUrl("");
        nList.add(data);
        registerListener();
        binding.getViewModel().getFeedbackTypeData();
        initAdapter();
        // throttleFirst keeps only the first tap in each 1000 ms window, so rapid taps cannot send
        // duplicate feedback.
        RxView.clicks(binding.submit).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Logger.e("aas");
                    if (TextUtils.isEmpty(binding.etText.getText().toString())) {
                        ToastUtils.showShort("请输入问题内容");
                        return;
                    }

                    if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
                        ToastUtils.showShort("请输入联系方式");
                        return;
                    }
                    if (newsModel != null) {
                        viewModel.postFeedbackData(newsModel.getTitle(), newsModel.getId(), binding.etPhone.getText().toString(),
                                binding.etText.getText().toString(), "4", nList);
                    } else {
                        viewModel.postFeedbackData(null, null, binding.etPhone.getText().toString(),
                                binding.etText.getText().toString(), "4", nList);
                    }
                });
    }

    private void registerListener() {
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length over 300, e.g. "45/300"; the limit is only displayed here.
                binding.tvCount.setText("" + s.length() + "/300");
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvFile.setLayoutManager(layoutManager);
        adapter = new FeedbackImageAdapter(nList, this);
        binding.rvFile.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, v, position) -> {
        });

        adapter.addChildClickViewIds(R.id.iv_close);
        adapter.setOnItemChildClickListener((adapter_, view, position) -> {
            if (view.getId() == R.id.iv_close) {
                // H becomes true when any entry still has an empty url, i.e. a placeholder is
                // present.
                boolean H = false;
                for (PrettyUpLoadData data : nList) {
                    if (TextUtils.isEmpty(data.getUrl())) {
                        H = true;
                    }
                }
                // With three real images and no placeholder, removing one leaves two images plus a
                // fresh empty-url entry. In every other case the entry is just removed.
                if (nList.size() == 3 && !H) {
                    nList.remove(position);
                    PrettyUpLoadData data = new PrettyUpLoadData();
                    data.setUrl("");
                    nList.add(data);
                } else {
                    nList.remove(position);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Loading shows the dialog and every other state dismisses it.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum) {
                case Loading:
                    LoadingDialogUtils.getInstance().showLoading(ActivityReportDetails.this);
                    break;
                default:
                    LoadingDialogUtils.getInstance().dismiss();
                    break;
            }
        });
    }
}
