/*
 * Shows a vertical news feed for the column in mNewsColumnModel, requesting pages from
 * NewsListViewModel and rendering them through NewsListItemAdapter. initData loads page 0 and
 * wires pull-to-refresh. Refresh and load-more both send a request with the post-incremented page
 * counter. The mEvent observer either replaces asItems on page 0 or appends only entries whose id
 * is not already listed. Because the adapter is built over asItems, every change goes through that
 * list followed by notifyDataSetChanged. Scroll and detach listeners drive the embedded horizontal
 * lists and release a playing video when its row leaves the screen, unless it is fullscreen.
 */
package com.fenvinia.news.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentJhhAttentionNewsBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页新闻列表页面
 */
public class JhhattentionRecommendFragment extends BaseColumnFragment<FragmentJhhAttentionNewsBinding, NewsListViewModel> {

    /**
     * 列表数据
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    /**
     * Takes asItems at construction; the observer edits asItems and then calls
     * notifyDataSetChanged instead of handing the adapter new lists.
     */
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * 分页
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_jhh_attention_news;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //初始化栏目列表数据
        refreshNewsList();
        // Pull-to-refresh reuses the initial load path, so both reset paging to page 0 and replace
        // the list.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                JhhattentionRecommendFragment.this.refreshNewsList();
            }
        });
        initAdapter();
    }

    /**
     * 刷新新闻列表
     */
    private void refreshNewsList() {
        // Post-increment sends page 0 and leaves page at 1, so the next loadMore asks for page 1.
        page = 0;
        binding.getViewModel().getNewsListByAttentionRecommend(mNewsColumnModel, page++);
    }

    /**
     * 初始化新闻列表
     */
    private void initAdapter() {
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(mLinearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts switched off, also for lists shorter than the screen; the listener
        // below is still registered so loadMore fires once the module is enabled.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                NewsModel newsModel = (NewsModel) baseQuickAdapter.getData().get(i);
                // Only rows whose item type is below 1000 open a detail page; null entries and
                // other types ignore the tap.
                if (newsModel != null && newsModel.getItemType() < 1000) {
                    DetailUtils.goNewsDetail(newsModel);
                }
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
        // 子项移出屏幕时释放正在播放的视频（全屏播放除外）
        binding.newsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }
            //重点 当滑动时 会调用此方法
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //播放视频的主要位置
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                //当JvVideo为null 进行返回
                if (jzvd == null) {
                    return;
                }
                //当前没有正在播放的视频时返回
                if (Jzvd.CURRENT_JZVD == null) {
                    return;
                }
                // Release happens only when the detached row's player holds the currently playing
                // URL, so rows without that video can leave the screen without stopping playback;
                // fullscreen playback is kept even then.
                if (jzvd.jzDataSource != null) {
                    //当前的url
                    Object currentUrl = Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl();
                    if (jzvd.jzDataSource.containsTheUrl(currentUrl)) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            //释放Jzvd
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        binding.newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scans every adapter position except the last for rows of item type 9, which
                // carry a nested news_horizontal RecyclerView.
                for (int i = 0; i < mItemAdapter.getItemCount()-1; i++) {
                    if (mItemAdapter.getItem(i)!=null&&mItemAdapter.getItem(i).getItemType()==9){
                        //得到当前界面，看视图是否有子视图显示在界面上
                        View views = mLinearLayoutManager.findViewByPosition(i);
                        // A type-9 row that is not laid out ends the whole scan, so later type-9
                        // rows are skipped on this scroll event.
                        if (views == null) {
                            return;
                        }
                        //查找横向列表
                        RecyclerView news_horizontal = views.findViewById(R.id.news_horizontal);
                        if (news_horizontal != null) {
                            if (isShowAll(news_horizontal)) {
                                //全部显示就滑动
                                news_horizontal.scrollBy(dy, dx);
                            }
                        }
                    }
                }
            }

            /**
             * recyclerView 是否完全显示在界面上
             * @param view
             * @return
             */
            private boolean isShowAll(View view) {
                Rect rect = new Rect();
                boolean localVisibleRect = view.getGlobalVisibleRect(rect);
                int height = view.getHeight();
                // getGlobalVisibleRect returns false when the view is entirely off screen;
                // otherwise the visible height must reach the full height, e.g. a 200 px view
                // visible from top 900 to bottom 1000 gives 100 < 200 and returns false.
                return localVisibleRect && rect.bottom - rect.top >= height;
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Requests the current page and advances the counter; the counter is not rolled back when
        // the response is empty or the request fails.
        binding.getViewModel().getNewsListByAttentionRecommend(mNewsColumnModel, page++);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, newsModelNewsPageModel -> {
            // A null page or null data list ends load-more without changing asItems.
            if (newsModelNewsPageModel == null || newsModelNewsPageModel.getData() == null) {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // Page 0 replaces the list; any other page is appended after dropping items whose
                // id already appears in asItems.
                if (newsModelNewsPageModel.getCurrentPage() == 0) {
                    asItems.clear();
                    asItems.addAll(newsModelNewsPageModel.getData());
                } else {
                    List<NewsModel> list = new ArrayList<>(newsModelNewsPageModel.getData().size());
                    for (NewsModel newsModel : newsModelNewsPageModel.getData()) {
                        if (!isHaveEntity(newsModel)) {
                            list.add(newsModel);
                        }
                    }
                    asItems.addAll(list);
                }
                // When currentPage equals totalPage the footer shows the end state; for example, 3
                // of 3 stops further loads, while 2 of 3 keeps them open.
                if (newsModelNewsPageModel.getCurrentPage() == newsModelNewsPageModel.getTotalPage()) {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreComplete();
                }

                mItemAdapter.notifyDataSetChanged();
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, se -> {
            // Only the Loading state shows the swipe spinner; every other state hides it.
            switch (se) {
                case Loading:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                default:
                    binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Linear scan over asItems, so each appended page costs page size times list size comparisons;
     * an item with a null id is never treated as a duplicate and is always kept.
     */
    private boolean isHaveEntity(NewsModel newsModel) {
        if (newsModel.getId() == null || asItems.isEmpty()) {
            return false;
        }
        for (NewsModel asNewsModel : asItems) {
            if (newsModel.getId().equals(asNewsModel.getId())) {
                return true;
            }
        }
        return false;
    }

}
