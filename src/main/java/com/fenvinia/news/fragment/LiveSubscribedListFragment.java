/*
 * Shows a list of upcoming live broadcasts that the user can book, with pull-to-refresh, booking,
 * sharing and navigation to details. initData sets up the header buttons and the first load, and
 * initAdapter wires item clicks, video release and the horizontal strip scrolling. Responses
 * arrive through the view model's mEventNotice and fill asItems, the same list the adapter draws
 * from. A response for page 0 replaces the list, and later pages append only items whose id is not
 * already shown. onResume re-reads the user and reloads from page 0, so each return to the screen
 * starts the list over.
 */
package com.fenvinia.news.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentLiveSubscribedListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.network.entity.JavaData;
import com.fenvinia.news.utils.DatabaseFactory;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class LiveSubscribedListFragment extends BaseColumnFragment<FragmentLiveSubscribedListBinding, NewsListViewModel> {

    /**
     * The adapter is built on this very list, so adding to or clearing it and then calling a
     * notify method is how the screen updates.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * Reset to 0 by refreshNewsList and raised by one on every mEventNotice response, including
     * empty or null ones.
     */
    private int page = 0;
    private UserInfoModel userInfoModel;
    /**
     * mOrderLiveEvent marks this item booked only when it is non-null.
     */
    private NewsModel currrentNewsModel;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_live_subscribed_list;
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
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.statusBar, R.color.transparent);
        // Read here and again in each onResume, so a login made on another screen is picked up on
        // return.
        userInfoModel =ResourcePreloadUtil.getPreload().getUserInfoModel();

        // Loads page 0 at once, and then again on each pull-to-refresh.
        refreshNewsList();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });
        binding.ivBack.setOnClickListener(view -> {
            if(getActivity() != null){
                getActivity().finish();
            }
        });
        binding.ivShare.setOnClickListener(view -> {
            NewsModel model = new NewsModel();
            model.setType(Constant.Type.ACTIVITY) ;
            model.setShareUrl( "https://news.example/h5/live/index.html#/list");
            model.setTitle("直播预约");
            DialogUtils.getITEM().showShareDialog(getActivity(), model);
        });
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(mLinearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more is off, also when the first page does not fill the screen, so the empty
        // listener below is not fired by scrolling; each response still calls loadMoreEnd.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

        // Registering image_tag is what lets the child click listener below receive taps on that
        // view.
        mItemAdapter.addChildClickViewIds(R.id.image_tag);
        mItemAdapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            NewsModel model = (NewsModel) mItemAdapter.getItem(position);
            int id = view.getId();
            // Only items not marked "1" react; tapping the tag of a booked item does nothing.
            if(id == R.id.image_tag && !"1".equals(model.getIsSubscribed())) {
                // Without a user or with an empty token the login screen opens and the item stays
                // unchanged.
                if(ResourcePreloadUtil.getPreload().getUserInfoModel() == null
                        || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())){
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN)
                            .navigation();
                    return;
                }
                // The request goes through a new view model, not this fragment's, so
                // mOrderLiveEvent below does not see its result. The item is marked booked and its
                // count raised at once, before the server replies, e.g. 41 becomes 42; if the
                // request fails (the view model shows why), both are put back.
                String subscribed = model.getIsSubscribed();
                CompoDetailViewModel orderViewModel = new CompoDetailViewModel(BaseApplication.getInstance());
                // This observer is bound to the fragment's lifecycle, and each tap creates its own
                // view model and observer.
                orderViewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, state -> {
                    if (state == StateLiveData.StateEnum.Error) {
                        model.setIsSubscribed(subscribed);
                        model.setLiveOrderNum(model.getLiveOrderNum() - 1);
                        mItemAdapter.notifyItemChanged(position);
                    }
                });
                orderViewModel.orderLiveData(model.getId(), model.getTitle(), model.getStartTime());
                model.setIsSubscribed("1");
                model.setLiveOrderNum(model.getLiveOrderNum() + 1);
                mItemAdapter.notifyItemChanged(position);
            }
        });
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewsModel model = (NewsModel) adapter.getData().get(position);
                // Item types of 1000 and above ignore a plain tap and are not saved.
                if (model == null || model.getItemType() >= 1000) {
                    return;
                }

                // The item is saved to the local database before any navigation.
                DatabaseFactory.getITEM().save(model);
                if(model.getType() != null){
                    switch (model.getType()){
                        case JHH:
                            ARouter.getInstance().build("/container/activity/act")
                                    .withSerializable("key", Constant.ActivityType.SUBSCRIPTION_NUMBER)
                                    .navigation();
                            break;
                        case SPECIAL:
                            // A column item opens the column page; if the column has no title it
                            // takes the item's, e.g. an empty column title with item title
                            // "Finals" becomes "Finals".
                            if(model.getColumEntity() != null) {
                                if (android.text.TextUtils.isEmpty(model.getColumEntity().getTitle())
                                        && !android.text.TextUtils.isEmpty(model.getTitle())) {
                                    model.getColumEntity().setTitle(model.getTitle());
                                }
                                ARouter.getInstance().build("/container/activity/act")
                                        .withSerializable("key", Constant.ActivityType.COLUMN_MORE)
                                        .withSerializable("model", model.getColumEntity())
                                        .navigation();
                            }else {
                                // Without column data a SPECIAL item opens like ordinary news.
                                DetailUtils.goNewsDetail(model);
                            }
                            break;
                        default:
                            DetailUtils.goNewsDetail(model);
                            break;
                    }
                }else {
                    DetailUtils.goNewsDetail(model);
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
                // When a row scrolls off and its player holds the currently playing URL, all
                // videos stop, except in full screen, so going full screen does not stop playback
                // when the row detaches.
                Jzvd videoPlayer = view.findViewById(R.id.videoplayer);
                if (videoPlayer != null && Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource != null
                        && videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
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

                // The loop stops before the last adapter position.
                for (int index = 0; index < mItemAdapter.getItemCount() -1; index++) {
                    // Type 9 rows hold a horizontal list, news_horizontal, that is moved along
                    // with the outer scroll.
                    if(mItemAdapter.getItem(index) != null && mItemAdapter.getItem(index).getItemType() == 9){
                        View rootView = mLinearLayoutManager.findViewByPosition(index);
                        if (rootView == null) {
                            // Returns at the first type 9 row that is not laid out, so later type
                            // 9 rows are not checked in this scroll event.
                            return;
                        }
                        RecyclerView mRecyclerView = rootView.findViewById(R.id.news_horizontal);
                        //判断需要滚动的控件是否完整显示在屏幕内
                        if (mRecyclerView != null && isShowAll(mRecyclerView)) {
                            // The arguments are swapped on purpose: scrolling the page down by 30
                            // px moves the strip 30 px sideways.
                            mRecyclerView.scrollBy(dy, dx);
                        }
                    }
                }
            }

            /**
             * 判断需要滚动的recyclerView是否完整显示在屏幕内
             */
            private boolean isShowAll(View view){
                Rect rect = new Rect();
                // True only when the visible height covers the full view, e.g. a 200 px tall strip
                // with 150 px on screen returns false.
                return view.getGlobalVisibleRect(rect) && rect.bottom - rect.top >= view.getHeight();
            }
        });


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mEventNotice.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> model) {
                page = page+1;
                if (model != null && model.getData() != null ) {

                    // Page 0 replaces everything; other pages are filtered by id against items
                    // already shown, so two entries with the same id in one response are both
                    // kept.
                    if(model.getCurrentPage() == 0) {
                        asItems.clear();
                        asItems.addAll(model.getData());
                    }else {
                        List<NewsModel> tempList = new ArrayList<>(model.getData().size());
                        for (NewsModel newsModel: model.getData()){
                            if(!isHaveEntity(newsModel)){
                                tempList.add(newsModel);
                            }
                        }

                        asItems.addAll(tempList);
                    }

                    if(asItems != null && asItems.size() > 0){
                        // The title carries the item count, e.g. 5 items gives the string filled
                        // with 5; an empty list leaves the old title.
                        binding.tvTitle.setText(getString(R.string.title_live_subscribed, asItems.size()));
                    }
                    // Ends the footer in both branches, as load-more is never used to fetch
                    // further pages.
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    mItemAdapter.notifyDataSetChanged();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    mItemAdapter.notifyDataSetChanged();
                }
            }
        }); 
        
        
        viewModel.mOrderLiveEvent.observe(this, new Observer<JavaData>() {
            @Override
            public void onChanged(JavaData javaData) {
                if (javaData != null) {
                    // Any code other than 200 shows the server message and changes nothing.
                    if (javaData.getCode() != 200) {
                        ToastUtils.showShort(javaData.getMsg());
                    }else {
                        if(currrentNewsModel != null){
                            currrentNewsModel.setIsSubscribed("1");
                            mItemAdapter.notifyDataSetChanged();
                        }
                        if(javaData.getData() == null || javaData.getData().isEmpty()){
                            return;
                        }
                        // The first data element is taken as the text of the success toast.
                        String msg = (String) javaData.getData().get(0);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }); 

        // The refresh spinner follows this view model's subscribe state: Loading shows it and any
        // other state hides it.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, (stateEnum) -> {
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

    /**
     * Requests the page the counter has reached, since each response advances it by one.
     */
    private void loadMore (){
        String token = null;
        if(userInfoModel != null) {
            token = userInfoModel.getToken();
        }
        binding.getViewModel().getLiveVideoNoticeList(page);
    }

    private void refreshNewsList() {
        // Resetting the counter lets the next request ask for the first page again.
        page = 0;
        binding.getViewModel().getLiveVideoNoticeList(page);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every video stops when the screen loses focus, whichever row it belongs to.
        Jzvd.releaseAllVideos();
    }
    //去重
    private boolean isHaveEntity(NewsModel model){
        // An item with no id is never treated as a duplicate, and nothing is one while the list is
        // empty.
        if(model.getId() == null || asItems.isEmpty()){
            return false;
        }
        for (NewsModel item : asItems){
            if(model.getId().equals(item.getId())){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, and the list is reloaded from page 0 so booking states made
        // elsewhere show up.
        userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        refreshNewsList();
    }
}
