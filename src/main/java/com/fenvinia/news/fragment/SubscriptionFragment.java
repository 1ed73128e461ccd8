/*
 * Shows the subscription news feed with a header that links to more subscriptions and to the
 * user's own subscriptions, plus pull-to-refresh and a paged list. initData hides the header when
 * a column model is present, requests page 0 and wires the buttons. initViewObservable merges
 * pages delivered through the view model's mEvent into asItems and drives the refresh spinner from
 * the subscribe state. refreshNewsList and loadMore share the page counter, which holds the next
 * page to request.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentSubscribeLayoutBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionFragment extends BaseColumnFragment<FragmentSubscribeLayoutBinding, NewsListViewModel> {
    /**
     * The adapter is built over this same list; the mEvent observer changes it in place and then
     * calls notifyDataSetChanged.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
    /**
     * Next page number to request; refreshNewsList sets it to 0 and each request post-increments
     * it.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_subscribe_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // A supplied column model hides the header, so the header shows only when no column is
        // given.
        if (mNewsColumnModel != null) {
            binding.headLayout.setVisibility(View.GONE);
        }
        // Requests page 0; the result arrives through the mEvent observer registered in
        // initViewObservable.
        refreshNewsList();
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.lineraLayoutGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 更多订阅
                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.SUBSCRIPTION_MORE)
                        .navigation();
            }
        });
        binding.lineraLayoutMyfocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 我的订阅
                SettingLoginViewModel mSettingViewModel=new SettingLoginViewModel(getActivity().getApplication());
                // Only a missing user model sends the user to login; the token is not checked in
                // this branch.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                    ARouter.getInstance()
                            .build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.USER_SUBSCRIBE)
                            .navigation();
                }
            }
        });
        // Pull-to-refresh restarts from page 0, and the observer's page-0 branch then replaces the
        // whole list.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });
        initAdapter();
    }

    /**
     * Load-more and click handling are configured before the adapter is attached to the list;
     * load-more starts disabled, including on a first page that does not fill the screen.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(linearLayoutManager);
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
        binding.newsList.setAdapter(mItemAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Page 0 replaces the list; later pages append only items whose id is not already shown,
        // so a page bringing B and C after A and B adds only C.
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
                    // When currentPage equals totalPage, load-more ends; otherwise this load only
                    // completes. A null model or null data also ends it.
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

        // The spinner shows only while the state is Loading; every other state hides it, which
        // also stops a spinner started by a pull.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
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
     * Requests the current page and then advances the counter, so pages go 1, 2, 3 after a
     * refresh.
     */
    private void loadMore(){
        binding.getViewModel().getSubscriptionNewsByColumn(page++);
    }
    private void refreshNewsList() {
        page = 0;
        binding.getViewModel().getSubscriptionNewsByColumn(page++);
    }

    /**
     * Returns true when an entry with the same non-null id is already in asItems, found by a
     * linear scan; an item with a null id always counts as new.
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
