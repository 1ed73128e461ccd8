/*
 * Shows the signed-in user's followed items as a paged list and lets each row trigger a follow
 * request from its button. Pages are requested through the view model's getFollower with the
 * preloaded token and the shared page counter. The mNewsList observer merges each page into
 * asItems, which is the same list the adapter renders, and then switches between the list and the
 * empty-state layout. Tapping a row's button records the item in asSelectItem before calling
 * follower. A later null emission of mNewsList removes those recorded items from the list.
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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingFollowBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.NewsModelUtil;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingUserFollowFragment extends BaseFragment<FragmentSettingFollowBinding, SettingLoginViewModel> {
    /**
     * Index of the next page to request: refresh sends 0 and leaves 1, then each load-more sends
     * the current value and increments, so the next requests are 1, 2 and so on.
     */
    private int page = 0;
    /**
     * Read once in initData; if it or its token is empty, neither refresh nor load-more sends a
     * request.
     */
    private UserInfoModel mUserInfoModel;
    /**
     * Backing list shared by the adapter and the observer; it is changed in place, and rows update
     * after notifyDataSetChanged.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    /**
     * Items whose follow button was tapped, kept until a null emission of mNewsList removes them
     * from asItems.
     */
    private final List<NewsModel> asSelectItem = new ArrayList<>();
    /**
     * Built at field initialisation with asItems, so the adapter and the fragment point at one
     * list.
     */
    private final FollowListItemSelectAdapter mItemAdapter = new FollowListItemSelectAdapter(asItems);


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

        binding.viewTopBar.topTitle.setText(getString(R.string.setting_my_title, getString(R.string.setting_follow_title)));
        binding.loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one, getString(R.string.setting_follow_title)));
        binding.loadLayout.nodataTvTwo.setVisibility(View.GONE);
        // Captured at init; loadMore, refreshNewsList and the row buttons all use this reference.
        mUserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();

        binding.viewTopBar.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });

        // The first request goes out before initAdapter attaches the adapter; its result is
        // applied only through the observer in initViewObservable.
        refreshNewsList();
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(layoutManager);

        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts disabled, including when the list doesn't fill the screen, so the
        // listener below fires only once the module is enabled.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
    }

    private void loadMore() {
        // Without a token the counter is not advanced, so a later attempt asks for the same page.
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())) {
            binding.getViewModel().getFollower(mUserInfoModel.getToken(), page++);
        }
    }

    private void refreshNewsList() {
        // Reset before the request so page 0 is sent and the counter becomes 1.
        page = 0;
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())) {
            binding.getViewModel().getFollower(mUserInfoModel.getToken(), page++);
        }
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mNewsList.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> listNewsPageModel) {
                if (listNewsPageModel != null) {
                    // Page 0 replaces the whole list; if its data is null the list is left empty.
                    if (listNewsPageModel.getCurrentPage() == 0) {
                        asItems.clear();
                        if (listNewsPageModel.getData() != null) {
                            asItems.addAll(listNewsPageModel.getData());
                        }
                    } else {
                        if (listNewsPageModel.getData() != null) {
                            // Later pages append only items whose id isn't already shown, e.g. a
                            // page repeating an existing id appends just the new rows.
                            List<NewsModel> asNew = new ArrayList<>(listNewsPageModel.getData().size());
                            for (NewsModel item : listNewsPageModel.getData()) {
                                if (!isHaveEntity(item)) {
                                    asNew.add(item);
                                }
                            }
                            asItems.addAll(asNew);
                        }
                    }
                    // Equal current and total page ends loading, e.g. current 3 of total 3; any
                    // other pair allows another load.
                    if (listNewsPageModel.getCurrentPage() == listNewsPageModel.getTotalPage()) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        // 本次数据加载完成，可以继续加载
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mItemAdapter.notifyDataSetChanged();
                } else {
                    // A null emission with pending taps drops those items and clears the
                    // selection; with nothing pending it ends load-more.
                    if (!asSelectItem.isEmpty()&&!asItems.isEmpty()){
                        asItems.removeAll(asSelectItem);
                        asSelectItem.clear();
                        mItemAdapter.notifyDataSetChanged();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
                // Runs for both branches, so the empty-state layout also follows removals.
                if (asItems.isEmpty()) {
                    binding.loadLayout.layout2.setVisibility(View.VISIBLE);
                    binding.swipeRefresh.setVisibility(View.GONE);
                } else {
                    binding.loadLayout.layout2.setVisibility(View.GONE);
                    binding.swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });

        // Idle shows the refresh spinner; NoNet, Error and Success all stop it.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum) {
                case Idle:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                case NoNet:
                case Error:
                case Success:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
            }
        });
    }


    /**
     * Linear scan by id; an item with a null id is never treated as a duplicate.
     */
    private boolean isHaveEntity(NewsModel newsModel) {
        if (newsModel.getId() == null || asItems.isEmpty()) {
            return false;
        }

        for (NewsModel item : asItems) {
            if (newsModel.getId().equals(item.getId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Registers only item type 1; implementing LoadMoreModule is what makes getLoadMoreModule
     * usable in initAdapter.
     */
    class FollowListItemSelectAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {

        public FollowListItemSelectAdapter(List<NewsModel> list) {
            super(list);
            addItemType(1, R.layout.news_follow_item);
        }

        @Override
        public int getItemCount() {
            // Count comes straight from the fragment's list, the same object passed to super.
            return asItems.size();
        }

        @Override
        protected void convert(BaseViewHolder holder, final NewsModel newsModel) {
            holder.setText(R.id.service_list_item_title, newsModel.getTitle());
            holder.getView(R.id.service_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recorded before the request so the null-emission path in the observer can
                    // find and remove it.
                    asSelectItem.add(newsModel);
                    binding.getViewModel().follower(mUserInfoModel.getToken(),newsModel.getId(),"0");
                }
            });

            ImageView ivImage = holder.findView(R.id.iv_image);
            // The avatar is loaded only when NewsModelUtil reports a thumbnail for the item.
            if (NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(newsModel)) {
                ImageLoadUtile.getInstance().headImageDisplay(ivImage, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(newsModel));
            }
        }
    }
}
