/*
 * Shows one comment with its replies: the author's header, a praise icon with a count, a follow
 * button, and a list of the replies. The NewsModel passed in the intent is the shared state:
 * clicks change its author model and the reply entries in place, and a praise or follow also calls
 * a view model. If no user is logged in, every action opens the login screen instead. On back, the
 * changed NewsModel goes back to the caller as the result. The base class calls initParam before
 * initData, which needs newsModel and mList to be filled.
 */
package com.fenvinia.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.CommentChildItemAdapter;
import com.fenvinia.news.databinding.ActivityCommentChildBinding;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.CommentUtils;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:子评论界面
 */
public class ActivityCommentChild extends BaseActivity<ActivityCommentChildBinding, CompoDetailViewModel> implements View.OnClickListener {

    /**
     * Same extra key for the incoming NewsModel and for the result sent back on back press.
     */
    public static final String PARAM_KEY = "param";
    /**
     * Its author model is the comment shown in the header; its author list holds the replies.
     */
    protected NewsModel newsModel;
    private CommentChildItemAdapter mAdapter;
    /**
     * Backing list of the adapter; it is filled in initParam before the adapter is made, so it
     * starts with every reply.
     */
    private final List<AuthorModel> mList = new ArrayList<>();
    /**
     * Null means no user is logged in; each click handler checks it before acting.
     */
    UserInfoModel userInfoModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_comment_child;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            // The extra must be a NewsModel with a non-null author model, or the next line throws.
            newsModel = (NewsModel) getIntent().getSerializableExtra(PARAM_KEY);
            mList.addAll(newsModel.getAuthorModel().getAuthorList());
        }
    }

    @Override
    public void initData() {
        super.initData();
        registerListener();
        // Login state is read here and again in onResume, so a login made from this screen is seen
        // on return.
        userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        // The follow button's handler calls binding.getVModel(), so this view model has to be set
        // before any click.
        binding.setVModel(new SettingLoginViewModel(getApplication()));
        binding.viewTopBar.topTitle.setText("评论详情");
        // initHeader comes before initAdapter; each one reads newsModel, so it must already be set
        // by initParam.
        initHeader();
        initAdapter();
    }

    private void initHeader() {
        ImageLoadUtile.getInstance().headImageDisplay(binding.ivImage, newsModel.getAuthorModel().getImageUrl());
        binding.tvUserCommentTime.setText(DateUtil.getTimeFormatText(DateUtil.getDateTime(newsModel.getAuthorModel().getTime())));
        binding.tvUsername.setText(newsModel.getAuthorModel().getName());
        binding.tvUserContent.setText(newsModel.getAuthorModel().getContext());
        binding.txtMainZan.setText(newsModel.getAuthorModel().getCountPraise() + "");
        // 0 means not praised; any other value shows the selected icon.
        if (newsModel.getAuthorModel().getIs_praise() == 0) {
            binding.ivMainZan.setImageResource(R.mipmap.news_detail_zan_un);
        } else {
            binding.ivMainZan.setImageResource(R.mipmap.news_detail_zan_sel);
        }
        // 0 means not following; any other value shows the followed style.
        if (newsModel.getAuthorModel().getIs_follow() == 0) {
            binding.tvButton.setBackgroundResource(R.drawable.subscription_button_un);
            binding.tvButton.setText("+ 关注");
            binding.tvButton.setTextColor(getResources().getColor(R.color.subscription_blue));
        } else {
            binding.tvButton.setBackgroundResource(R.drawable.subscription_button);
            binding.tvButton.setText("已关注");
            binding.tvButton.setTextColor(getResources().getColor(R.color.black_66));
        }
        binding.ivMainZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoModel != null) {
                    // Praise only goes one way: once is_praise is 1 the click does nothing, so it
                    // can't be undone here.
                    if (newsModel.getAuthorModel().getIs_praise() == 0) {
                        binding.getViewModel().postCommentZan(newsModel.getAuthorModel().getObjectId(), "0");
                        newsModel.getAuthorModel().setIs_praise(1);
                        // The count is raised on the screen right away without waiting for the
                        // server; for example 5 becomes 6.
                        newsModel.getAuthorModel().setCountPraise(newsModel.getAuthorModel().getCountPraise() + 1);
                        binding.txtMainZan.setText(newsModel.getAuthorModel().getCountPraise() + "");
                        binding.ivMainZan.setImageResource(R.mipmap.news_detail_zan_sel);
                    }
                } else {
                    ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation(ActivityCommentChild.this);
                }
            }
        });
        binding.tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoModel != null) {
                    // Following flips both ways; the UI and the is_follow flag change at once,
                    // before the network call returns.
                    if (newsModel.getAuthorModel().getIs_follow() == 0) {
                        binding.tvButton.setBackgroundResource(R.drawable.subscription_button);
                        binding.tvButton.setText(R.string.follow_status_on);
                        binding.tvButton.setTextColor(getResources().getColor(R.color.black_66));
                        binding.getVModel().followMember(newsModel.getAuthorModel().getId(), false, 2);
                        newsModel.getAuthorModel().setIs_follow(1);
                    } else {
                        binding.tvButton.setBackgroundResource(R.drawable.subscription_button_un);
                        binding.tvButton.setText(R.string.follow_status_off);
                        binding.tvButton.setTextColor(getResources().getColor(R.color.subscription_blue));
                        binding.getVModel().followMember(newsModel.getAuthorModel().getId(), true, 2);
                        newsModel.getAuthorModel().setIs_follow(0);
                    }
                } else {
                    ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation(ActivityCommentChild.this);
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new CommentChildItemAdapter(mList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.rvList.setLayoutManager(manager);
        binding.rvList.setAdapter(mAdapter);
        // Both the count text and the praise icon of a row send the same child click.
        mAdapter.addChildClickViewIds(R.id.tv_number);
        mAdapter.addChildClickViewIds(R.id.iv_zan);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_number || view.getId() == R.id.iv_zan) {
                if (userInfoModel != null) {
                    // Same one-way rule as the header: only a row with is_praise 0 is sent and
                    // raised, e.g. a count of 2 becomes 3.
                    if (mList.get(position).getIs_praise() == 0) {
                        binding.getViewModel().postCommentZan(mList.get(position).getObjectId(), "0");
                        mList.get(position).setIs_praise(1);
                        mList.get(position).setCountPraise(mList.get(position).getCountPraise() + 1);
                        // Redraws the whole list, not just the changed row.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation(this);
                }
            }
        });
    }

    private void registerListener() {
        binding.viewTopBar.imgBack.setOnClickListener(this);
        binding.llInput.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            Intent intent = getIntent();
            // Sends back the newsModel changed by praise and follow clicks, so the caller can
            // update its own copy.
            intent.putExtra(PARAM_KEY, newsModel);
            // -1 is the value of Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
        } else if (v.getId() == R.id.ll_input) {
            if (userInfoModel != null) {
                // Passes the shown comment's objectId, so the new input is tied to this comment.
                CommentUtils.getITEM().showInput(this, binding.getViewModel(), newsModel.getAuthorModel().getObjectId(), newsModel);
            } else {
                ARouter.getInstance().build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.LOGIN)
                        .navigation(this);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reads the login state again when the screen comes back into view, e.g. after the login
        // screen closes.
        userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }


}
