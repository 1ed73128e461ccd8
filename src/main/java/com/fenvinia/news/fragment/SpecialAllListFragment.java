/*
 * Shows every article of one special topic in a paged RecyclerView with pull-to-refresh. The topic
 * NewsModel arrives through the fragment arguments or saved state. Its embedded page is shown at
 * once, then pages are requested by index through SpecialDetailViewModel.getSpecialPageAllById.
 * Each SpecialModel the view model emits replaces the topic's page model, and that page's articles
 * are copied into asItems, the list backing mItemAdapter. A second feed, the NewsListViewModel
 * mEvent, can also replace the list or append to it with duplicates skipped. Row taps route by
 * item type, and embedded video players are released when their row detaches or the fragment
 * pauses.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentNewsListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.model.SpecialModel;
import com.fenvinia.news.utils.DatabaseFactory;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;
import com.fenvinia.news.viewmodel.SpecialDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialAllListFragment extends BaseColumnFragment<FragmentNewsListBinding, NewsListViewModel> {

    /**
     * 当前栏目实体
     */
    private NewsModel newEntity;
    /**
     * Created by hand in initData; its mEvent delivers each requested page of topic articles.
     */
    SpecialDetailViewModel specialDetailViewModel;
    /**
     * 新闻列表
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    /**
     * 新闻列表适配器
     */
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);


    /**
     * 新闻当前页码
     */
    private int page = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read after saved state, so they win when both exist. They are then cleared
        // so that a recreated fragment restores the model from onSaveInstanceState.
        if (savedInstanceState != null) {
            newEntity = (NewsModel) savedInstanceState.getSerializable("model");
        }
        if (getArguments() != null) {
            newEntity = (NewsModel) getArguments().getSerializable("model");
            setArguments(null);
            LogUtils.i(getTitle());
        }
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_news_list;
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
        // Needs an attached activity, since its Application is passed to the view model.
        specialDetailViewModel = new SpecialDetailViewModel(getActivity().getApplication());
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });

        initAdapter();

        refreshNewsList();
    }

    private void initAdapter() {
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(mLinearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Automatic load-more is switched off, including for lists shorter than one screen.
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
                NewsModel model = (NewsModel) adapter.getData().get(position);

                // Only items with an item type below 1000 respond to taps. The item is saved
                // through DatabaseFactory and its row is redrawn before navigation.
                if (model != null && model.getItemType() < 1000) {
                    DatabaseFactory.getITEM().save(model);
                    mItemAdapter.notifyItemChanged(position);
                    if (model.getType() != null) {
                        switch (model.getType()) {
                            case SPECIAL:
                                if (model.getColumEntity() != null) {
                                    // Before opening COLUMN_MORE, a special item whose column has
                                    // an empty title gets the item's own title, so the column
                                    // screen has a title to show.
                                    if (TextUtils.isEmpty(model.getColumEntity().getTitle())) {
                                        if (!TextUtils.isEmpty(model.getTitle())) {
                                            model.getColumEntity().setTitle(model.getTitle());
                                        }
                                    }
                                    ARouter.getInstance()
                                            .build("/container/activity/act")
                                            .withSerializable("key", Constant.ActivityType.COLUMN_MORE)
                                            .withSerializable("model", model.getColumEntity())
                                            .navigation();
                                } else {
                                    DetailUtils.goNewsDetail(model);
                                }
                                break;
                            case JHH:
                                ARouter.getInstance()
                                        .build("/container/activity/act")
                                        .withSerializable("key", Constant.ActivityType.SUBSCRIPTION_NUMBER)
                                        .navigation();
                                break;
                            default:
                                DetailUtils.goNewsDetail(model);
                                break;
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
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a detaching row holds the video that is currently playing, all videos are
                // released, unless that player is in fullscreen.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                //这是注意detachView的时候，要释放
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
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

                // Scans every adapter position except the last. Rows of item type 9 contain a
                // horizontal list that is nudged while the page scrolls vertically. A row that is
                // not laid out ends the scan for this scroll event.
                for (int i = 0; i < mItemAdapter.getItemCount() - 1; i++) {
                    if (mItemAdapter.getItem(i) != null && mItemAdapter.getItem(i).getItemType() == 9) {
                        //找到滚动的根布局
                        View itemView = mLinearLayoutManager.findViewByPosition(i);
                        if (itemView == null) {
                            return;
                        }
                        RecyclerView news_horizontal = itemView.findViewById(R.id.news_horizontal);
                        if (news_horizontal != null && isShowAll(news_horizontal)) {
                            // Passes the vertical delta dy as the horizontal amount, so page
                            // scrolling drives the inner list sideways.
                            news_horizontal.scrollBy(dy, dx);
                        }
                    }

                }
            }

            /**
             * 判断view是否完全可见
             */
            private boolean isShowAll(View view) {
                // A view 200 px high whose visible rect runs from 50 to 250 gives 200 >= 200, so
                // true. If it is clipped at 150, the rect gives 100, so false.
                Rect rect = new Rect();
                //获取view在父布局上的可见范围
                boolean getLocal = view.getGlobalVisibleRect(rect);
                //当view完全可用时 全局可见区域的高度 = view的高度 例如10 = 10-0
                return getLocal && rect.bottom - rect.top >= view.getHeight();
            }
        });
        // Shows the page already embedded in the topic before any request returns; currentPage
        // equal to totalPage marks the end.
        if (newEntity != null) {
            asItems.addAll(newEntity.getNewsPageModel().getData());
            if (newEntity.getNewsPageModel().getCurrentPage() == newEntity.getNewsPageModel().getTotalPage()) {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mItemAdapter.getLoadMoreModule().loadMoreComplete();
            }

            mItemAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        /**
         * 新闻列表
         */
        viewModel.mEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(@Nullable NewsPageModel<List<NewsModel>> model) {
                // Incremented on every emission, including null or empty results.
                page++;
                if (model != null && model.getData() != null) {
                    // Page 0 replaces the whole list. A positive new-item count shows a banner
                    // that fades out over 1000 ms and is then set to GONE.
                    if (model.getCurrentPage() == 0) {
                        asItems.clear();
                        asItems.addAll(model.getData());
                        if (model.getNewNum() > 0) {
                            //刷新数量显示
                            binding.tvNewsCount.setText(getString(R.string.load_number_info, model.getNewNum()));
                            // 动画效果
                            binding.rlNewsCount.setAlpha(1f);
                            binding.rlNewsCount.setVisibility(View.VISIBLE);
                            binding.rlNewsCount.animate().alpha(0f)
                                    .setDuration(1000).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (binding.rlNewsCount != null) {
                                        binding.rlNewsCount.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    } else {
                        // Later pages are filtered by id: if the existing ids are {a, b} and the
                        // page holds {b, c}, only c is appended.
                        List<NewsModel> adds = new ArrayList<>(model.getData().size());
                        for (NewsModel it : model.getData()) {
                            boolean isHave = isHaveEntity(it);
                            if (!isHave) {
                                adds.add(it);
                            }
                        }
                        asItems.addAll(adds);
                    }
                    if (model.getCurrentPage() == model.getTotalPage()) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mItemAdapter.notifyDataSetChanged();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    mItemAdapter.notifyDataSetChanged();
                }

            }
        });
        /**
         * 新闻列表
         */
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, se -> {
            // Loading shows the refresh spinner. Any other state hides it and marks load-more
            // complete unless it already is.
            switch (se) {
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

        /**
         * 新闻详情列表
         */

        specialDetailViewModel.mEvent.observe(this, new Observer<SpecialModel>() {
            @Override
            public void onChanged(@Nullable SpecialModel specialModel) {
                LogUtils.d("接收专题详情");
                convertNewsDetailModelToNewsModel(newEntity, specialModel);
                if (newEntity != null) {
                    // A page index of 0 means a refresh, so the old rows are dropped. Later pages
                    // are appended without the id check.
                    if (page ==0){
                        asItems.clear();
                    }
                    asItems.addAll(newEntity.getNewsPageModel().getData());
                    if (newEntity.getNewsPageModel().getCurrentPage() == newEntity.getNewsPageModel().getTotalPage()) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    mItemAdapter.notifyDataSetChanged();
                }
                if (binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 转换对象
     */
    private void convertNewsDetailModelToNewsModel(NewsModel model, SpecialModel specialModel) {
        // Replaces the topic's page model with the received article list, so later reads of
        // newEntity see the latest page.
        model.setNewsPageModel(specialModel.getSpecialArticleList());
    }

    /**
     * 获取下一页
     */
    private void loadMore() {
        if (newEntity != null) {
            // Incremented before the request, so the first load-more asks for page 1 after
            // refreshNewsList's page 0.
            page++;
            specialDetailViewModel.getSpecialPageAllById(newEntity,page);
        }
    }

    /**
     * 获取第一页
     */
    private void refreshNewsList() {
        // Resets the counter even when there is no topic, so a later topic load starts at page 0.
        page = 0;
        if (newEntity != null) {
            specialDetailViewModel.getSpecialPageAllById(newEntity,page);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops any playing list video when the fragment leaves the foreground.
        Jzvd.releaseAllVideos();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the topic after the arguments have been cleared.
        outState.putSerializable("model", newEntity);
    }

    /**
     * Linear scan comparing ids with the parameter (not the field of the same name). An item with
     * a null id never counts as present, so it is always appended.
     */
    private boolean isHaveEntity(NewsModel newEntity) {
        boolean result = false;
        if (newEntity.getId() != null && !asItems.isEmpty()) {
            for (NewsModel entity : asItems) {
                if (newEntity.getId().equals(entity.getId())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
