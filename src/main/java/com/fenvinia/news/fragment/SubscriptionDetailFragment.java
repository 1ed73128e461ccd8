/*
 * Shows one subscription column: a header with its image, title and description, a subscribe
 * toggle, and a paged list of that column's news. initData sets up the toolbar, picks the toggle's
 * starting label from a per-user, per-column flag in the data store, fills the header from
 * mNewsColumnModel and requests page 0. The view model's mEvent observer then merges each returned
 * page into asItems, which the adapter shows directly. The page counter is shared by
 * refreshNewsList and loadMore and always holds the next page to ask for.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentSubscriptionChannelLayoutBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionDetailFragment extends BaseColumnFragment<FragmentSubscriptionChannelLayoutBinding, NewsListViewModel> {
    /**
     * The adapter is built over this same list, and the mEvent observer changes it in place, so
     * updates appear only after the observer calls notifyDataSetChanged.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * Next page number to request; refreshNewsList resets it to 0 and every request
     * post-increments it, so after the first request it holds 1.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_subscription_channel_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The subscribe button reaches this view model later through
        // binding.getSettingViewModel(), so it must be set before the button can be tapped.
        binding.setSettingViewModel(new SettingLoginViewModel(getActivity().getApplication()));
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listView.setAdapter(mItemAdapter);

        // The host must be an AppCompatActivity or this cast throws; the toolbar becomes the
        // action bar so the home-as-up arrow can be shown.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(binding.toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(" ");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // The arrow finishes the whole host activity, not just this fragment.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // With no user model the label starts as subscribe_off; otherwise the stored flag under
        // "subscribed_" + user id + column id, default false, picks the label. For example, user
        // id 12 and column id 34 read the key "subscribed_1234".
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
            binding.tvBtn.setText(R.string.subscribe_off);
        } else if (RxDataStoreUtil.getRxDataStoreUtil().getBoolean("subscribed_" + ResourcePreloadUtil.getPreload().getUserInfoModel().getId() + mNewsColumnModel.getId(), false)) {
            binding.tvBtn.setText(R.string.subscribe_on);
        } else {
            binding.tvBtn.setText(R.string.subscribe_off);
        }

        binding.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoModel mUserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
                // Here a user model with an empty token also counts as logged out, so the tap
                // opens the login screen instead of toggling.
                if (mUserInfoModel == null || TextUtils.isEmpty(mUserInfoModel.getToken())) {
                    ARouter.getInstance()
                            .build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN)
                            .navigation();
                } else {
                    // The toggle state is read back from the button text, so the label is the only
                    // record of it here; the new label is set before the view model call and is
                    // not reverted in this method.
                    if (getResources().getString(R.string.subscribe_off).equals(binding.tvBtn.getText())) {
                        binding.tvBtn.setText(R.string.subscribe_on);
                        // Only the off-to-on change reports the column through
                        // TRSCustom.TRSOnEvent.
                        TRSCustom.TRSOnEvent(mNewsColumnModel);
                        binding.getSettingViewModel().removeSubscribe(mNewsColumnModel.getId(), false);
                    } else {
                        binding.tvBtn.setText(R.string.subscribe_off);
                        binding.getSettingViewModel().removeSubscribe(mNewsColumnModel.getId(), true);
                    }
                }
            }
        });

        ImageLoadUtile.getInstance()
                .subscribeImageDisplay(binding.ivIcon,mNewsColumnModel.getImageUrl());
        binding.tvName.setText(mNewsColumnModel.getTitle());
        binding.tvContent.setText(mNewsColumnModel.getDescription());
        // Page 0 is requested before initAdapter runs; its result arrives through the mEvent
        // observer registered in initViewObservable.
        refreshNewsList();
        initAdapter();
    }

    /**
     * Sets the load-more footer and item tap routing; load-more starts disabled, including when
     * the first page does not fill the screen.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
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
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                NewsModel model = (NewsModel) baseQuickAdapter.getData().get(i);
                // Only items whose type is below 1000 open a detail page; taps on the rest do
                // nothing.
                if (model != null && model.getItemType() < 1000) {
                    DetailUtils.goNewsDetail(model);
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Page 0 replaces the list, while later pages append only items whose id is not already
        // shown. For example, with ids A and B shown and a page bringing B and C, only C is added.
        viewModel.mEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> model) {
                if (model != null && model.getData() != null) {
                    if (model.getCurrentPage() == 0) {
                        asItems.clear();
                        asItems.addAll(model.getData());
                    } else {
                        List<NewsModel> asShowItems = new ArrayList<>(model.getData().size());
                        for (NewsModel item : model.getData()) {
                            if (!isHaveEntity(item)) {
                                asShowItems.add(item);
                            }
                        }
                        asItems.addAll(asShowItems);
                    }
                    // Reaching the last page ends load-more: currentPage 3 of totalPage 3 ends it,
                    // 2 of 3 only completes this load. A null model or null data also ends it.
                    if (model.getCurrentPage() == model.getTotalPage()){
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

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum) {
                case Loading:
                    break;
            }
        });
    }

    /**
     * Requests the page held in page and then advances it, so it relies on refreshNewsList having
     * set the counter first.
     */
    private void loadMore(){
        binding.getViewModel().getSubscriptionNewsListByColumnAndPageNumber(mNewsColumnModel,page++);
    }
    private void refreshNewsList() {
        page = 0;
        binding.getViewModel().getSubscriptionNewsListByColumnAndPageNumber(mNewsColumnModel,page++);
    }

    /**
     * Returns true when an entry with the same non-null id is already in asItems, found by a
     * linear scan, so each later page costs about (page size × shown items) comparisons. Items
     * with a null id always count as new and are always appended.
     */
    private boolean isHaveEntity(NewsModel entity) {
        if (entity.getId() == null) {
            return false;
        }else {
            if (!asItems.isEmpty()){
                for (NewsModel childEntity : asItems) {
                    if (entity.getId().equals(childEntity.getId())) {
                        return true;
                    }
                }
                return false;
            }else {
                return false;
            }
        }
    }
}
