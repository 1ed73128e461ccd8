/*
 * Shows a paged, pull-to-refresh list of comments and handles taps on each comment row: open the
 * linked article, reply, like, or delete. initData reads the "key" argument, shows the refresh
 * spinner and requests page 0. The view model answers through userCommentLiveDate, and its
 * observer either replaces or appends rows depending on the shared page counter, which it then
 * advances. Pull-to-refresh resets page to 0, while load-more requests whatever page the observer
 * last set. A separate state observer hides the spinner once a request ends in success, error or
 * no network.
 */
package com.fenvinia.news.fragment.paike;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.PaiKeCommentModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.PaiKeCommentAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentCommentPaikeBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.CommentUtils;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.NewsDataFactory;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.EPaiViewModel;

//拍客评论
public class PaiKeCommentFragment extends BaseColumnFragment<FragmentCommentPaikeBinding, EPaiViewModel> {

    /**
     * Created with the fragment and kept for its lifetime. Its load-more module drives paging, and
     * the like and delete handlers edit its item list in place.
     */
    PaiKeCommentAdapter mAdapter = new PaiKeCommentAdapter();
    /**
     * Index of the next page to request. At 0 the reply replaces the list; above 0 it is appended.
     * It advances only after a non-empty page arrives, so an empty reply leaves it where it was.
     */
    private int page = 0;
    /**
     * Filled from the "key" argument in initData; stays null when the fragment has no arguments.
     */
    protected Constant.ActivityType mActivityType;
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_comment_paike;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();


    }

    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {

            mActivityType = (Constant.ActivityType) getArguments().getSerializable("key");

        }

        binding.viewNoData.tvNoData.setText("暂无数据");
        // The spinner is shown before the first request, and the state observer in
        // initViewObservable clears it.
        binding.swipeRefresh.setRefreshing(true);
        loadData();
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Resetting before the request makes the observer treat the reply as a fresh first
            // page, so it replaces the list and updates the no-data view.
            page = 0;
            loadData();

        });
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this.getContext());
        binding.rvList.setLayoutManager(layoutManager);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Lets load-more fire even when the first page does not fill the screen, so a short first
        // page still pulls the next one. Paging stops only when an empty page triggers
        // loadMoreEnd.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        // Load-more reuses loadData with the current page, which the observer has already moved
        // past the last non-empty page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadData);
        binding.rvList.setAdapter(mAdapter);

        // Only these four child views report clicks to the listener below, and each id has its own
        // branch.
        mAdapter.addChildClickViewIds(R.id.rl_article);
        mAdapter.addChildClickViewIds(R.id.ll_reply);
        mAdapter.addChildClickViewIds(R.id.ll_zan);
        mAdapter.addChildClickViewIds(R.id.tv_del);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PaiKeCommentModel item = mAdapter.getItem(position);
            // A fresh view model is built on every tap and used for reply and like requests.
            // Delete uses the fragment's own viewModel instead.
            CompoDetailViewModel compoDetailViewModel = new CompoDetailViewModel(BaseApplication.getInstance());
            if (view.getId() == R.id.rl_article) {
                //跳转文章详情
                NewsModel newsArticleList = NewsDataFactory.getNewsDataFactory().getNewsModel(item.getStoryData());
               DetailUtils.goNewsDetail(newsArticleList);

            }  else if (view.getId() == R.id.ll_reply) {
                //评论
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                    NewsModel newslist = NewsDataFactory.getNewsDataFactory().getNewsModel(item.getStoryData());
                    CommentUtils.getITEM().showInput(getContext(), compoDetailViewModel, item.getUuid(), newslist);
                } else {
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN).navigation();

                }

            } else if (view.getId() == R.id.ll_zan) {
                //点赞
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                    // Liking is one-way: a comment already praised ignores the tap. The flag is
                    // set locally right after the request, so the row redraws without waiting for
                    // the server.
                    if (!item.getPraise()) {
                        compoDetailViewModel.postCommentZan(item.getUuid(),"0");
                        item.setPraise(true);
                        mAdapter.notifyItemChanged(position);
                    }

                } else {
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN).navigation();

                }
            } else if (view.getId() == R.id.tv_del) {
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("是否确定删除评论");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            viewModel.deleteNewsDiscuss(item.getUuid());
                            // The row is removed right after the delete request is sent, using the
                            // position captured when the tap happened.
                            mAdapter.remove(position);
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                    // The dialog cannot be dismissed by tapping outside it; only its two buttons
                    // close it.
                    builder.setCancelable(false);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//响应事件
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.userCommentLiveDate.observe(this, paiKeCommentModels -> {
            // Example: a refresh that returns 3 comments replaces the list, hides the no-data view
            // and moves page to 1. A later load-more that returns 0 comments appends nothing,
            // calls loadMoreEnd and leaves page at 1.
            if (page == 0) {
                mAdapter.setList(paiKeCommentModels);
                if (paiKeCommentModels == null || paiKeCommentModels.size() == 0) {
                    binding.viewNoData.rlView.setVisibility(View.VISIBLE);
                } else {
                    binding.viewNoData.rlView.setVisibility(View.GONE);
                }

            } else {
                mAdapter.addData(paiKeCommentModels);
            }
            if (paiKeCommentModels != null && paiKeCommentModels.size() != 0) {
                mAdapter.getLoadMoreModule().loadMoreComplete();
                page++;
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }

        });
        // Error, NoNet and Success all end the refresh; any other state leaves the spinner as it
        // is.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum) {

                case Error:
                case NoNet:
                case Success:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
            }
        });

    }

    private void loadData( ) {
        // Requests comments for the id of mNewsColumnModel at the current page. The result arrives
        // through userCommentLiveDate.
        binding.getViewModel().getOthersCommentList(mNewsColumnModel.getId(), page);
    }

}
