/*
 * Shows a vertical list of news items for one column, with pull-to-refresh, a load-more footer and
 * taps that open detail pages. Pages arrive through the view model's mEvent LiveData. Page 1
 * replaces the contents of asItems, which the adapter was built with. The current and total page
 * numbers decide whether the footer shows its end state or its finished state. The view model's
 * loading state drives the refresh spinner. A detach listener releases video playback when its row
 * leaves the screen, and a scroll listener passes outer scrolling to embedded horizontal lists in
 * type-9 rows.
 */
package com.fenvinia.news.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.fenvinia.news.databinding.FragmentActivityListMoreLayoutBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表
 */
public class MyActivityListMoreFragment extends BaseColumnFragment<FragmentActivityListMoreLayoutBinding, NewsListViewModel> {
    /**
     * asItems is passed to the adapter's constructor, and it is the list the observer clears and
     * refills before calling notifyDataSetChanged.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * page is set to 1 by refreshNewsList and goes up by one for each non-null page the view model
     * delivers.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_activity_list_more_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        refreshNewsList();
        binding.viewTopBar.imgBack.setOnClickListener(view -> getActivity().finish());
        // The top bar keeps its layout title unless the column model exists and has a non-empty
        // title.
        if (mNewsColumnModel != null && !TextUtils.isEmpty(mNewsColumnModel.getTitle())) {
            binding.viewTopBar.topTitle.setText(mNewsColumnModel.getTitle());
        }
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });
        initAdapter();
    }

    /**
     * 初始化粘贴更多的数据加载
     */
    private void initAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        //一定要管理你的布局，无论是你吧recyclerview设置成什么
        binding.newsList.setLayoutManager(mLinearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more is switched off here, and with setEnableLoadMoreIfNotFullPage(false) it also
        // would not fire when the rows do not fill the screen.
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
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's data, so the cast relies on every item being a
                // NewsModel.
                NewsModel model = (NewsModel) adapter.getData().get(position);
                // Only item types below 1000 open a detail page; for example, type 9 opens but
                // type 1000 ignores the tap.
                if (model != null && model.getItemType() < 1000) {
                    DetailUtils.goNewsDetail(model);
                }
            }
        });
        binding.newsList.setAdapter(mItemAdapter);

        //视频生命周期结束
        binding.newsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Rows without a videoplayer view return at once.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd == null)
                    return;
                // Playback is touched only when the detached row's data source contains the URL
                // the global current player is using; a row holding a different video leaves
                // playback alone.
                if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A current player whose screen value is 1 keeps running; any other value
                    // stops every video through releaseAllVideos.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen == 1) {
                        //如果全屏不退出全屏
                    } else {
                        Jzvd.releaseAllVideos();
                    }

                }
            }
        });
        //二次联动处理
        binding.newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event scans adapter positions for type-9 rows, and the loop stops
                // one short of the last position.
                for (int i = 0; i < mItemAdapter.getItemCount() - 1; i++) {
                    if (mItemAdapter.getItem(i) != null && mItemAdapter.getItem(i).getItemType() == 9) {
                        View viewByPosition = mLinearLayoutManager.findViewByPosition(i);
                        // findViewByPosition gives null for a row that is not laid out, and that
                        // ends the whole scan rather than skipping the row.
                        if (viewByPosition == null) return;
                        RecyclerView newsList = viewByPosition.findViewById(R.id.news_horizontal);
                        // The nested news_horizontal list moves only when isShowAll reports it
                        // fully visible. The outer dy goes in as scrollBy's horizontal amount, so
                        // vertical scrolling of the outer list shifts the nested list sideways.
                        if (newsList != null && isShowAll(newsList)) {
                            newsList.scrollBy(dy, dx);
                        }
                    }
                }
            }

            /**
             * 判断二级界面的联动是否完全显示在屏幕上
             */
            private boolean isShowAll(View view) {
                // getGlobalVisibleRect fills r with the on-screen part of the view; the view
                // counts as fully shown only if some part is visible and that part is at least as
                // tall as the view, so a 300px view with 180px visible gives false.
                Rect r = new Rect();
                boolean b = view.getGlobalVisibleRect(r);
                int height = r.bottom - r.top;
                if (b && height >= view.getHeight()) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> newsListPageModel) {
                // A null page or null data goes to the else branch, which puts the footer in its
                // end state.
                if (newsListPageModel != null && newsListPageModel.getData() != null) {
                    // Only page 1 clears and refills asItems; pages with other numbers add nothing
                    // to the list here, though page still advances.
                    if (newsListPageModel.getCurrentPage() == 1) {
                        asItems.clear();
                        asItems.addAll(newsListPageModel.getData());
                    }

                    // For page 3 of 3 the footer shows its end state; for page 2 of 3 it marks
                    // this load finished so another can start.
                    if (newsListPageModel.getCurrentPage() == newsListPageModel.getTotalPage()) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    int start = asItems.size();
                    mItemAdapter.notifyDataSetChanged();
                    // page advances on every non-null delivery, including the last page.
                    page++;
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        // Loading shows the refresh spinner and any other state hides it, so the spinner follows
        // the view model and not only the swipe gesture.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum) {
                case Loading:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                default:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
            }
        });
    }

    private void refreshNewsList() {
        // Called from initData and from each swipe-to-refresh.
        page = 1;
    }

    /**
     * 检测当前列表中，是否存在这个数据
     */
    private boolean isHaveEntity(NewsModel model) {
        // A model with a null id, or an empty list, gives false; otherwise ids are compared with
        // equals and the first match returns true.
        if (model.getId() == null || asItems.isEmpty()) {
            return false;
        }
        for (NewsModel m : asItems) {
            if (model.getId().equals(m.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开始加载更多
     */
    private void loadMore() {
    }

}
