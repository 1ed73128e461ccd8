/*
 * Shows a followable column's profile: a collapsing header with avatar, counts and intro, a pair
 * of follow buttons, and a paged news list that can contain inline video rows. initData checks the
 * column model, seeds the header and buttons from it, wires listeners and calls refreshNewsList,
 * which asks the view model for page 0 of the list and for the profile info. The observers set up
 * in initViewObservable take the responses: list pages fill asItems and advance page, the load
 * state drives the refresh spinner, and the profile info overwrites the header and follow state.
 * Follow state lives only in the two buttons' labels, which both click handlers keep identical.
 */
package com.fenvinia.news.fragment;

import android.graphics.Color;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ImageUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentJhhAttentionInfoBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

import java.util.ArrayList;
import java.util.List;

public class JhhattentionInfoFragment extends BaseColumnFragment<FragmentJhhAttentionInfoBinding, JhhAttentionViewModel> {
    /**
     * Backing list handed to the adapter; the observers change it in place and then call
     * notifyDataSetChanged, so the adapter always reads this same list instance.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * Index of the next page to request: refreshNewsList resets it to 0 and each non-null page
     * response increments it, so after the first response load-more asks for page 1.
     */
    private int page = 0;
    public int scrollY = 0;
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_jhh_attention_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setTranslucentStatus(requireActivity());
        registerListener();
        // Without a column model there is no id to query, so the host activity is closed and setup
        // stops before any view is filled or any listener is attached.
        if (mNewsColumnModel == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // The initial button state comes from the column model; the mInfoEvent observer later
        // overwrites it with the focus flag from the profile response.
        if (mNewsColumnModel.isSubscribed()) {
            binding.itemButton.setBackgroundResource(R.drawable.button_round30_white_normal);
            binding.itemButton.setTextColor(Color.GRAY);
            binding.itemButton.setText("已关注");
            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
            binding.tvButtonSmall.setText("已关注");
            binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.color_99));
        } else {
            binding.itemButton.setBackgroundResource(R.drawable.button_round30_blue);
            binding.itemButton.setTextColor(Color.WHITE);
            binding.itemButton.setText("+ 关注");
            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
            binding.tvButtonSmall.setText("+ 关注");
            binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.white));
        }

        ImageLoadUtile.getInstance().subscribeImageDisplay(binding.ivHeader, mNewsColumnModel.getImageUrl());
        ImageLoadUtile.getInstance().subscribeImageDisplay(binding.ivHeaderSmall, mNewsColumnModel.getImageUrl());
        binding.itemTitle.setText(mNewsColumnModel.getTitle());
        binding.toolbarTitle.setText(mNewsColumnModel.getTitle());
        binding.itemTitle.setTextColor(Color.WHITE);
        // Loads page 0 and the profile info right away, so the first load does not wait for a pull
        // gesture.
        refreshNewsList();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });
        binding.imgBack.setOnClickListener(v -> {
            if (getActivity() != null){
                getActivity().finish();
            }
        });
        binding.itemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user the tap only opens the login screen through the container
                // route and leaves both buttons unchanged.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN)
                            .navigation();
                } else {
                    // The button's current label is the only follow state kept here; both buttons
                    // are switched together so their labels stay equal, and a label matching
                    // neither string makes the tap do nothing.
                    if ("+ 关注".equals(binding.itemButton.getText())) {
                        binding.itemButton.setText("已关注");
                        binding.itemButton.setBackgroundResource(R.drawable.button_round30_white_normal);
                        binding.itemButton.setTextColor(Color.GRAY);
                        binding.tvButtonSmall.setText("已关注");
                        binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                        binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.color_99));
                        ToastUtils.showShort("关注成功");
                        // The view model gets false when moving to followed and true when moving
                        // to unfollowed; the labels and toast change before this call, not after
                        // its result arrives.
                        binding.getViewModel().removeSubscribe(mNewsColumnModel.getId(), false);
                    } else if ("已关注".equals(binding.itemButton.getText())) {
                        binding.itemButton.setText("+ 关注");
                        binding.itemButton.setBackgroundResource(R.drawable.button_round30_blue);
                        binding.itemButton.setTextColor(Color.WHITE);
                        binding.tvButtonSmall.setText("+ 关注");
                        binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                        binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.white));
                        ToastUtils.showShort("已取消关注");
                        binding.getViewModel().removeSubscribe(mNewsColumnModel.getId(), true);
                    }

                }
            }
        });
        // Same handler as the large button but for the compact toolbar button; it reads its own
        // label, which stays in step because each handler updates both buttons.
        binding.tvButtonSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN)
                            .navigation();
                } else {
                    if ("+ 关注".equals(binding.tvButtonSmall.getText())) {
                        binding.tvButtonSmall.setText("已关注");
                        binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                        binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.color_99));
                        binding.itemButton.setText("已关注");
                        binding.itemButton.setBackgroundResource(R.drawable.button_round30_white_normal);
                        binding.itemButton.setTextColor(Color.GRAY);
                        ToastUtils.showShort("关注成功");
                        binding.getViewModel().removeSubscribe(mNewsColumnModel.getId(), false);
                    } else if ("已关注".equals(binding.tvButtonSmall.getText())) {
                        binding.tvButtonSmall.setText("+ 关注");
                        binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                        binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.white));
                        binding.itemButton.setText("+ 关注");
                        binding.itemButton.setBackgroundResource(R.drawable.button_round30_blue);
                        binding.itemButton.setTextColor(Color.WHITE);
                        ToastUtils.showShort("已取消关注");
                        binding.getViewModel().removeSubscribe(mNewsColumnModel.getId(), true);
                    }

                }
            }
        });
        initAdapter();


    }

    /**
     * Resets paging and requests page 0 together with the profile info; because the response
     * reports page 0, the observer replaces asItems instead of appending to it.
     */
    private void refreshNewsList(){
        String columnId = mNewsColumnModel.getId();
        page = 0;
        //加载栏目信息
        binding.getViewModel().getSubscriptiondetail(columnId, page);
        binding.getViewModel().getjhhattentioninfo(columnId);
    }


    private void registerListener() {
            binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                // Offset 0 means fully expanded: only the back icon is tinted white, and the
                // compact avatar, button and title keep whatever visibility they had.
                if (verticalOffset == 0) {
                    binding.imgBack.setImageDrawable(ImageUtils.GetTintDrawable(getContext(), R.drawable.back_button,R.color.white));
                }else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    binding.imgBack.setImageDrawable(ImageUtils.GetTintDrawable(getContext(), R.drawable.back_button,R.color.black));
                    binding.ivHeaderSmall.setVisibility(View.VISIBLE);
                    binding.tvButtonSmall.setVisibility(View.VISIBLE);
                    binding.toolbarTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbarTitle .setVisibility(View.GONE);
                    binding.ivHeaderSmall.setVisibility(View.GONE);
                    binding.tvButtonSmall.setVisibility(View.GONE);
                    binding.toolbarTitle.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Requests the current value of page without resetting it; the mQueryEvent observer advances
     * page only when the response arrives.
     */
    private void loadMore() {
        String columnId = mNewsColumnModel.getId();
        binding.getViewModel().getSubscriptiondetail(columnId, page);

    }
    private void initAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(mLinearLayoutManager);
        // Load-more starts disabled, including for lists shorter than one screen, so onLoadMore
        // and loadMore run only while the module is enabled.
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });


        OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Items with a type of 1000 or above are ignored on click; the null check covers a
                // null entry in the adapter data.
                NewsModel itemData = (NewsModel) adapter.getData().get(position);
                if (itemData != null && itemData.getItemType() < 1000) {
                    DetailUtils.goNewsDetail(itemData);
                }
            }
        };
        mItemAdapter.setOnItemClickListener(itemClickListener);

        binding.newsList.setAdapter(mItemAdapter);
        binding.newsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            // When the row holding the currently playing video scrolls off, all videos are
            // released unless that video is fullscreen, so playback does not go on for a row that
            // is no longer attached.
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null
                        && jzvd.jzDataSource != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

        });
        binding.newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scans every adapter position except the last one for type-9 rows; the first such
                // row whose view is not laid out ends the whole pass through return, so later rows
                // are not checked in that scroll event.
                for (int i = 0; i < mItemAdapter.getItemCount() - 1; i++) {
                    if (mItemAdapter.getItem(i) != null && mItemAdapter.getItem(i).getItemType() == 9) {
                        View view = mLinearLayoutManager.findViewByPosition(i);
                        if (view == null) {
                            return;
                        }
                        //垂直滚动的RecycleView嵌套水平滚动RecycleView，完整可见时随垂直滚动带动水平列表滚动
                        RecyclerView rv = view.findViewById(R.id.news_horizontal);
                        if (rv != null && isShowAll(rv)) {
                            // dy is passed as the x distance, so each vertical scroll step moves
                            // the horizontal list sideways by the same amount; scrolling down 12
                            // px shifts it 12 px.
                            rv.scrollBy(dy, dx);
                        }
                    }
                }
            }

            // A view counts as fully shown only when its visible height on screen is at least its
            // full height; a 300 px row with 200 px visible returns false, and so does a view with
            // no visible part.
            private boolean isShowAll(View view) {
                Rect rect = new Rect();
                boolean localVisibleRect = view.getGlobalVisibleRect(rect);
                if (localVisibleRect) {
                    int heightVisible = rect.bottom - rect.top;
                    int measuredHeight = view.getHeight();
                    return heightVisible >= measuredHeight;
                }
                return false;
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mQueryEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> newsPageModel) {
                // A null page or null data ends load-more without touching the list or page.
                if (newsPageModel != null && newsPageModel.getData() != null) {
                    // Page 0 replaces the whole list; later pages are appended after dropping
                    // entries whose id already appears in asItems.
                    if (newsPageModel.getCurrentPage() == 0) {
                        asItems.clear();
                        asItems.addAll(newsPageModel.getData());
                    } else {
                        List<NewsModel> list = new ArrayList<>(newsPageModel.getData().size());
                        for (NewsModel newsModel : newsPageModel.getData()) {
                            if (!isHaveEntity(newsModel)) {
                                list.add(newsModel);
                            }
                        }
                        asItems.addAll(list);
                    }
                    // Runs for every non-null response, including page 0, so right after a refresh
                    // page is 1.
                    page++;

                    // An empty page marks the end of loading; a non-empty one lets load-more
                    // continue even if every entry was dropped as a duplicate.
                    if (newsPageModel.getData()!= null && newsPageModel.getData().size() > 0) {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                    mItemAdapter.notifyDataSetChanged();

                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        // Only the Loading state shows the swipe spinner and every other state hides it, so the
        // spinner from a pull gesture stops when the request leaves Loading.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, state -> {
            switch (state) {
                case Loading:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                default:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
            }
        });

        viewModel.mInfoEvent.observe(this, new Observer<JhhInfo>() {
            @Override
            public void onChanged(JhhInfo info) {
                // Profile info replaces the header images set from the column model and adds the
                // background image, counters and intro text.
                ImageLoadUtile.getInstance().subscribeImageDisplay(binding.ivHeader, info.getLogo());
                ImageLoadUtile.getInstance().subscribeImageDisplay(binding.ivHeaderSmall, info.getLogo());
                ImageLoadUtile.display(binding.ivBg,info.getBackgroundimage());
                // Appending an empty string turns the numeric counts into text, so setText does
                // not receive a bare number.
                binding.tvMaterialNumber.setText(info.getPublistCount()+"");
                binding.tvFansNumber.setText(info.getFansNum()+"");
                binding.tvInfo.setText("简介："+info.getIntroduction());
                // The focus flag from the profile response decides both buttons' labels,
                // overriding the state initData took from the column model.
                if (info != null && info.getFocus()){
                    binding.itemButton.setBackgroundResource(R.drawable.button_round30_white_normal);
                    binding.itemButton.setTextColor(Color.GRAY);
                    binding.itemButton.setText("已关注");
                    binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                    binding.tvButtonSmall.setText("已关注");
                    binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.color_99));
                }else{
                    binding.itemButton.setBackgroundResource(R.drawable.button_round30_blue);
                    binding.itemButton.setTextColor(Color.WHITE);
                    binding.itemButton.setText("+ 关注");

                    binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                    binding.tvButtonSmall.setText("+ 关注");
                    binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

    }

    /**
     * Returns true when an item with the same id is already in asItems, by a linear scan per
     * incoming item; an item with a null id, or any item while the list is empty, is never treated
     * as a duplicate and so is appended.
     */
    private boolean isHaveEntity(NewsModel mNewsModel){
        if( mNewsModel.getId() == null ||asItems.isEmpty()){
            return false;
        }

        for (NewsModel model : asItems) {
            if (mNewsModel.getId().equals(model.getId())) {
                return true;
            }
        }

        return false;
    }

}
