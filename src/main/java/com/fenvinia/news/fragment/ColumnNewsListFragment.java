/*
 * Shows one news column as a paged list with pull-to-refresh, using the column held in
 * mNewsColumnModel of the base class. refreshNewsList and loadMore ask NewsListViewModel for a
 * page. The mEvent observer either replaces the list (page 0) or appends only items whose id is
 * not yet shown, then sets the load-more footer to complete or ended. The subscribe-state observer
 * drives the refresh spinner. page is shared state: it is reset to 0 on refresh and raised once
 * per mEvent emission, so it names the next page to ask for. Scroll and detach listeners keep
 * nested horizontal lists and video players in step with the outer list.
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
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentColumnMoreNewsListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class ColumnNewsListFragment extends BaseColumnFragment<FragmentColumnMoreNewsListBinding, NewsListViewModel> {

    /**
     * Passed to NewsListItemAdapter at construction; the observer only changes this list in place
     * and then calls notifyDataSetChanged.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * Next page number to request: 0 after a refresh, then raised by one on each mEvent emission.
     * For example, a refresh asks for page 0, its reply makes page 1, and the next loadMore asks
     * for page 1.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_column_more_news_list;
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
        // Requests page 0 at once so the list fills without a pull gesture.
        refreshNewsList();
        binding.actionBarLayout.backBtn.setOnClickListener(view->getActivity().finish());
        // Falls back to the generic "more" string when the column title is null or empty.
        if (!TextUtils.isEmpty(mNewsColumnModel.getTitle())){
            binding.actionBarLayout.tvTitle.setText(mNewsColumnModel.getTitle());
        }else {
            binding.actionBarLayout.tvTitle.setText(R.string.more);
        }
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
        binding.newsList.setLayoutManager(mLinearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts disabled here and is not fired automatically when the first page does
        // not fill the screen; the listener below only calls loadMore when the module fires.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);//一页不足是否自动加载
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
                // Items of type 1000 and above are not opened. Of the rest, items whose type
                // equals Constant.Type.JHH open the subscription container activity, and all
                // others, including a null type, open the news detail.
                if (model != null && model.getItemType() < 1000) {
                    if(model.getType() != null && model.getType() == Constant.Type.JHH){
                        ARouter.getInstance().build("/container/activity/act")
                                .withSerializable("key", Constant.ActivityType.SUBSCRIPTION_NUMBER).navigation();
                    }else {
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
                // When a row with a video player leaves the window, playback is released only if
                // that player holds the URL now playing and the player is not fullscreen.
                // Scrolling away stops the video, but a fullscreen one survives its row being
                // detached.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动监听
                for (int i = 0; i < mItemAdapter.getItemCount() - 1; i++) {
                    if (mItemAdapter.getItem(i) != null) {
                        if (mItemAdapter.getItem(i).getItemType() == 9) {
                            View itemView = mLinearLayoutManager.findViewByPosition(i);
                            if (itemView == null)
                                return;

                            RecyclerView rv = itemView.findViewById(R.id.news_horizontal);
                            if (rv != null && isShowAll(rv))
                                rv.scrollBy(dy, dx);
                        }
                    }
                }
            }

            //判断view是否完全显示
            private boolean isShowAll(View view) {
                Rect rect = new Rect();
                // True only when the view is on screen and its visible height covers its full
                // height. For example, a 300px row with 200px visible returns false.
                return view.getGlobalVisibleRect(rect) && (rect.bottom - rect.top >= view.getHeight());
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        /*监听栏目新闻分页数据*/
        viewModel.mEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> model) {
                // Raised before the null check, so an empty or failed reply still moves page
                // forward.
                page++;
                if (model != null && model.getData() != null) {
                    // Page 0 is a fresh load, so the list is replaced. If the reply reports new
                    // items, a count banner is shown at full opacity, faded out over 1000 ms and
                    // then hidden.
                    if (model.getCurrentPage() == 0){
                        asItems.clear();
                        asItems.addAll(model.getData());

                        if (model.getNewNum() > 0){
                            binding.tvNewsCount.setText(getString(R.string.load_number_info,model.getNewNum()));
                            binding.rlNewsCount.setAlpha(1.0f);
                            binding.rlNewsCount.setVisibility(View.VISIBLE);
                            binding.rlNewsCount.animate()
                                    .alpha(0.0f)
                                    .setDuration(1000)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // Checks that the banner view still exists when the
                                            // fade finishes.
                                            if (binding.rlNewsCount != null){
                                                binding.rlNewsCount.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }

                    }else {
                        // Later pages append only items whose id is not already listed, so an item
                        // repeated across pages appears once.
                        List<NewsModel> temp = new ArrayList<>(model.getData().size());
                        for (NewsModel item : model.getData()){
                            if (!isHaveEntity(item)){
                                temp.add(item);
                            }
                        }
                        asItems.addAll(temp);
                    }

                    // Reaching the last page (currentPage equal to totalPage) switches the footer
                    // to its ended state; otherwise it is reset so another load can fire.
                    if (model.getCurrentPage() == model.getTotalPage()) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mItemAdapter.notifyDataSetChanged();
                } else {
                    // A null reply or null data also ends load-more.
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        /*监听下拉刷新完成*/
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, subState -> {
            // Any state other than Loading stops the spinner and sets a load-more footer in any
            // status other than Complete back to Complete.
            switch (subState) {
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
    }

    private void loadMore() {
        // Requests the page held in page, which the mEvent observer has already advanced past the
        // last reply received.
        binding.getViewModel().getNewsListByColumnAndPageNumber(mNewsColumnModel,page);
    }

    /**
     * 重新获取栏目新闻列表数据
     */
    private void refreshNewsList() {
        // Resets the counter so that, after this page-0 reply, loadMore restarts from page 1.
        page = 0;
        binding.getViewModel().getNewsListByColumnAndPageNumber(mNewsColumnModel,page);
    }

    private boolean isHaveEntity(NewsModel entity){
        // Linear scan by id. An item with a null id, or any item while the list is empty, counts
        // as new and is appended.
        if (entity.getId() != null && !asItems.isEmpty()){
            for (NewsModel item : asItems){
                if (entity.getId().equals(item.getId())){
                    return true;
                }
            }
        }
        return false;
    }
}
