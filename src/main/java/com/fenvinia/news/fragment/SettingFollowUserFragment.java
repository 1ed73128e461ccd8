/*
 * Shows the logged-in user's followed accounts as a paged, pull-to-refresh list, with a
 * follow/unfollow toggle on each row. initData sets up the header, the empty-state view and the
 * back and refresh handlers, then asks the view model for page 0 and attaches the adapter. The
 * view model's mNewsList LiveData returns each page to the observer in initViewObservable. That
 * observer replaces or extends asItems, which the adapter was built from, and records a subscribed
 * flag per item in RxDataStoreUtil. The shared page counter goes up on every emission and is what
 * loadMore requests next, so refresh, load-more and the observer must stay in step through it.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.AppManager;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.databinding.FragmentSettingFollowBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.NewsModelUtil;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注的用户
 */
public class SettingFollowUserFragment extends BaseFragment<FragmentSettingFollowBinding, SettingLoginViewModel> {

    /**
     * Built into mItemAdapter on the next field; the observer edits this list in place and then
     * calls notifyDataSetChanged on that adapter.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private static final int WORKER_RESULT = 3;
    /**
     * Read once in initData; every request is skipped unless this is non-null with a non-empty
     * token.
     */
    private UserInfoModel mUserInfoModel;
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter(asItems);

    /**
     * Next page to request: refreshNewsList resets it to 0 and each list emission adds one.
     * Example: a refresh sends 0, its response sets page to 1, and the next load-more sends 1.
     */
    private int page = 0;//当前请求页码

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_follow;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The "console_win" argument is compared with NO_BAR by reference (==); only on a match is
        // the top bar hidden.
        if (getArguments() != null && Constant.ConsoleWin.NO_BAR==getArguments().getSerializable("console_win")) {
            binding.viewTopBar.headLayout.setVisibility(View.GONE);
        }
        binding.viewTopBar.topTitle.setText(getString(R.string.setting_my_title, getString(R.string.follow_user_title)));//标题文字

