/*
 * Shows a three-pane subscription browser: a left list of top-level columns, a four-wide grid of
 * child columns above, and a paged item list. initData asks the view model for the top-level
 * columns. When they arrive, the first one becomes columnId, and both the child grid and page 0 of
 * the item list are requested. Tapping a left column repeats that for its id, tapping a child
 * column reloads only the item list, and tapping an item opens its detail screen. Requests and
 * responses pair up through page, which always points one past the last page sent.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.SubscriptionColumnAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentMoreCategoriesLayoutBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionMoreFragment extends BaseColumnFragment<FragmentMoreCategoriesLayoutBinding, NewsListViewModel> {
    /**
     * Backing lists for the three adapters. Each adapter is built on its list, so observers change
     * these lists in place and then notify the adapter rather than replacing them.
     */
    private final List<NewsModel> asColumn = new ArrayList<>();
    private final List<NewsModel> asCityChildrenColumn = new ArrayList<>();
    private final List<NewsModel> asItem = new ArrayList<>();

    private final SubscriptionColumnAdapter mSubscriptionColumnAdapter = new SubscriptionColumnAdapter(asColumn);
    private final SubscriptionColumnAdapter mSubscriptionCityChildrenAdapter = new SubscriptionColumnAdapter(asCityChildrenColumn);
    private final SubscriptionColumnAdapter mSubscriptionItemAdapter = new SubscriptionColumnAdapter(asItem);
    /**
     * Next page number to request. It is incremented right after each request is sent, so a
     * response for page n is current only while page equals n + 1.
     */
    private int page = 0;
    /**
     * Column whose items and child columns are shown. It is null when the first top-level entry
     * has no column entity, and it is then passed to the view model as it is.
     */
    private String columnId = null;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_more_categories_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the flow: the reply arrives in mSubscriptionCityEvent, whose observer selects the
        // first column and loads its lists.
        binding.getViewModel().getSubscriptionCity();
        binding.viewTopBar.line.setVisibility(View.VISIBLE);
        binding.viewTopBar.topTitle.setText("更多分类");
        binding.viewTopBar.imgRightMore.setVisibility(View.VISIBLE);
        binding.viewTopBar.imgRightMore.setImageResource(R.drawable.news_search_new);
        binding.viewTopBar.imgBack.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        binding.viewTopBar.imgRightMore.setOnClickListener(view -> {
            ARouter.getInstance().build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.SUBSCRIPTION_SEARCH_DETAIL).navigation();
        });
        initAdapter();
    }

    private void initAdapter() {
        binding.recycleViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycleViewTop.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Load-more starts switched off; setEnableLoadMoreIfNotFullPage lets it fire even when the
        // loaded rows do not fill the list.
        mSubscriptionItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mSubscriptionItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mSubscriptionItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mSubscriptionItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // On a left column tap, only models whose item type is below 1000 and that carry a column
        // entity react. The chosen id reloads page 0 of the items and the child grid.
        mSubscriptionColumnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewsModel model = (NewsModel) adapter.getData().get(position);
                if (model != null && model.getItemType() < 1000 && model.getColumEntity() != null) {
                    view.findViewById(R.id.view_left).setVisibility(View.VISIBLE);
                    columnId = model.getColumEntity().getId();
                    refreshNewsList();
                    refreshCityList();
                    mSubscriptionColumnAdapter.selectItem(position);
                }
            }
        });

        // A child column tap changes columnId for the item list only; the left selection and the
        // child grid stay as they are.
        mSubscriptionCityChildrenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewsModel model = (NewsModel) adapter.getData().get(position);
                if (model != null && model.getItemType() < 1000 && model.getColumEntity() != null) {
                    columnId = ((NewsModel) adapter.getData().get(position)).getColumEntity().getId();
                    refreshNewsList();
                    mSubscriptionCityChildrenAdapter.selectItem(position);
                }
            }
        });

        // An item tap opens the detail-more container screen, passing the item's column entity as
        // the model extra.
        mSubscriptionItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewsModel model = (NewsModel) adapter.getData().get(position);
                if (model != null && model.getItemType() < 1000 && model.getColumEntity() != null) {
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.SUBSCRIPTION_DETAIL_MORE)
                            .withSerializable("model", model.getColumEntity()).navigation();
                }
            }
        });
        binding.recycleViewLeft.setAdapter(mSubscriptionColumnAdapter);
        binding.recycleViewTop.setAdapter(mSubscriptionCityChildrenAdapter);
        binding.listView.setAdapter(mSubscriptionItemAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> listNewsPageModel) {
                if (listNewsPageModel != null && listNewsPageModel.getData() != null) {
                    // A page other than the last one requested belongs to an earlier request and
                    // is dropped.
                    if (listNewsPageModel.getCurrentPage() != page - 1) {
                        return;
                    }
                    // Page 0 replaces the list, so a new column or a refresh discards earlier
                    // rows. Later pages are appended after dropping models whose id is already
                    // listed.
                    if (listNewsPageModel.getCurrentPage() == 0) {
                        asItem.clear();
                        asItem.addAll(listNewsPageModel.getData());
                    } else {
                        List<NewsModel> asM = new ArrayList<>(listNewsPageModel.getData().size());
                        for (NewsModel model : listNewsPageModel.getData()) {
                            if (!isHaveEntity(model)) {
                                asM.add(model);
                            }
                        }
                        asItem.addAll(asM);
                    }
                    // When the current page equals the reported total, for example page 3 of 3,
                    // the footer shows the end state; otherwise it is marked ready for the next
                    // load.
                    if (listNewsPageModel.getCurrentPage() == listNewsPageModel.getTotalPage()) {
                        mSubscriptionItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mSubscriptionItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mSubscriptionItemAdapter.notifyDataSetChanged();
                } else {
                    // A null model or null data ends paging without touching the listed items.
                    mSubscriptionItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        viewModel.mSubscriptionCityEvent.observe(this, new Observer<List<NewsModel>>() {
            @Override
            public void onChanged(List<NewsModel> newsModels) {
                // An empty or null column list is ignored, keeping the current columns and
                // selection.
                if (newsModels != null && !newsModels.isEmpty()) {
                    asColumn.clear();
                    asColumn.addAll(newsModels);
                    mSubscriptionColumnAdapter.notifyDataSetChanged();
                    if (newsModels.get(0).getColumEntity() != null) {
                        columnId = newsModels.get(0).getColumEntity().getId();
                    } else {
                        columnId = null;
                    }
                    refreshNewsList();
                    refreshCityList();
                }
            }
        });

        viewModel.mSubscriptionCityChildrenEvent.observe(this, new Observer<List<NewsModel>>() {
            @Override
            public void onChanged(List<NewsModel> newsModels) {
                // The grid is cleared before filling, so a null or empty reply leaves no child
                // columns from the previous parent.
                asCityChildrenColumn.clear();
                if (newsModels != null && !newsModels.isEmpty()) {
                    asCityChildrenColumn.addAll(newsModels);
                }
                mSubscriptionCityChildrenAdapter.notifyDataSetChanged();
            }
        });

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum) {
                case Loading:
                    break;
            }
        });
    }

    private void loadMore() {
        // Sends the current page and then advances it. For example, after a refresh page is 1, so
        // this requests page 1 and leaves page at 2.
        binding.getViewModel().getSubscriptionColumnPageNumber(columnId, page++);
    }

    private void refreshNewsList() {
        // Resetting to 0 before sending makes a late response for a non-zero page of the previous
        // column fail the page - 1 check in the observer.
        page = 0;
        binding.getViewModel().getSubscriptionColumnPageNumber(columnId, page++);
    }

    private void refreshCityList() {
        // Clears the child selection by passing -1, then requests the child columns of columnId,
        // which arrive in mSubscriptionCityChildrenEvent.
        mSubscriptionCityChildrenAdapter.selectItem(-1);
        binding.getViewModel().getSubscriptionCityChildren(columnId);
    }

    private boolean isHaveEntity(NewsModel model) {
        // Scans the current items linearly by id. A model with a null id is never treated as a
        // duplicate, so it is always appended.
        if (model.getId() != null && !asItem.isEmpty()) {
            for (NewsModel paramEntity : asItem) {
                if (model.getId().equals(paramEntity.getId())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onResume() {
        // Re-binds the visible item rows when the fragment comes back to the foreground.
        super.onResume();
        if (mSubscriptionItemAdapter != null) {
            mSubscriptionItemAdapter.notifyDataSetChanged();
        }
    }
}
