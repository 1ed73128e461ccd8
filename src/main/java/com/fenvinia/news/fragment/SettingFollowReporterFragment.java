/*
 * Shows the signed-in user's followed reporters as a paged, pull-to-refresh list, and lets the
 * user unfollow or re-follow each one from its row. initData sets up the top bar, the empty-state
 * view and the refresh listener, then asks the view model for page 0. The view model sends each
 * page through mNewsList, and the observer merges it into asItems, the list that
 * ListItemSelectAdapter also displays. The page counter goes back to zero on refresh and goes up
 * by one with each delivered page, so a load-more request asks for the page after the last one
 * received. A second observer on the subscribe state shows and hides the refresh spinner.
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingFollowReporterFragment extends BaseFragment<FragmentSettingFollowBinding, SettingLoginViewModel> {

    /**
     * Added to getResult() to make the request code used when a row opens the reporter screen.
     */
    private static final int WORKER_RESULT = 3;
    /**
     * The adapter receives this same list instance, so the observer edits it in place and then
     * calls notifyDataSetChanged.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter(asItems);

    /**
     * Read once in initData; requests are sent only while this model holds a non-empty token.
     */
    private UserInfoModel mUserInfoModel;
    /**
     * Next page index to request. For example, a refresh sets it to 0, page 0 arrives and it
     * becomes 1, and the next load-more asks for page 1.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.fragment_setting_follow;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Without an arguments bundle the header stays visible.
        if (getArguments() != null) {
            // The host hides the whole header by passing NO_BAR under the key "console_win".
            if (Constant.ConsoleWin.NO_BAR == getArguments().getSerializable("console_win")) {
                binding.viewTopBar.headLayout.setVisibility(View.GONE);
            }
        }
        binding.viewTopBar.topTitle.setText(getString(R.string.setting_my_title, getString(R.string.follow_reporter_title)));
        binding.loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one, getString(R.string.setting_follow_title)));
        binding.loadLayout.nodataTvTwo.setVisibility(View.VISIBLE);
        binding.loadLayout.nodataTvTwo.setText(getString(R.string.no_follow_data_two_title, getString(R.string.setting_follow_title)));
        binding.loadLayout.gotoDefaultPage.setText(R.string.follow_button_title);
        // The empty-state button posts a tab-main event for tab 0, closes ActivityContainerDetails
        // through AppManager, then finishes the host activity.
        binding.loadLayout.gotoDefaultPage.setOnClickListener(view -> {
            EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(0));
            AppManager.getAppManager().finishActivity(ActivityContainerDetails.class);
            getActivity().finish();
        });
        binding.loadLayout.gotoDefaultPage.setVisibility(View.VISIBLE);
        // Taken once here, so a token that changes later is not seen by loadMore or
        // refreshNewsList.
        mUserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        binding.viewTopBar.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        // Pull-to-refresh starts again from page 0; the observer then replaces the list instead of
        // appending to it.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });
        // Requests page 0; the rows arrive through the mNewsList observer, not as a return value.
        refreshNewsList();
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(recyclerLayoutManager);
        // Load-more starts switched off and does not fire when the list is shorter than a screen;
        // the observer ends each round with loadMoreEnd or loadMoreComplete.
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page index that the observer last advanced to.
                loadMore();
            }
        });
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The listener receives a wildcard adapter, so the item is cast back; the
                // adapter's data is asItems.
                NewsModel model = (NewsModel) baseQuickAdapter.getData().get(position);
                // Only items with a type below 1000 that carry an author open the reporter screen,
                // passing the whole model and the WORKER type.
                if (model != null && model.getItemType() < 1000) {
                    if (model.getAuthorModel() != null) {
                        ARouter.getInstance().build("/person/activity/act").withSerializable("key", Constant.ActivityType.WORKER)
                                .withSerializable("model", model).navigation(getActivity(), getResult() + WORKER_RESULT);
                    }
                }
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
    }

    private void loadMore() {
        // Without a user or token nothing is requested, so the list and the spinner stay as they
        // are.
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())) {
            binding.getViewModel().getReporterUser(page);
        }
    }

    private void refreshNewsList() {
        page = 0;
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())) {
            binding.getViewModel().getReporterUser(page);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mNewsList.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> data) {
                // Advanced on every emission, including a null page, so the counter follows
                // deliveries rather than requests.
                page++;
                if (data != null) {
                    // Page 0 replaces the whole list. Later pages append only items whose id is
                    // not already shown, so pages that overlap do not repeat rows.
                    if (data.getCurrentPage() == 0) {
                        asItems.clear();
                        if (data.getData() != null) {
                            for (NewsModel m : data.getData()) {
                                asItems.add(m);
                            }
                        }
                    } else {
                        if (data.getData() != null) {
                            // New items are gathered apart and added at the end, so each one is
                            // checked against the rows held before this page, not against others
                            // in the same page.
                            List<NewsModel> tmpItems = new ArrayList<NewsModel>(data.getData().size());
                            for (NewsModel m : data.getData()) {
                                if (!isHaveEntity(m)) {
                                    tmpItems.add(m);
                                }
                            }
                            asItems.addAll(tmpItems);
                        }
                    }
                    // When the current page equals the total page count, the end footer is shown
                    // and scrolling stops requesting pages; otherwise the footer resets so the
                    // next scroll fires loadMore.
                    if (data.getCurrentPage() == data.getTotalPage()) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mItemAdapter.notifyDataSetChanged();
                } else {
                    // A null page is handled as the end of the list.
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    mItemAdapter.notifyDataSetChanged();
                }
                // Whenever no rows remain, including after a refresh, the empty-state layout takes
                // the place of the list.
                if (asItems.isEmpty()) {
                    binding.loadLayout.layout2.setVisibility(View.VISIBLE);
                    binding.swipeRefresh.setVisibility(View.GONE);
                } else {
                    binding.loadLayout.layout2.setVisibility(View.GONE);
                    binding.swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, state -> {
            // Idle shows the refresh spinner; Error, NoNet and Success all hide it, so a failed
            // request also stops the spinner.
            switch (state) {
                case Idle:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                case Error:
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
     * Linear search by id through asItems; a model with a null id never counts as already present.
     */
    private boolean isHaveEntity(NewsModel model) {
        if (model.getId() == null) {
            return false;
        }
        if (asItems.isEmpty()) {
            return false;
        }
        Iterator<NewsModel> iterator = asItems.iterator();
        while (iterator.hasNext()) {
            NewsModel me = iterator.next();
            if (model.getId().equals(me.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers a single item type, 1, with the news_user_item layout; LoadMoreModule supplies the
     * load-more footer used above.
     */
    class ListItemSelectAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {

        public ListItemSelectAdapter(List<NewsModel> data) {
            super(data);
            addItemType(1, R.layout.news_user_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, NewsModel newsModel) {
            baseViewHolder.setText(R.id.service_list_item_title, newsModel.getTitle());
            baseViewHolder.setText(R.id.item_description, newsModel.getDescription());
            // The follower count is shown after a fixed label prefix.
            baseViewHolder.setText(R.id.item_follow_count, "粉丝数 " + newsModel.getAuthorModel().getFollownumber());
            ImageView iconView = (ImageView) baseViewHolder.getView(R.id.service_follow);
            // The icon's tag under the key service_follow holds the row's follow state as a
            // string. Each bind resets it to on, since every listed reporter is already followed.
            iconView.setTag(R.id.service_follow, iconView.getContext().getResources().getString(R.string.follow_status_on));
            ImageLoadUtile.display(iconView, R.mipmap.icon_follow);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (newsModel.getAuthorModel() != null) {
                        if (!TextUtils.isEmpty(newsModel.getAuthorModel().getId())) {
                            // If the tag reads off, the row switches back to on and calls
                            // followSubscribe with false. Otherwise it switches to off, shows the
                            // not-following icon and calls followSubscribe with true. Both calls
                            // use the author's id and the value 1.
                            if (view.getContext().getResources().getString(R.string.follow_status_off).equals(iconView.getTag(R.id.service_follow).toString())) {
                                ImageLoadUtile.display(iconView, R.mipmap.icon_follow);
                                iconView.setTag(R.id.service_follow, iconView.getContext().getResources().getString(R.string.follow_status_on));
                                binding.getViewModel().followSubscribe(newsModel.getAuthorModel().getId(), false, 1);
                            } else {
                                iconView.setTag(R.id.service_follow, iconView.getContext().getResources().getString(R.string.follow_status_off));
                                ImageLoadUtile.display(iconView, R.mipmap.icon_no_follow);
                                binding.getViewModel().followSubscribe(newsModel.getAuthorModel().getId(), true, 1);
                            }
                        }
                    }
                }
            });
            ImageView view = (ImageView) baseViewHolder.findView(R.id.iv_image);
            // Loads the thumbnail with the head-image loader when NewsModelUtil reports one for
            // the model; otherwise shows the default drawable, so a recycled row never keeps an
            // old image.
            if (NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(newsModel)) {
                ImageLoadUtile.getInstance().headImageDisplay(view, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(newsModel));
            } else {
                ImageLoadUtile.display(view, R.drawable.icon_default);
            }
        }
    }

}
