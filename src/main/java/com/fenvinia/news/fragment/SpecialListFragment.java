/*
 * Shows a paged list of special-topic news for the column held in mNewsColumnModel, with
 * pull-to-refresh, load-more, a search button and item navigation. initData sends the first
 * request and wires the action bar, refresh and adapter; initViewObservable applies each page from
 * the view model's mEvent and mirrors its load state onto the spinner. The page counter is shared
 * state: refreshNewsList sets it to 0, every mEvent emission increments it, and loadMore sends
 * whatever value it has reached. A page reporting currentPage 0 replaces the list, and later pages
 * append only items whose id is not already present. Scrolling also drives horizontal lists inside
 * rows of type 9, and a detached row that holds the playing video stops it unless it is
 * fullscreen.
 */
package com.fenvinia.news.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentColumnMoreNewsListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialListFragment extends BaseColumnFragment<FragmentColumnMoreNewsListBinding, NewsListViewModel> {
    /**
     * The adapter is built over this same list, so every change to asItems must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * Index of the next page to request: reset by refreshNewsList and advanced by one on each
     * mEvent emission, even an empty one.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return R.layout.fragment_column_more_news_list;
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
        // Requests page 0 at once; the results reach asItems only through the mEvent observer.
        refreshNewsList();

        binding.actionBarLayout.backBtn.setOnClickListener(v -> getActivity().finish());
        ImageLoadUtile.display(binding.actionBarLayout.menuBtn, R.drawable.search_top);
        binding.actionBarLayout.menuBtn.setOnClickListener((v) -> {
            ARouter.getInstance().build("/news/search/act").navigation();
        });
        binding.actionBarLayout.menuBtn.setVisibility(View.VISIBLE);
        binding.actionBarLayout.tvTitle.setText("全部专题");
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(mLinearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts switched off, and stays off when the list does not fill the screen.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clicks on items with itemType 1000 or above do nothing. Otherwise JHH opens the
                // subscription container, SPECIAL_LIST opens the column's more page, and any other
                // type opens the news detail.
                NewsModel model = (NewsModel) adapter.getData().get(position);
                if (model == null) {
                    return;
                }
                if (model.getItemType() < 1000) {
                    if (model.getType() != null && model.getType() == Constant.Type.JHH) {
                        //这里做我的订阅跳转
                        ARouter.getInstance().build("/container/activity/act")
                                .withSerializable("key", Constant.ActivityType.SUBSCRIPTION_NUMBER)
                                .navigation();
                    } else if (model.getType() != null && model.getType() == Constant.Type.SPECIAL_LIST) {
                        // A SPECIAL_LIST item without a column entity ignores the click. An empty
                        // column title is filled from the item title before the entity is passed
                        // on.
                        if (model.getColumEntity() != null) {
                            //判断标题是否为空，为空时用当前title
                            if (TextUtils.isEmpty(model.getColumEntity().getTitle()) && !TextUtils.isEmpty(model.getTitle())) {
                                model.getColumEntity().setTitle(model.getTitle());
                            }
                            ARouter.getInstance().build("/container/activity/act")
                                    .withSerializable("key", Constant.ActivityType.SPECIAL_MORE)
                                    .withSerializable("model", model.getColumEntity())
                                    .navigation();
                        }
                    } else {
                        DetailUtils.goNewsDetail(model);
                    }
                }
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
        binding.newsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only rows that contain a video player view matter here.
                Jzvd videoPlayerStandard = view.findViewById(R.id.videoplayer);
                if (videoPlayerStandard == null) {
                    return;
                }
                if (videoPlayerStandard == null || Jzvd.CURRENT_JZVD == null) {
                    return;
                }
                // The player is released only when the detached row's source holds the URL now
                // playing and that player is not fullscreen. A video scrolled off screen therefore
                // stops, while fullscreen playback continues.
                if (videoPlayerStandard.jzDataSource != null && videoPlayerStandard.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        if (null != Jzvd.CURRENT_JZVD && null != videoPlayerStandard.jzDataSource) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });

        binding.newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
                // Scans every position but the last one. Each type-9 row that is fully on screen
                // gets the outer scroll delta. For example, a vertical dy of 20 becomes
                // scrollBy(20, dx), which moves the inner list 20 px sideways.
                for (int j = 0; j < mItemAdapter.getItemCount() - 1; j++) {
                    if (mItemAdapter.getItem(j) == null) {
                        continue;
                    }
                    if (mItemAdapter.getItem(j).getItemType() == 9) {
                        View tab = mLinearLayoutManager.findViewByPosition(j);
                        if (tab == null) {
                            // Ends the whole pass when a type-9 row is not laid out, so later
                            // type-9 rows are not scrolled in this callback.
                            return;
                        }
                        RecyclerView recyclerView1 = tab.findViewById(R.id.news_horizontal);
                        if (recyclerView1 != null && isShowAll(recyclerView1)) {
                            recyclerView1.scrollBy(i1, i);
                        }
                    }
                }
            }

            // True only when the visible height is at least the full height. For example, a 300 px
            // view with 120 px showing returns false, as does a view that is entirely off screen.
            private boolean isShowAll(View view) {
                Rect bounds = new Rect();
                if (view.getGlobalVisibleRect(bounds)) {
                    return bounds.bottom - bounds.top >= view.getHeight();
                }
                return false;
            }
        });
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, newsPageModel -> {
            // Incremented before the null check, so a response with no data still moves the next
            // request forward.
            page++;
            if (newsPageModel == null || newsPageModel.getData() == null) {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
                return;
            }

            // Page 0 replaces the list. When newNum is positive, a count banner appears at alpha 1
            // and fades out over 1000 ms, then is set to GONE. Resetting alpha first makes a
            // repeated refresh start fully visible again.
            if (newsPageModel.getCurrentPage() == 0) {
                asItems.clear();
                asItems.addAll(newsPageModel.getData());
                if (newsPageModel.getNewNum() > 0) {
                    binding.tvNewsCount.setText(getString(R.string.load_number_info, newsPageModel.getNewNum()));
                    binding.rlNewsCount.setAlpha(1);
                    binding.rlNewsCount.setVisibility(View.VISIBLE);
                    binding.rlNewsCount.animate().alpha(0)
                            .setDuration(1000)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (null != binding.rlNewsCount)
                                        binding.rlNewsCount.setVisibility(View.GONE);
                                }
                            });
                }

            } else {
                // Later pages keep only items whose id is not already listed, so overlapping pages
                // do not show a row twice.
                List<NewsModel> models = new ArrayList<>(newsPageModel.getData().size());
                for (NewsModel ni : newsPageModel.getData()) {
                    if (!isHaveEntity(ni)) {
                        models.add(ni);
                    }
                }
                asItems.addAll(models);
            }
            // The last page ends load-more. For example, currentPage 3 of totalPage 3 calls
            // loadMoreEnd, while 2 of 3 calls loadMoreComplete so more can be requested.
            if (newsPageModel.getCurrentPage() == newsPageModel.getTotalPage()) {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mItemAdapter.getLoadMoreModule().loadMoreComplete();
            }

            mItemAdapter.notifyDataSetChanged();

        });

        // Loading shows the refresh spinner. Any other state hides it and completes load-more if
        // it is not already Complete, so the footer does not stay in its loading state.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, state -> {
            switch (state) {
                case Loading:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                default:
                    binding.swipeRefresh.setRefreshing(false);
                    if (mItemAdapter.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Complete) {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    break;
            }
        });
    }

    /**
     * 上拉加载取的数据
     */
    private void loadMore() {
        // Sends the current page value, which the previous mEvent emission has already advanced.
        binding.getViewModel().getSpecialListByColumnAndPageNumber(mNewsColumnModel, page);

    }

    /**
     * 拉取的新闻类的数据
     */
    private void refreshNewsList() {
        // Restarts from page 0. The list is replaced only when the response itself reports
        // currentPage 0.
        page = 0;
        binding.getViewModel().getSpecialListByColumnAndPageNumber(mNewsColumnModel, page);

    }

    /**
     * 判断是否有重复条目
     *
     * @return true 为重复 ; false 为不重复
     */
    private boolean isHaveEntity(NewsModel o) {
        // Items without an id are never treated as duplicates. The linear scan makes filtering a
        // page cost about list size times page size comparisons.
        if (null == o.getId()) {
            return false;
        }
        if (asItems.isEmpty()) {
            return false;
        }
        for (NewsModel ta : asItems
        ) {
            if (o.getId().equals(ta.getId())) {
                return true;
            }
        }
        return false;
    }
}
