/*
 * Shows a paged list of photo news items for this fragment's column, with pull-to-refresh and
 * load-more on a RecyclerView. Refresh and load-more both ask the view model for a page using the
 * `page` counter, which refresh resets to 0. Results come back through the view model's `mEvent`
 * LiveData: page 0 replaces the list, and later pages are appended after dropping items whose id
 * is already listed. While the list scrolls, horizontal sub-lists inside item types 9 and 10 are
 * nudged along, and detaching a row that holds the playing video stops playback unless it is
 * fullscreen.
 */
package com.fenvinia.news.fragment;

import android.graphics.Rect;
import android.os.Bundle;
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
import com.fenvinia.news.databinding.FragmentNewsPhotoListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoListFragment extends BaseColumnFragment<FragmentNewsPhotoListBinding, NewsListViewModel> {

    /**
     * Backing list shared with the adapter. The observer changes it in place and then calls
     * notifyDataSetChanged, so it must never be replaced by another list.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * Next page number to request. Requests use the post-increment, so after a refresh asks for
     * page 0 this holds 1, and the first load-more asks for page 1.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_news_photo_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        refreshNewsList();

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.rvList.setLayoutManager(mLinearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts switched off here. It also must not fire when the first page is too
        // short to fill the screen.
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
                NewsModel newsModel = (NewsModel) adapter.getData().get(position);
                // Only non-null items with a type below 1000 open the detail screen; taps on types
                // 1000 and above do nothing.
                if (null != newsModel && newsModel.getItemType() < 1000) {
                    DetailUtils.goNewsDetail(newsModel);
                }
            }
        });

        binding.rvList.setAdapter(mItemAdapter);
        binding.rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player view give null here, so the check below skips them.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                // Playback is released only when the detached row's data source holds the URL now
                // playing. Fullscreen playback is left running even though its row scrolled away.
                if (null != jzvd && null != Jzvd.CURRENT_JZVD && null != jzvd.jzDataSource && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bound is count minus one, so the last adapter position is never checked.
                for (int n = 0; n < mItemAdapter.getItemCount() - 1; n++) {
                    if (mItemAdapter.getItem(n) != null) {
                        int itemViewType = mItemAdapter.getItem(n).getItemType();
                        if (
                                itemViewType == 9 || itemViewType == 10) {
                            View itemView = mLinearLayoutManager.findViewByPosition(n);
                            if (itemView == null) {
                                // Stops at the first type 9 or 10 item that has no laid-out view,
                                // so items after it are not inspected on this scroll.
                                break;
                            }
                            RecyclerView model = itemView.findViewById(R.id.news_horizontal);
                            if (model != null) {
                                if (isShowAll(model)) {
                                    // The vertical scroll delta drives the inner list's horizontal
                                    // scroll, and only while that list is fully on screen. For
                                    // example, scrolling the page down 30px moves the inner list
                                    // 30px sideways.
                                    model.scrollBy(dy, dx);
                                }
                            }
                        }
                    }
                }
            }

            // True when the visible part is as tall as the whole view. A 200px view with only
            // 120px on screen gives false.
            private boolean isShowAll(View view) {
                Rect rect = new Rect();
                boolean isVisible = view.getGlobalVisibleRect(rect);
                return isVisible && rect.bottom - rect.top >= view.getHeight();
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 列表数据
        viewModel.mEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> listNewsPageModel) {
                // A null page, or a page with null data, ends load-more and leaves the list
                // untouched.
                if (null != listNewsPageModel && null != listNewsPageModel.getData()) {
                    if (listNewsPageModel.getCurrentPage() == 0) {
                        asItems.clear();
                        asItems.addAll(listNewsPageModel.getData());
                    } else {
                        // 删除重复数据
                        List<NewsModel> newsModels = new ArrayList<>(listNewsPageModel.getData().size());
                        for (NewsModel newsModel : listNewsPageModel.getData()) {
                            if (!isHaveEntity(newsModel)) {
                                newsModels.add(newsModel);
                            }
                        }
                        asItems.addAll(newsModels);
                    }

                    // The last page is reached when the current page equals the total. For
                    // example, with totalPage 3, page 3 ends loading, and page 2 only completes
                    // this round.
                    if (listNewsPageModel.getCurrentPage() == listNewsPageModel.getTotalPage()) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mItemAdapter.notifyDataSetChanged();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }


            }
        });
        // 订阅状态-加载
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            // The refresh spinner follows the request state: it is shown only for Loading and
            // hidden for every other state.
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

    private void loadMore() {
        // Requests the current page, then advances the counter. The counter moves on whether or
        // not the request succeeds.
        binding.getViewModel().getNewsPhotoListByColumnAndPageNumber(mNewsColumnModel, page++);
    }

    private void refreshNewsList() {
        page = 0;
        binding.getViewModel().getNewsPhotoListByColumnAndPageNumber(mNewsColumnModel, page++);
    }

    /**
     * Items without an id are never counted as duplicates. Each incoming item is matched by id
     * against the whole current list.
     */
    private boolean isHaveEntity(NewsModel newsColumnModel) {
        if (null == newsColumnModel.getId()) return false;
        if(asItems.isEmpty()) return false;
        for (NewsModel newsModel : asItems) {
            if (newsColumnModel.getId().equals(newsModel.getId())) {
                return true;
            }
        }
        return false;
    }

}
