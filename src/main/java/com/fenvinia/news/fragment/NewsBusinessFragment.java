/*
 * Shows the news list for one column in a RecyclerView with pull-to-refresh. Both the first load
 * and each swipe request page 0 for mNewsColumnModel through the view model. The mEvent observer
 * redraws the adapter over asItems and ends load-more, and the subscribe-state observer turns the
 * refresh spinner on and off. Two list listeners manage embedded players: one releases videos when
 * a row scrolls away, and the other moves nested horizontal lists while the outer list scrolls.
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

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentBusinessListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.entity.NewsBusinessData;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsBusinessListViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The type News business fragment.
 * 单独商家的新闻列表
 */
public class NewsBusinessFragment extends BaseColumnFragment<FragmentBusinessListBinding, NewsBusinessListViewModel> {
    /**
     * The adapter holds this same list, so any change to it needs a notify call on mItemAdapter.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_business_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        // The first request is sent before the refresh listener and the adapter are set up; its
        // results arrive later through the observers.
        refreshNewsList();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                refreshNewsList();
            }
        });

        initAdapter();
    }
    private void initAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(mLinearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more is turned off, so the list shows only the page that was fetched, even when
        // that page does not fill the screen.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is read from the adapter's own data; null entries do nothing.
                NewsModel newsModel = (NewsModel) adapter.getData().get(position);
                if (newsModel != null) {
                    DetailUtils.goNewsDetail(newsModel);
                }
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
        binding.newsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull @NotNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull @NotNull View view) {
                // If the detached row's player holds the URL that is playing now and that video is
                // not fullscreen, all videos are released. Playback stops when the row scrolls off
                // screen, but a fullscreen video keeps playing.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null) {
                    if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null &&
                            jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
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
                // Looks at every row except the last. For each type-9 row whose news_horizontal
                // list is fully visible, it scrolls that nested list by the outer scroll deltas.
                // The whole pass stops at the first type-9 row that is not laid out.
                for (int i = 0; i < mItemAdapter.getItemCount() - 1; i++) {
                    if(mItemAdapter.getItem(i) != null
                            && mItemAdapter.getItem(i).getItemType() == 9) {
                        View view = mLinearLayoutManager.findViewByPosition(i);
                        if(view == null){ return; }
                        RecyclerView child = view.findViewById(R.id.news_horizontal);
                        if(child != null && isShowAll(child)){
                            child.scrollBy(dy, dx);
                        }
                    }
                }
            }

            // Compares the visible height with the full height. For example, a 300 px view with
            // 200 px on screen gives false. A view that is not visible at all also gives false.
            private boolean isShowAll(View view) {
                Rect bounds = new Rect();
                if (view.getGlobalVisibleRect(bounds)) {
                    int viewHeight = view.getHeight();
                    return (bounds.bottom - bounds.top) >= viewHeight;
                } else {
                    // 视图不可见
                    return false;
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mEvent.observe(this, new Observer<NewsBusinessData>() {
            @Override
            public void onChanged(NewsBusinessData newsBusinessData) {
                LogUtils.d("接收数据：" + mNewsColumnModel.getTitle());
                // Load-more is ended in both branches; non-null data also redraws the list first.
                if (newsBusinessData != null) {
                    mItemAdapter.notifyDataSetChanged();
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, state -> {
            // Loading shows the spinner. Any other state hides it and completes load-more, unless
            // load-more is already Complete.
            switch (state) {
                case Loading:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                default:
                    binding.swipeRefresh.setRefreshing(false);
                    //非下拉刷新状态则loadmore 结束
                    if(mItemAdapter.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Complete){
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    break;
            }
        });
    }

    private void loadMore(){
        // Asks the view model for page 0 of the current column.
        binding.getViewModel().getNewsListByColumnAndPageNumber(mNewsColumnModel, 0);
    }

    private void refreshNewsList() {
        // Used by both the first load and pull-to-refresh; the spinner follows the view model's
        // subscribe state.
        binding.getViewModel().getNewsListByColumnAndPageNumber(mNewsColumnModel, 0);
    }

}
