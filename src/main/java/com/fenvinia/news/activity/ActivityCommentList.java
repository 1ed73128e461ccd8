/*
 * Shows every comment of a news item: the comment fragment from the "/comment/list/fgt" route is
 * put in the content container, and the activity supplies the top bar and an input bar. The
 * NewsModel from the intent goes to the fragment and is also used when the input bar is tapped. A
 * tap is stopped with a toast if comments are closed, and opens the login screen if no user is
 * logged in.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.ActivityCommentListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.CommentUtils;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

/**
 * describe:评论列表
 */
public class ActivityCommentList extends BaseActivity<ActivityCommentListBinding, CompoDetailViewModel> implements View.OnClickListener {
    public static final String PARAM_KEY = "param";
    protected NewsModel newsModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_comment_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            // Can stay null when the extra is missing; the fragment then gets a null argument.
            newsModel = (NewsModel) getIntent().getSerializableExtra(PARAM_KEY);
        }
        // The route returns an object that is cast to BaseDetailFragment; null means the route
        // gave nothing, and then nothing is added.
        BaseDetailFragment subscriptionBaseFragment = (BaseDetailFragment) ARouter.getInstance().build("/comment/list/fgt")
                .withSerializable(PARAM_KEY, newsModel).navigation();

        if (subscriptionBaseFragment != null && getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // Added from initParam only when no fragment was restored into the container.
            getSupportFragmentManager().beginTransaction().add(R.id.content, subscriptionBaseFragment).commit();
        }
    }

    @Override
    public void initData() {
        super.initData();
        registerListener();
        binding.viewTopBar.topTitle.setText("全部评论");
        binding.viewTopBar.line.setVisibility(View.VISIBLE);
    }

    private void registerListener() {
        binding.viewTopBar.imgBack.setOnClickListener(this);
        binding.llInput.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            // Unlike the reply screen, no result is set on back.
            finish();
        } else if (v.getId() == R.id.ll_input) {
            // Checked before login, so a closed item shows the toast even to a logged-out user.
            if (newsModel != null && newsModel.isCloseComment()) {
                ToastUtils.showShort("提示：当前稿件已关闭评论");
                return;
            }
            // Login is read fresh on each tap rather than cached, so there is no need to refresh
            // it in onResume.
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                // An empty target id, where the reply screen passes a comment's objectId.
                CommentUtils.getITEM().showInput(this, binding.getViewModel(), "", newsModel);
            } else {
                ARouter.getInstance().build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.LOGIN)
                        .navigation(this);
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }
}
