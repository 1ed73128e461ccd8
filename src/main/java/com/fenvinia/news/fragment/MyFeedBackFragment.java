/*
 * Collects a feedback report: a type chosen from a four-column grid, free text with a live
 * character count, a contact string, and up to three gallery images. nList is the list of image
 * slots shown by FeedbackImageAdapter, and an entry with an empty URL is an unfilled slot. Picking
 * an image fills the last slot and appends a new empty one while there are fewer than three
 * entries; removing an image keeps one pick slot available. Submit is throttled, sends users to
 * login when no user info is preloaded, validates the input, then hands everything, including
 * nList, to the view model. View model LiveData fills the type grid and shows or dismisses a
 * loading dialog.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lorronex.code.utils.LoadingDialogUtils;
import com.lorronex.code.utils.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ImageFileCompressEngine;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.FeedbackImageAdapter;
import com.fenvinia.news.adapter.FeedbackListAdapter;
import com.fenvinia.news.databinding.FragmentFeedbackBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.entity.PrettyUpLoadData;
import com.fenvinia.news.utils.GlideEngine;
import com.fenvinia.news.viewmodel.MyFeedBackViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 反馈页面
 */
public class MyFeedBackFragment extends BaseFragment<FragmentFeedbackBinding, MyFeedBackViewModel> implements View.OnClickListener {

    /**
     * mAdapter holds the feedback types; at submit its getSelectData supplies the chosen type, and
     * null means none was picked.
     */
    private FeedbackListAdapter mAdapter;
    /**
     * adapter displays nList as the image slots.
     */
    private FeedbackImageAdapter adapter;
    private NewsModel mNewsModel;
    /**
     * nList starts with one empty-URL slot added in initData and is passed as it stands to
     * postFeedbackData, so a trailing empty slot is sent along with it.
     */
    private final List<PrettyUpLoadData> nList = new ArrayList<>();
    public static final int RESULT_OK = -1;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_feedback;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setLightStatusBar(getActivity(), true);
        // The optional "model" extra is read as a serializable NewsModel; without it mNewsModel
        // stays null.
        if (getActivity() != null && getActivity().getIntent() != null) {
            if (getActivity().getIntent().hasExtra("model")) {
                mNewsModel = (NewsModel) getActivity().getIntent().getSerializableExtra("model");
            }
        }
        binding.ivBack.setOnClickListener(view -> getActivity().finish());
        // The first empty slot is added before initAdapter, so the image strip starts with one
        // slot to tap.
        PrettyUpLoadData list = new PrettyUpLoadData();
        list.setUrl("");
        nList.add(list);
        registerListener();
        binding.getViewModel().getFeedbackTypeData();
        initAdapter();

        // throttleFirst lets the first click through and drops further clicks for the next 1000
        // ms, so a double tap submits once.
        RxView.clicks(binding.submit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Null preloaded user info means nobody is logged in; the login screen opens
                    // through the router and nothing is validated or sent.
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                        //未登录先登录
                        ARouter.getInstance().build("/container/activity/act")
                                .withSerializable("key", Constant.ActivityType.LOGIN)
                                .navigation(getActivity());
                        return;
                    }
                    Logger.e("aas");
                    // Checks run in the order type, text, contact, and the first failure shows its
                    // toast and stops; for example, empty text with a type chosen shows only the
                    // content prompt.
                    if (mAdapter.getSelectData() == null) {
                        ToastUtils.showShort("请选择反馈类型");
                        return;
                    }
                    if (TextUtils.isEmpty(binding.etText.getText().toString())) {
                        ToastUtils.showShort("请输入问题内容");
                        return;
                    }

                    if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
                        ToastUtils.showShort("请输入联系方式");
                        return;
                    }
                    // The first two arguments are passed as null, followed by the contact, the
                    // text, the selected type's value and the image slot list.
                    viewModel.postFeedbackData(null, null
                            , binding.etPhone.getText().toString()
                            , binding.etText.getText().toString(),
                            mAdapter.getSelectData().getValue(),
                            nList);

                });
    }

    private void registerListener() {
        //文本输入的变化
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 300, so 42 characters display as "42/300"; this
                // watcher only displays the count and does not cut the text.
                binding.tvCount.setText(s.length() + "/300");
            }
        });
        binding.submit.setOnClickListener(this);
    }


    private void initAdapter() {
        // Feedback types are laid out four to a row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        binding.rvType.setLayoutManager(manager);
        mAdapter = new FeedbackListAdapter();
        binding.rvType.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        binding.rvFile.setLayoutManager(linearLayoutManager);

        adapter = new FeedbackImageAdapter(nList, getContext());
        //配置一个adapter
        binding.rvFile.setAdapter(adapter);

        // Tapping any image item opens the gallery for one compressed image; the tapped position
        // is not used, and the result always goes into the last entry.
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .setCompressEngine(new ImageFileCompressEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // An empty result leaves the list unchanged.
                            if (result.size() == 0) return;
                            LocalMedia localMedia = result.get(0);
                            // The compressed path fills the last slot. A new empty slot is
                            // appended only while there are fewer than three entries, so filling
                            // the second of two entries makes three, while filling the third
                            // leaves three filled entries and no empty slot.
                            nList.get(nList.size() - 1).setUrl(localMedia.getCompressPath());

                            if (nList.size() < 3) {
                                PrettyUpLoadData emptySlot = new PrettyUpLoadData();
                                emptySlot.setUrl("");
                                nList.add(emptySlot);
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
        adapter.addChildClickViewIds(R.id.iv_close);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {

            if (view.getId() == R.id.iv_close) {
                // isStatus records whether any slot is still empty.
                boolean isStatus = false;
                for (PrettyUpLoadData d : nList) {
                    if (TextUtils.isEmpty(d.getUrl())) {
                        isStatus = true;
                    }
                }

                // With three entries and none empty, removing one would leave nothing to tap, so
                // an empty slot is appended to keep three entries. Otherwise the entry is simply
                // removed, so removing the first image from two images plus one empty slot leaves
                // two entries.
                if (nList.size() == 3 && !isStatus) {
                    nList.remove(position);
                    PrettyUpLoadData emptySlot = new PrettyUpLoadData();
                    emptySlot.setUrl("");
                    nList.add(emptySlot);
                } else {
                    //普通关闭
                    nList.remove(position);
                }
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The type grid is replaced only when the list is non-empty; an empty list keeps the
        // existing entries.
        viewModel.mEvent.observe(this, list -> {
            if (list.size() > 0) {
                mAdapter.setList(list);
            }
        });


        // Loading shows the dialog, and any other state dismisses it.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum) {
                case Loading:
                    LoadingDialogUtils.getInstance().showLoading(getActivity());
                    break;
                default:
                    LoadingDialogUtils.getInstance().dismiss();
                    break;
            }

        });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            getActivity().finish();
        }
    }


}
