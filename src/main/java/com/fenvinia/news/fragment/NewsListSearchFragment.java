/*
 * Shows news search results for one keyword in a pull-to-refresh list that loads further pages on
 * demand. initParam takes the keyword from the column model, and refreshNewsList or loadMore ask
 * the view model for page 0 or the next page. The observed query event then either replaces the
 * list (page 0) or appends only items whose id is not already shown. A load-state observer drives
 * the refresh header. List listeners release inline video playback when its row leaves the window,
 * and they scroll nested horizontal lists in fully visible rows of item type 9.
 */
package com.fenvinia.news.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentNewsSearchListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.model.SearchResultTabModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class NewsListSearchFragment extends BaseColumnFragment<FragmentNewsSearchListBinding, NewsListViewModel> {

    /**
     * Backing list handed to the adapter; the observer mutates it in place and then calls
     * notifyDataSetChanged, so the adapter only sees changes made to this instance.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * Index of the last requested page: refreshNewsList resets it to 0, and loadMore increments it
     * before each request.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_news_search_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private String type;
    private SearchResultTabModel searchResultTabModel;
    private String keyWord;

    /**
     * keyWord comes from the column model's description; if the model is null, keyWord stays null
     * and is passed unchanged to every query.
     */
    @Override
    public void initParam() {
        super.initParam();
        if (mNewsColumnModel != null) {
            type = mNewsColumnModel.getType();
            keyWord = mNewsColumnModel.getDescription();
        }
    }

    @Override
    public void initData() {
        super.initData();

        //加载数据
        refreshNewsList();

        //触发下啦刷新
        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshNewsList();
            }
        });
        // The first request is already sent before the list and its listeners are configured; rows
        // appear only when the query event delivers a result.
        initAdapter();
    }


    private void initAdapter() {

        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(mLinearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts disabled and is not triggered while the list does not fill the screen.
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
                //进入新闻详情支持多个类型
                NewsModel item = (NewsModel) adapter.getData().get(position);
                DetailUtils.getDetailActivityIntent(getActivity(), item);
                mItemAdapter.notifyItemChanged(position);
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
        binding.newsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // If the detached row's player has a source containing the URL currently playing,
                // all videos are released, unless that player is fullscreen, so scrolling a
                // playing row off-screen stops it but fullscreen playback continues.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null
                        && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        binding.newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The loop stops before the last position, so with 10 items k runs 0 to 8. It also
                // breaks at the first type-9 item that has no laid-out view, so later rows are not
                // checked.
                for (int k = 0; k < mItemAdapter.getItemCount() - 1; k++) {
                    if (mItemAdapter.getItem(k) != null && mItemAdapter.getItem(k).getItemType() == 9) {
                        View view = mLinearLayoutManager.findViewByPosition(k);
                        if (view == null) {
                            break;
                        }
                        RecyclerView recyContain = view.findViewById(R.id.news_horizontal);
                        if (recyContain != null && isShowAll(recyContain)) {
                            // The nested list is moved horizontally by the outer list's vertical
                            // delta dy, and only while the nested list is entirely on screen.
                            recyContain.scrollBy(dy, dx);
                        }
                    }
                }
            }

            /**
             * @description 判断view是否完整显示
             */
            private boolean isShowAll(View targetView) {

                Rect rect = new Rect();
                // True only when some part is visible and the visible height reaches the full
                // height; a 300px view clipped to 250px returns false.
                boolean isShowAll = targetView.getGlobalVisibleRect(rect)
                        && rect.bottom - rect.top >= targetView.getHeight();
                return isShowAll;
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mQueryEvent.observe(this, (NewsPageModel<List<NewsModel>> result) -> {
            //依据当前结果集添加集合内容
            if (result == null || result.getData() == null || result.getData().isEmpty()) {
                // An empty or null page leaves the current items untouched and puts load-more into
                // its end state.
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
                mItemAdapter.notifyDataSetChanged();
                return;
            }
            //如果是第一页则为初次加载
            if (result.getCurrentPage() == 0) {
                // Page 0 means a refresh, so existing items are replaced rather than merged.
                asItems.clear();
                asItems.addAll(result.getData());
            } else {
                // Later pages keep only items whose id is not already listed, so overlapping pages
                // do not show duplicates.
                List<NewsModel> temp = new ArrayList<>(result.getData().size());
                for (NewsModel newsModel : result.getData()) {
                    if (!isHaveEntity(newsModel)) {
                        temp.add(newsModel);
                    }
                }
                asItems.addAll(temp);
            }
            // When the current page equals the total page count, load-more ends; otherwise it
            // completes so the next scroll can request page + 1.
            if (result.getCurrentPage() == result.getTotalPage()) {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mItemAdapter.getLoadMoreModule().loadMoreComplete();
            }
            mItemAdapter.notifyDataSetChanged();

        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, se -> {
            switch (se) {
                case Loading:
                    // Plays only the header animation during loading, so the refresh listener, and
                    // with it another request, is not triggered; every other state closes the
                    // header.
                    binding.swipeRefresh.autoRefreshAnimationOnly();
                    break;
                default:
                    binding.swipeRefresh.finishRefresh();
                    break;
            }
        });

    }

    /**
     * @description 加载更多
     */
    private void loadMore() {
        // Incremented before the request, so a failed load still advances the page.
        page++;
        binding.getViewModel().getQueryNews(keyWord, page, "x");
    }

    /**
     * @description 刷新
     */
    private void refreshNewsList() {
        page = 0;
        binding.getViewModel().getQueryNews(keyWord, page, "x");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any inline video when the fragment is no longer in the foreground.
        Jzvd.releaseAllVideos();
    }


    private boolean isHaveEntity(NewsModel newsModel) {
        // Items without an id are never treated as duplicates and are always appended. Each check
        // scans the whole current list.
        if (newsModel.getId() == null || asItems.isEmpty()) {
            return false;
        }
        for (NewsModel model : asItems) {
            if (newsModel.getId().equals(model.getId())) {
                return true;
            }
        }
        return false;
    }

}
