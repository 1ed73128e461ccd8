/*
 * Shows a live-video page: a header with a vertical banner of previews, a list of streams now live
 * and a replay title, above a two-column replay grid that pages in more items as the user scrolls.
 * initData requests page 0 and wires swipe-to-refresh, and initAdapter builds the grid, the header
 * and their click handlers. The view model answers through three LiveData streams, observed in
 * initViewObservable, which fill the three lists and notify their adapters. The page field is
 * shared by refresh, load-more and the replay observer: refresh resets it to 0, and each non-null
 * replay response advances it. Bus events mark previews as subscribed or reload everything after
 * logout.
 */
package com.fenvinia.news.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.LiveReplayAdapter;
import com.fenvinia.news.adapter.LiveVideoListTopAdapter;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentLiveVideoListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoListFragment extends BaseColumnFragment<FragmentLiveVideoListBinding, NewsListViewModel> {
    /** 顶部滑动头条 */
    private final List<NewsModel> asNoticeItems = new ArrayList<>();
    LiveVideoListTopAdapter newsFlashAdapter;

    /** 回放视频列表 */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final LiveReplayAdapter mItemAdapter = new LiveReplayAdapter(asItems);

    /** 正在直播的列表 */
    private final List<NewsModel> livingItems = new ArrayList<>();
    NewsListItemAdapter livingAdapter;

    /**
     * Page number the next load-more request will ask for; it is set to 0 by refreshNewsList and
     * incremented by the mEvent observer after each non-null response.
     */
    private int page = 0;
    /** 头部视图 */
    private View headerView;
    private LinearLayout headerLineBottom;
    private Banner headerBanner;
    private ImageView headerImageTop;
    private TextView headerTxtLiveCount;
    /** 正在直播的列表 */
    private RecyclerView rvLiving;
    View replayTitle;
    RelativeLayout rlNotice;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_live_video_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Logger.addLogAdapter(new AndroidLogAdapter());
        refreshNewsList();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });
        initAdapter();
    }

    /**
     * Builds the replay grid with its load-more module and the header (banner, live list, replay
     * title), then adds the header to the replay adapter so it scrolls with the grid.
     */
    private void initAdapter(){
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.newsList.setLayoutManager(layoutManager);
        // 加载更多
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Load-more can fire even when the first page does not fill the screen, so a short first
        // page still triggers a request for the next page.
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);

        mItemAdapter.addChildClickViewIds(R.id.title_relative);
        mItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.title_relative) {
                // 点击回放标题暂不处理
            }
        });
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NewsModel entity = (NewsModel) adapter.getData().get(position);
                // Only items whose type is below 1000 open a detail page; a null item or any other
                // type ignores the tap.
                if(entity !=null && entity.getItemType()<1000){
                    DetailUtils.goNewsDetail(entity);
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
                Jzvd jzvd = (Jzvd) view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // Inflated with no parent, so the root's layout params from XML are not applied; they are
        // set explicitly a few lines below before the view is added as a header.
        headerView=getLayoutInflater().inflate(R.layout.news_header_live_flash, null);
        headerImageTop = headerView.findViewById(R.id.image_top);
        headerLineBottom = headerView.findViewById(R.id.line_bottom);
        headerTxtLiveCount = headerView.findViewById(R.id.txt_live_header_count);
        headerBanner = headerView.findViewById(R.id.banner);
        rvLiving = headerView.findViewById(R.id.rv_live);
        rlNotice = headerView.findViewById(R.id.topLine);
        replayTitle = headerView.findViewById(R.id.title_relative);

        newsFlashAdapter = new LiveVideoListTopAdapter(asNoticeItems);
        headerBanner.setAdapter(newsFlashAdapter)
                .setOrientation(Banner.VERTICAL)//设置为垂直
                .setPageTransformer(new AlphaPageTransformer());

        headerBanner.setOnBannerListener(new OnBannerListener<NewsModel>() {
            @Override
            public void OnBannerClick(NewsModel data, int position) {
                DetailUtils.getDetailActivity(data);
            }
        });

        headerImageTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the routed container activity with LIVE_SUBSCRIBED as the "key" extra.
                ARouter.getInstance().build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.LIVE_SUBSCRIBED)
                        .navigation();
            }
        });
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        mItemAdapter.addHeaderView(headerView);

        // The live-now list is a vertical list nested inside the header, with its own adapter and
        // its own backing list.
        livingAdapter = new NewsListItemAdapter(livingItems);
        livingAdapter.setOnItemClickListener((adapter, view, position) -> {
            DetailUtils.getDetailActivity(livingAdapter.getItem(position));
        });

        rvLiving.setAdapter(livingAdapter);
        rvLiving.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The first page replaces the banner list; later pages append only the items that
        // isHaveEntity does not match. An empty result hides the notice row and returns before the
        // count and the banner adapter are updated.
        viewModel.mEventNotice.observe(this, model -> {
            if (model != null && model.getData() != null) {
                if (model.getCurrentPage() == 0) {
                    asNoticeItems.clear();
                    asNoticeItems.addAll(model.getData());
                }else {
                    List<NewsModel> asNews = new ArrayList<>(model.getData().size());
                    for(NewsModel news:model.getData()){
                        if(!isHaveEntity(news)){
                            asNews.add(news);
                        }
                    }
                    asNoticeItems.addAll(asNews);
                }

                if (asNoticeItems == null || asNoticeItems.size() <= 0) {
                    rlNotice.setVisibility(View.GONE);
                    return;
                }
                // The header count shows how many previews the banner holds, for example 3 after a
                // first page of 3 items.
                int size = asNoticeItems.size();
                headerTxtLiveCount.setText(String.valueOf(size));
                newsFlashAdapter.notifyDataSetChanged();
                rlNotice.setVisibility(View.VISIBLE);
            }else {
                rlNotice.setVisibility(View.GONE);
            }
        });

        // Each response replaces the live-now list as a whole, and a null response or one with
        // null data empties it, so the list never keeps items across responses.
        viewModel.mEventNow.observe(this, model -> {
            if (model != null && model.getData() != null) {
                livingItems.clear();
                livingItems.addAll(model.getData());
                livingAdapter.notifyDataSetChanged();
            } else {
                livingItems.clear();
                livingAdapter.notifyDataSetChanged();
            }
        });

        // With page 0 the grid is replaced; otherwise items whose id is already in asItems are
        // skipped. An empty response ends load-more and a non-empty one completes it, then page
        // advances. For example, a refresh sets page 0, the response replaces the list and page
        // becomes 1, and the next load-more asks for page 1. A null response ends load-more and
        // leaves page unchanged.
        viewModel.mEvent.observe(this, model -> {
            if (model != null && model.getData() != null) {
                if (page == 0) {
                    asItems.clear();
                    asItems.addAll(model.getData());
                } else {
                    for(NewsModel news:model.getData()){
                        if(!isHaveEntity(news)){
                            asItems.add(news);
                        }
                    }
                }
                if(model.getData().isEmpty()){
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }else {
                    mItemAdapter.getLoadMoreModule().loadMoreComplete();
                }
                page++;
                mItemAdapter.notifyDataSetChanged();
            } else {
                mItemAdapter.getLoadMoreModule().loadMoreComplete();
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
                mItemAdapter.notifyDataSetChanged();
            }

            // The replay title is shown only while the grid has at least one item, after either
            // branch above.
            if(asItems.isEmpty()){
                replayTitle.setVisibility(View.GONE);
            }else {
                replayTitle.setVisibility(View.VISIBLE);
            }
        });

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, statusEnum -> {
            // Only the Loading state shows the refresh spinner; every other state hides it,
            // including errors.
            switch (statusEnum) { //加载中显示刷新，其他状态关闭刷新
                case Loading:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                default:
                    binding.swipeRefresh.setRefreshing(false);
                    break;

            }
        });

    }

    /**
     * Asks for the page held in the page field, which the replay observer has already advanced
     * past the last page received.
     */
    private void loadMore(){
        binding.getViewModel().getLiveVideoReportListByParams(page);
    }

    private void refreshNewsList() {
        page = 0;
        binding.getViewModel().getLiveVideoReportListByParams(page);
    }

    /**
     * Linear scan of the replay list by id. An entity with a null id is never treated as a
     * duplicate, so such entities are always added.
     */
    private boolean isHaveEntity(NewsModel entity) {
        if (entity.getId() != null && !asItems.isEmpty()) {
            for (NewsModel temp : asItems) {
                if (entity.getId().equals(temp.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    // 预约成功、退出登录在这里改变状态
    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> message) {
        super.eventMessage(message);
        if (message.getType() == EventMessage.EventType.REFRESH_LIVE_PREVIEW) {
            // The model id is compared against each banner item's id below, and every match is
            // marked.
            String id = message.getModel().getId();
            Logger.e(id);
            // Marks the preview as subscribed in place inside the LiveData value, without calling
            // notify or posting. The change only shows when the banner next binds. Nothing is
            // changed while mEventNotice holds no value with data.
            if (viewModel.mEventNotice.getValue() != null && viewModel.mEventNotice.getValue().getData() != null) {
                List<NewsModel> list = viewModel.mEventNotice.getValue().getData();
                for (NewsModel entity : list) {
                    if (id.equals(entity.getId())) {
                        entity.setIsSubscribed("1");
                    }
                }
            }
        }
        // After logout the whole page is reloaded from page 0.
        if(message.getType() == EventMessage.EventType.LOGOUT){
            refreshNewsList();
        }

    }

}
