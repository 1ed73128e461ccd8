/*
 * Shows the newest-items news column as a vertical list with pull-to-refresh, video release on
 * scroll-out and a load-more footer. Rows reach the list only through viewModel.mEvent. Page 0
 * replaces asItems, any other page is appended after dropping ids already present, and then the
 * adapter is notified. The swipe spinner follows the view model's subscribe state. refreshNewsList
 * runs once at startup and again on each pull, and type-9 rows get their horizontal sub-list
 * scrolled along with the vertical list while it is fully on screen.
 */
package com.fenvinia.news.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentJhhNewestBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class JhhNewestFragment extends BaseColumnFragment<FragmentJhhNewestBinding, NewsListViewModel> {
    /**
     * This list is given to mItemAdapter at construction and later edited in place by the mEvent
     * observer, which then calls notifyDataSetChanged. Keep both steps together when changing the
     * list.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    //适配器
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * Page counter. refreshNewsList sets it back to 0.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_jhh_newest;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        refreshNewsList();
        //监听下拉刷新
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });
        initAdapter();
    }

    // 刷新
    private void refreshNewsList() {
        page = 0;
    }

    /**
     * --------------------下面是关于适配器的相关------------------------------
     */
    private void initAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(mLinearLayoutManager);
        // 初始化自定义的LoadMoreView
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts switched off, so the onLoadMore callback below only fires once
        // load-more is enabled.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // 当数据不满一屏时，是否继续自动加载
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // 滑到底部监听
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // item点击监听
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            // 整个item被点击了
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's data. Only rows whose type is below 1000 open a
                // detail screen, so a tap on a row of type 1000 or more does nothing.
                NewsModel model = (NewsModel) adapter.getData().get(position);
                if (model != null && model.getItemType() < 1000) {
                    DetailUtils.goNewsDetail(model);
                }
            }
        });

        binding.newsList.setAdapter(mItemAdapter);
        //子项移出屏幕时，若当前播放的视频属于该项且不是全屏，则释放所有视频
        binding.newsList.addOnChildAttachStateChangeListener(
                new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {

                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                        // The detached row is matched to the playing video by URL through
                        // containsTheUrl, not by player instance. A row with no videoplayer view,
                        // or with a player that has no data source, is skipped.
                        Jzvd jzvd = view.findViewById(R.id.videoplayer);
                        if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                                jzvd.jzDataSource != null &&
                                jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.releaseAllVideos();
                            }
                        }
                    }
                });

        binding.newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //列表纵向滑动时，同步滑动完全可见的横向新闻列表
                for (int firstVisiblePosition = 0;
                     firstVisiblePosition < mItemAdapter.getItemCount() - 1;
                     firstVisiblePosition++) {
                    // Walks every adapter position except the last and checks only type-9 rows.
                    // The first type-9 row without a laid-out view ends the whole pass through the
                    // return, so no later type-9 row is scrolled during that callback.
                    if (mItemAdapter.getItem(firstVisiblePosition) != null &&
                            mItemAdapter.getItem(firstVisiblePosition).getItemType() == 9) {
                        View view = mLinearLayoutManager.findViewByPosition(firstVisiblePosition);
                        if (view == null) {
                            return;
                        }
                        RecyclerView recyclerView1 = view.findViewById(R.id.news_horizontal);
                        if (recyclerView1 == null)
                            continue;
                        boolean showAll = isShowAll(recyclerView1);
                        if (showAll) {
                            // The axes are swapped. Scrolling the outer list down by 30 px moves
                            // the inner list 30 px sideways, and dx, usually 0 in a vertical list,
                            // is applied vertically.
                            recyclerView1.scrollBy(dy, dx);
                        }
                    }
                }
            }

            // 判断list是否完全展示
            private boolean isShowAll(View view) {
                Rect rect = new Rect();
                boolean localVisibleRect = view.getGlobalVisibleRect(rect);
                // getGlobalVisibleRect returns false when no part of the view is on screen.
                // Otherwise the visible height must reach the full height, so a 200 px list with
                // 150 px showing counts as not fully shown.
                return localVisibleRect && (rect.bottom - rect.top) >= view.getHeight();
            }
        });
    }


    private void loadMore() {
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        /*
         * 新闻列表数据
         */
        viewModel.mEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> listNewsPageModel) {
                if (listNewsPageModel != null && listNewsPageModel.getData() != null) {
                    // Page 0 counts as a fresh load, so current rows are cleared before the new
                    // data is added.
                    if (listNewsPageModel.getCurrentPage() == 0) {
                        asItems.clear();
                        asItems.addAll(listNewsPageModel.getData());
                    } else {
                        // Later pages keep only the items whose id is not already in asItems, so a
                        // row that appears on two pages is shown once.
                        List<NewsModel> newItems = new ArrayList<>(listNewsPageModel.getData().size());
                        for (NewsModel newsModel : listNewsPageModel.getData()) {
                            if (!isHaveEntity(newsModel)) {
                                newItems.add(newsModel);
                            }
                        }
                        asItems.addAll(newItems);
                    }

                    //数据刷新完则加载全部，说明最后一页，则不可上拉加载更多
                    if (listNewsPageModel.getCurrentPage() == listNewsPageModel.getTotalPage()) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mItemAdapter.notifyDataSetChanged();
                } else {
                    // A null page or a page with null data ends load-more and leaves the list as
                    // it is.
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        //监听下拉刷新状态
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, se -> {
            // Only the Loading state shows the spinner, and every other state hides it.
            switch (se) {
                case Loading:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                default:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
            }
        });
    }

    private boolean isHaveEntity(NewsModel model) {
        // An item with a null id is never counted as a duplicate, so it is always added. Each
        // incoming item costs a linear scan of asItems.
        if (model.getId() == null || asItems.isEmpty()) return false;
        for (NewsModel a : asItems) {
            if (model.getId().equals(a.getId())) {
                return true;
            }
        }
        return false;
    }
}