        //空布局无新闻
        binding.loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one, getString(R.string.setting_follow_title)));
        binding.loadLayout.nodataTvTwo.setText(getString(R.string.no_follow_data_two_title, getString(R.string.setting_follow_title)));
        binding.loadLayout.nodataTvTwo.setVisibility(View.VISIBLE);;
        binding.loadLayout.gotoDefaultPage.setText(R.string.follow_button_title);
        // Empty-state button: posts the event for main tab 0, closes any ActivityContainerDetails
        // through AppManager, then finishes the host activity.
        binding.loadLayout.gotoDefaultPage.setOnClickListener(v -> {
            EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(0));
            AppManager.getAppManager().finishActivity(ActivityContainerDetails.class);
            getActivity().finish();
        });
        binding.loadLayout.gotoDefaultPage.setVisibility(View.VISIBLE);

        // A snapshot; a later login or logout is not seen until initData runs again.
        mUserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        //左上角返回事件
        binding.viewTopBar.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        //下拉刷新事件
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });
        // The request goes out before the adapter is attached; the result arrives later through
        // the LiveData observer, which only edits asItems and the adapter.
        refreshNewsList();
        initAdapter();
    }

    private void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(layoutManager);
        // Load-more starts disabled and is not triggered on a list shorter than the screen; when
        // it fires, loadMore requests the current value of page.
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);//设置初始关闭加载更多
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
                // The clicked NewsModel goes to the "/paike/container/act" route as the
                // serializable extra "model".
                NewsModel itemMod = (NewsModel) adapter.getData().get(position);
                ARouter.getInstance().build("/paike/container/act")
                        .withSerializable("model",itemMod)
                        .navigation(SettingFollowUserFragment.this.getActivity());
            }
        });
        binding.newsList.setAdapter(mItemAdapter);


    }

    private void loadMore(){
        // Same token guard as refreshNewsList; page was already advanced by the observer, so this
        // asks for the page after the last one received.
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())) {
            binding.getViewModel().getFollowUser(page);
        }
    }


    /**
     * 刷新新闻列表
     */
    private void refreshNewsList() {
        // Only the request number is reset here; whether the list is replaced depends on the
        // currentPage the response reports, not on this field.
        page = 0;
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())) {
            binding.getViewModel().getFollowUser(page);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //新闻列表数据监测
        viewModel.mNewsList.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> listNewsPageModel) {
                // Also increments on a null (failed) result, so a load-more after a failure asks
                // for the following page rather than retrying.
                page++;//页码 +1
                // Failure: load-more is ended and the current items are kept unchanged.
                if (listNewsPageModel == null) {//数据获取失败
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    mItemAdapter.notifyDataSetChanged();
                } else {//数据获取成功
                    // A response reporting page 0 replaces the whole list; any other page appends
                    // only ids not already shown.
                    if (listNewsPageModel.getCurrentPage() == 0) {//下拉刷新
                        asItems.clear();
                        if (listNewsPageModel.getData() != null) {
                            for (NewsModel mod : listNewsPageModel.getData()) {
                                //云舆关注标识
                                RxDataStoreUtil.getRxDataStoreUtil()
                                        .put(
                                                "subscribed_".concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(mod.getId())
                                                , true);
                                asItems.add(mod);
                            }
                        }
                    } else {
                        //云舆关注标识
                        if (listNewsPageModel.getData() != null) {
                            List<NewsModel> newPageList = new ArrayList<>(listNewsPageModel.getData().size());
                            for (NewsModel mod : listNewsPageModel.getData()) {
                                // Duplicates are checked only against asItems, so two equal ids
                                // inside one incoming page both get added.
                                if (!isHaveEntity(mod)) {//已存在的数据不再添加到集合
                                    RxDataStoreUtil.getRxDataStoreUtil()
                                            .put(
                                                    "subscribed_".concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(mod.getId())
                                                    , true);
                                    newPageList.add(mod);
                                }
                            }
                            asItems.addAll(newPageList);
                        }
                    }
                    // Paging stops when the reported current page equals the total. Example:
                    // totalPage 3 and currentPage 3 ends paging; currentPage 2 lets load-more fire
                    // again.
                    if (listNewsPageModel.getCurrentPage() == listNewsPageModel.getTotalPage()) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mItemAdapter.notifyDataSetChanged();
                }
                // Runs after both success and failure, so a failed first load with no items shows
                // the empty layout and hides the list.
                if(asItems.isEmpty()){
                    binding.loadLayout.layout2.setVisibility(View.VISIBLE);
                    binding.swipeRefresh.setVisibility(View.GONE);
                }else{
                    binding.loadLayout.layout2.setVisibility(View.GONE);
                    binding.swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
        //状态监测,主要监测下拉刷新状态
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, viewState -> {
            // Idle shows the refresh spinner; Error, NoNet and Success hide it; any other state
            // leaves it unchanged.
            switch (viewState) {
                case Idle:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                case Error://请求完成或失败,关闭下拉刷新动画
                case NoNet:
                case Success:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 已存在的数据不再添加到集合
     */
    private boolean isHaveEntity(NewsModel mod) {
        // An item with a null id never counts as present; otherwise this is a linear scan over
        // asItems for each incoming item.
        if (mod.getId() == null || asItems.isEmpty()) {
            return false;
        }
        for (NewsModel item : asItems) {
            if (mod.getId().equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 订阅的作者列表
     */
    class ListItemSelectAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {

        /**
         * Ids the user has switched to unfollowed while this adapter exists; it starts empty, so
         * every row first shows the followed icon.
         */
        private final Set<String> unfollowedIds = new HashSet<>();

        public ListItemSelectAdapter(List<NewsModel> data) {
            super(data);
            // Registers item_follow_paike for item type 1, the only type this adapter registers.
            addItemType(1, R.layout.item_follow_paike);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final NewsModel item) {
            helper.setText(R.id.service_list_item_title, item.getTitle());
            helper.setText(R.id.item_description, item.getDescription());

            final ImageView iconView = (ImageView) helper.getView(R.id.service_follow);
            // The follow state is kept per item id in unfollowedIds, not in the view, so a
            // recycled view never keeps another item's state.
            if (unfollowedIds.contains(item.getId())) {
                ImageLoadUtile.display(iconView, R.mipmap.icon_no_follow);
            } else {
                ImageLoadUtile.display(iconView, R.mipmap.icon_follow);
            }
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unfollowed item switches to followed and calls followMember(..., false, 2);
                    // otherwise it switches to unfollowed with true. The removeSubscribe flag
                    // mirrors the same boolean.
                    if (unfollowedIds.contains(item.getId())) {
                        ImageLoadUtile.display(iconView, R.mipmap.icon_follow);
                        unfollowedIds.remove(item.getId());
                        binding.getViewModel().followMember(item.getId(), false,2);//订阅
                        binding.getViewModel().removeSubscribe(item.getId(), false);
                    } else {
                        ImageLoadUtile.display(iconView, R.mipmap.icon_no_follow);
                        unfollowedIds.add(item.getId());
                        binding.getViewModel().followMember(item.getId(), true,2);//取消订阅
                        binding.getViewModel().removeSubscribe(item.getId(), true);
                    }
                }
            });

            // Uses the thumbnail only when NewsModelUtil reports one for the item; otherwise it
            // shows icon_default, so a recycled row never keeps a previous image.
            final ImageView imageView = helper.findView(R.id.iv_image);
            if (NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(item)) {
                ImageLoadUtile.getInstance().headImageDisplay(
                        imageView,
                        NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item));
            } else {
                ImageLoadUtile.display(imageView, R.drawable.icon_default);
            }
        }
    }

}
