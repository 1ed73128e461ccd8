/*
 * Shows a swipe-to-refresh, paged list of video class items for the column held in
 * mNewsColumnModel, with inline players managed by Jzvd. initData requests page 0. Each reply to
 * mVideoPublicClassEvent advances page, replaces the list on page 0 or appends unseen items
 * otherwise, and updates the load-more footer. Item taps record the model through DatabaseFactory
 * and route by its type. Scroll and detach listeners drive horizontal rows of item type 9 with the
 * vertical scroll and stop the playing video when its row leaves the window, while onPause stops
 * all videos.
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

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentVideoPublicClassListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DatabaseFactory;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目
 */
public class VideoPublicClassFragment extends BaseColumnFragment<FragmentVideoPublicClassListBinding, NewsListViewModel> {

    private final List<NewsModel> asItems = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * Next page to request. It is advanced in the observer on every reply, including empty ones,
     * not when the request is sent.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_video_public_class_list;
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
        // Loads page 0 immediately; pull-to-refresh below repeats the same reset.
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
        // Held as a final local so the scroll listener can look up row views by adapter position.
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(mLinearLayoutManager);

        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts switched off and is not triggered while the loaded rows do not fill the
        // list.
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
                NewsModel model = (NewsModel) adapter.getData().get(position);
                // Items whose type is 1000 or above ignore taps; all others are saved through
                // DatabaseFactory before any navigation.
                if (model != null && model.getItemType() < 1000) {
                    DatabaseFactory.getITEM().save(model);
                    if (model.getType() != null) {
                        // JHH opens the subscription-number screen and SPECIAL with a column
                        // entity opens the column-more screen. Every other case, including a null
                        // type or a SPECIAL item without a column entity, opens the news detail.
                        switch (model.getType()) {
                            case JHH: {
                                ARouter.getInstance().build("/container/activity/act")
                                        .withSerializable("key", Constant.ActivityType.SUBSCRIPTION_NUMBER).navigation();
                                break;
                            }
                            case SPECIAL: {
                                if (model.getColumEntity() != null) {
                                    // An empty column title is filled from the item title before
                                    // the column entity is passed on, so the next screen gets a
                                    // title whenever the item has one.
                                    if (TextUtils.isEmpty(model.getColumEntity().getTitle()) && !TextUtils.isEmpty(model.getTitle())) {
                                        model.getColumEntity().setTitle(model.getTitle());
                                    }
                                    ARouter.getInstance().build("/container/activity/act")
                                            .withSerializable("key", Constant.ActivityType.COLUMN_MORE)
                                            .withSerializable("model", model.getColumEntity()).navigation();
                                    break;
                                } else {
                                    DetailUtils.goNewsDetail(model);
                                }
                                break;
                            }
                            default: {
                                DetailUtils.goNewsDetail(model);
                                break;
                            }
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
                // When the detached row holds the player whose data source contains the URL now
                // playing, all videos are released unless the current player's screen value is 1.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null) {
                    if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null
                                && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });

        binding.newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scans every adapter position except the last; rows of item type 9 hold a
                // horizontal list under R.id.news_horizontal.
                for (int i = 0; i < mItemAdapter.getItemCount() - 1; i++) {
                    if (mItemAdapter.getItem(i) != null && mItemAdapter.getItem(i).getItemType() == 9) {
                        View mHorizontalView = mLinearLayoutManager.findViewByPosition(i);
                        // An off-screen type-9 row ends the whole scan, so later type-9 rows get
                        // no scroll on this event.
                        if (mHorizontalView == null) {
                            return;
                        }
                        RecyclerView mItemHorizontalRecyclerView = mHorizontalView.findViewById(R.id.news_horizontal);
                        // Only a fully visible inner list is scrolled, and it receives the
                        // vertical delta as its horizontal one: a 30 px vertical scroll moves it
                        // 30 px sideways.
                        if (mItemHorizontalRecyclerView != null && isShowAll(mItemHorizontalRecyclerView)) {
                            // 横向滑动条目的滑动逻辑
                            mItemHorizontalRecyclerView.scrollBy(dy, dx);
                        }

                    }
                }
            }

            // Fully visible means the on-screen rectangle is at least as tall as the view. A 200
            // px view with 150 px on screen returns false, as does one wholly off screen.
            private boolean isShowAll(View view) {
                Rect rect = new Rect();
                boolean visible = view.getGlobalVisibleRect(rect);
                int rectHeight = rect.bottom - rect.top;
                int viewHeight = view.getHeight();
                return visible && rectHeight >= viewHeight;
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mVideoPublicClassEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> listNewsPageModel) {
                // Advancing before any check means a null reply still moves page on, so the next
                // loadMore asks for the following page.
                page++;
                if (listNewsPageModel != null && listNewsPageModel.getData() != null) {
                    // Page 0 replaces the list. When the reply reports new items, it also shows a
                    // banner with that count, which fades out over 1000 ms and is then hidden.
                    if (listNewsPageModel.getCurrentPage() == 0) {
                        asItems.clear();
                        asItems.addAll(listNewsPageModel.getData());
                        if (listNewsPageModel.getNewNum() > 0) {
                            binding.tvNewsCount.setText(getString(R.string.load_number_info, Integer.valueOf(listNewsPageModel.getNewNum())));
                            binding.rlNewsCount.setAlpha(1f);
                            binding.rlNewsCount.setVisibility(View.VISIBLE);
                            binding.rlNewsCount.animate().alpha(0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (binding.rlNewsCount != null) {
                                        binding.rlNewsCount.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    } else {
                        // Later pages are appended after dropping models whose id is already
                        // listed.
                        List<NewsModel> asM = new ArrayList<>(listNewsPageModel.getData().size());
                        for (NewsModel model : listNewsPageModel.getData()) {
                            if (!isHaveEntity(model)) {
                                asM.add(model);
                            }
                        }
                        asItems.addAll(asM);
                    }
                    // A current page equal to the total ends paging; otherwise the footer is reset
                    // for the next load.
                    if (listNewsPageModel.getCurrentPage() == listNewsPageModel.getTotalPage()) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mItemAdapter.notifyDataSetChanged();
                } else {
                    // No data ends paging and still re-binds the list.
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    mItemAdapter.notifyDataSetChanged();
                }

            }
        });

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            // The refresh spinner follows the shared state: on while Loading, off for any other
            // state.
            switch (stateEnum) {
                case Loading: {
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                }
                default: {
                    binding.swipeRefresh.setRefreshing(false);
                    break;
                }
            }
        });
    }

    private void loadMore() {
        // Requests page as it stands. Because page moves only when a reply arrives, two loads
        // before a reply ask for the same page.
        binding.getViewModel().getVideoPublicClassListByColumnAndPageNumber(mNewsColumnModel, page);
    }

    private void refreshNewsList() {
        // Refresh resets page to 0; the reply to it then replaces the list and sets page to 1.
        page = 0;
        binding.getViewModel().getVideoPublicClassListByColumnAndPageNumber(mNewsColumnModel, page);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player when the fragment leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    private boolean isHaveEntity(NewsModel model) {
        // Scans the current items linearly by id; a model with a null id is never a duplicate and
        // is always appended.
        if (model.getId() != null && !asItems.isEmpty()) {
            for (NewsModel paramEntity : asItems) {
                if (model.getId().equals(paramEntity.getId())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
