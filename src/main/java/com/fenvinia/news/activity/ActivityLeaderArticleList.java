/*
 * Shows the articles of one leader, passed as a LeaderInfoModel in the "key" extra, under a header
 * with their icon, name and duty. Pull-to-refresh and load-more both ask LeaderListViewModel for a
 * page of the leader's column. The response observer replaces the list for page 0, otherwise
 * appends only ids not yet shown, and advances the shared page counter. A second observer on the
 * request state drives the refresh spinner and the load-more footer.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.GovArticleSetItemAdapter;
import com.fenvinia.news.databinding.ActivityLeaderArticleListBinding;
import com.fenvinia.news.model.LeaderInfoModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.LeaderListViewModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityLeaderArticleList extends BaseActivity<ActivityLeaderArticleListBinding, LeaderListViewModel> implements View.OnClickListener {
    /**
     * Backing list handed to the adapter; the observer changes it in place and then notifies the
     * adapter.
     */
    protected List<NewsModel> leaderArticleList = new ArrayList<>();
    private GovArticleSetItemAdapter mItemAdapter;
    protected LeaderInfoModel leaderInfoModel;

    /**
     * Next page to request: refresh resets it to 0 and each response adds one, e.g. refresh asks
     * for 0, its response makes it 1, and the next load-more asks for 1.
     */
    private int page = 0;
    private View headerView;



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_leader_article_list;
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
        // The adapter is built before initPage, which configures it and attaches it to the list
        // view.
        mItemAdapter = new GovArticleSetItemAdapter(this, leaderArticleList);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setLightStatusBar(this, true);
        StatusBarUtil.addStatusViewWithColor(this, binding.viewTopBar.statusBar, R.color.transparent);
        registerListener();
        if (getIntent() != null) {
            // Without a leader model nothing is requested and no header is added; only the back
            // button works.
            leaderInfoModel = (LeaderInfoModel) getIntent().getSerializableExtra("key");
            if (leaderInfoModel != null) {
                initPage();
            }
        }
    }

    private void initPage() {
        binding.viewTopBar.line.setVisibility(View.VISIBLE);
        refreshLeaderList(leaderInfoModel.getLeaderColumnId());
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLeaderList(leaderInfoModel.getLeaderColumnId());
            }
        });
        initAdapter(leaderInfoModel.getLeaderColumnId());

    }

    private void refreshLeaderList(String leaderColumnId) {
        // An empty column id skips the request; a null id throws NullPointerException here, so the
        // model must carry one.
        if (!leaderColumnId.isEmpty()) {
            page = 0;
            binding.getViewModel().getLeaderArticleList(leaderColumnId, page);
        }
    }

    private void registerListener() {
        binding.viewTopBar.imgBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.leaderArticleListEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> listNewsPageModel) {
                // Counted before the null check, so even an empty response moves the page forward.
                page++;
                if (listNewsPageModel != null && listNewsPageModel.getData() != null) {
                    if (listNewsPageModel.getCurrentPage() == 0) {
                        //刷新
                        leaderArticleList.clear();
                        leaderArticleList.addAll(listNewsPageModel.getData());
                        mItemAdapter.notifyDataSetChanged();
                    }else {
                        //加载更多
                        List<NewsModel> list = new ArrayList<>(listNewsPageModel.getData().size());
                        // Later pages are checked against the list already shown, e.g. with ids A
                        // and B shown and a page of B and C, only C is appended; items within one
                        // page are not checked against each other.
                        for (NewsModel newsModel : listNewsPageModel.getData()) {
                            if(!isHaveEntity(newsModel)){
                                list.add(newsModel);
                            }
                        }
                        leaderArticleList.addAll(list);
                    }
                    //判断是否到底
                    if(listNewsPageModel.getCurrentPage() == listNewsPageModel.getTotalPage()){
                        // Paging ends when the current page equals the reported total, e.g. page 3
                        // of 3; otherwise the footer is reset so another load can start.
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    }else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mItemAdapter.notifyDataSetChanged();
                }else {
                    // A missing page or missing data also ends paging.
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    mItemAdapter.notifyDataSetChanged();
                }
            }
        });
        // Loading shows the pull-to-refresh spinner; any other state hides it and calls
        // loadMoreComplete whenever the footer is not already Complete, including when it is End.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, state -> {
            switch (state) {
                case Loading:
                    binding.swipeRefresh.setRefreshing(true);
                    //加载动画
                    break;
                default: {
                    binding.swipeRefresh.setRefreshing(false);
                    if (mItemAdapter.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Complete) {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                break;
            }
        });
    }


    private boolean isHaveEntity(NewsModel newsModel){
        // Items without an id are never treated as duplicates; otherwise each item is compared by
        // id against every shown item, a linear scan per item.
        if (newsModel.getId() == null||leaderArticleList.isEmpty())
            return false;
        else{
            for (NewsModel model : leaderArticleList) {
                if(newsModel.getId().equals(model.getId()))
                    return true;
            }
            return false;
        }
    }

    private void initAdapter(String leaderColumnId) {
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.rvArticleList.setLayoutManager(manager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts switched off and also stays off while the first page does not fill the
        // screen; when triggered, it requests the page held in the counter.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore(leaderColumnId);
            }
        });
        binding.rvArticleList.setAdapter(mItemAdapter);
        mItemAdapter.notifyDataSetChanged();
        iniHeader();
    }

    private void loadMore(String leaderColumnId) {
        //加载更多
        binding.getViewModel().getLeaderArticleList(leaderColumnId, page);
    }

    private void iniHeader() {
        // Inflated without a parent, so the XML root's layout params are dropped; they are set
        // explicitly below to full width and wrapped height.
        headerView = getLayoutInflater().inflate(R.layout.activity_resume_header_new, null);
        ImageLoadUtile.displayRoundCornerImg((ImageView) headerView.findViewById(R.id.image_icon), leaderInfoModel.getIconUrl(), 10, R.drawable.ic_default_pic);
        ((TextView) headerView.findViewById(R.id.tv_name)).setText(leaderInfoModel.getName());
        ((TextView) headerView.findViewById(R.id.tv_discription)).setText(leaderInfoModel.getDuty());
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added as the adapter's header, so it sits above the article items in the list.
        mItemAdapter.addHeaderView(headerView);
    }
}
