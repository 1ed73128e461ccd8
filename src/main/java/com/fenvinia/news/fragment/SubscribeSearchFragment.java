/*
 * Searches subscription columns by the keyword in the edit text and shows the results as a paged
 * list with load-more. search() sends the keyword with the current page and then increments it, so
 * every request, including load-more, moves the counter forward. The search button and the Enter
 * or Search key reset the counter first. Results arrive through mQueryEvent: a page reporting
 * currentPage 0 replaces the list, and later pages append items whose id is new. The inner adapter
 * draws each column's title, description, image and a follow marker read from stored per-user
 * flags.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorronex.code.utils.KeyboardUtils;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.SubscribeSearchLayoutBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;

import java.util.ArrayList;
import java.util.List;

public class SubscribeSearchFragment extends BaseFragment<SubscribeSearchLayoutBinding, SearchNewsViewModel> {
    /**
     * Index sent with the next search() call; search() reads it and then increments it.
     */
    private int page = 0;
    private final List<NewsModel> asItems = new ArrayList<>();
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter(asItems);


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return R.layout.subscribe_search_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Clears the list and at once searches whatever text the box holds, which may be empty,
        // starting at page 0.
        initLoadSearch();
        search();
        binding.rlTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.tvSearchSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button resets the page but does not clear the list or check for empty text.
                // The old results stay until a response reporting page 0 replaces them.
                page = 0;
                search();
                KeyboardUtils.hideKeyboard(binding.searchKeyWordEditText);
            }
        });
        binding.searchKeyWordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Keycodes 84 and 66 are Android's KEYCODE_SEARCH and KEYCODE_ENTER. The handler
                // acts only on key release with non-empty text, and it consumes the event only in
                // that case.
                if (KeyEvent.ACTION_UP == event.getAction()
                        && (84 == keyCode || 66 == keyCode)
                        && !binding.searchKeyWordEditText.getText().toString().isEmpty()
                ) {
                    initLoadSearch();
                    page = 0;
                    search();
                    KeyboardUtils.hideKeyboard(binding.searchKeyWordEditText);
                    return true;
                }
                return false;
            }
        });
        initAdapter();
    }

    /**
     * 清空重新加载
     */
    private void initLoadSearch() {
        // Empties the list and notifies the adapter at once, so old results disappear before the
        // new request returns.
        page = 0;
        asItems.clear();
        mItemAdapter.notifyDataSetChanged();
        KeyboardUtils.hideKeyboard(binding.searchKeyWordEditText);
    }

    private void initAdapter() {
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.searchResultList.setLayoutManager(mLinearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses search(), which sends the page number already advanced by the
                // previous call.
                search();
            }
        });
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewsModel model = (NewsModel) adapter.getData().get(position);
                if (model == null) {
                    return;
                }
                // Only items with itemType below 1000 that carry a column entity open the
                // subscription detail page; all other clicks are ignored.
                if (model.getItemType() < 1000) {
                    if (model.getColumEntity() != null) {
                        ARouter.getInstance().build("/container/activity/act")
                                .withSerializable("key", Constant.ActivityType.SUBSCRIPTION_DETAIL_MORE)
                                .withSerializable("model", model.getColumEntity())
                                .navigation();
                    }
                }
            }
        });
        binding.searchResultList.setAdapter(mItemAdapter);
    }

    /**
     * 搜索筛选
     */
    private void search() {
        // The post-increment means the first call sends page 0 and leaves page at 1 for the next
        // call.
        this.binding.getViewModel().getSubscriptionColumnSearch(binding.searchKeyWordEditText.getText().toString(), page++);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mQueryEvent.observe(this, newsPageModel -> {
            // A null response ends load-more. Null data on a valid response only leaves the list
            // unchanged for that page.
            if (newsPageModel == null) {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
                return;
            }

            if (newsPageModel.getCurrentPage() == 0) {
                asItems.clear();
                if (newsPageModel.getData() != null) {
                    //初始化
                    asItems.addAll(newsPageModel.getData());
                }
            } else {
                if (newsPageModel.getData() != null) {
                    List<NewsModel> models = new ArrayList<>(newsPageModel.getData().size());
                    for (NewsModel ta : newsPageModel.getData()) {
                        if (!isHaveEntity(ta)) {
                            models.add(ta);
                        }
                    }
                    asItems.addAll(models);
                }
            }

            // For example, currentPage 2 of totalPage 2 calls loadMoreEnd, and 1 of 2 calls
            // loadMoreComplete.
            if (newsPageModel.getCurrentPage() == newsPageModel.getTotalPage()) {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mItemAdapter.getLoadMoreModule().loadMoreComplete();
            }

            mItemAdapter.notifyDataSetChanged();
        });

    }

    /**
     * 判断是否有重复条目
     *
     * @return true 为重复 ; false 为不重复
     */
    private boolean isHaveEntity(NewsModel o) {
        // Id-less items always pass as new, and an empty list has nothing to match against.
        if (null == o.getId()) {
            return false;
        }
        if (asItems.isEmpty()) {
            return false;
        }
        for (NewsModel ta : asItems
        ) {
            if (o.getId().equals(ta.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on return, so convert reads the stored follow flags again.
        mItemAdapter.notifyDataSetChanged();
    }

    /**
     * Registers only item type 1. Implementing LoadMoreModule is what makes getLoadMoreModule
     * usable on this adapter.
     */
    class ListItemSelectAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {

        public ListItemSelectAdapter(List<NewsModel> data) {
            super(data);
            addItemType(1, R.layout.news_subscribe_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, NewsModel o) {
            if (o.getColumEntity() != null) {
                holder.setText(R.id.service_list_item_title, o.getColumEntity().getTitle());
                holder.setText(R.id.item_description, o.getColumEntity().getDescription());
                // When no user info is loaded, the follow view keeps whatever visibility this
                // holder had from its last bind.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                    // The flag key joins "subscribed_", the user id and the column id. For
                    // example, user "u1" and column "c9" give "subscribed_u1c9", and a missing key
                    // reads as false.
                    boolean isAttention = RxDataStoreUtil.getRxDataStoreUtil()
                            .getBoolean("subscribed_".concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(o.getColumEntity().getId()), false);
                    if (isAttention) {
                        holder.setVisible(R.id.service_follow, true);
                    } else {
                        holder.setGone(R.id.service_follow, true);
                    }
                }
                ImageView imageView = holder.findView(R.id.iv_image);
                // An image is requested only for a non-empty URL; otherwise the image view is left
                // as it was.
                if (!o.getColumEntity().getImageUrl().isEmpty()) {
                    ImageLoadUtile.getInstance().headImageDisplay(imageView, o.getColumEntity().getImageUrl());
                }
            }
        }
    }

}
