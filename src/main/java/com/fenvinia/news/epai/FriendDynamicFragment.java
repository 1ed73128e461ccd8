/*
 * Shows a paged list of friend posts for the column in mNewsColumnModel, with pull-to-refresh,
 * load-more and delete. refreshList and loadMore both call getDynamicsListByUserId with the
 * current page index and a page size of 10. The mDynamicEvent observer then replaces or appends
 * the items and advances page. Delete asks for confirmation before calling the view model, follow
 * events update each matching author's attention flag in place, and any subscribe state other than
 * Loading stops the refresh spinner.
 */
package com.fenvinia.news.epai;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.FriendListAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentFriendRecommendListBinding;
import com.fenvinia.news.model.FriendPageModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.EPaiViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendDynamicFragment extends BaseColumnFragment<FragmentFriendRecommendListBinding, EPaiViewModel> {
    /**
     * Backing list shared with the adapter; each change here is followed by notifyDataSetChanged.
     */
    private final List<FriendModel> asItems = new ArrayList<>();
    private FriendListAdapter mAdapter;
    /**
     * Index of the next page to request; refreshList sets it to 0 and each non-empty response
     * raises it by one.
     */
    private int page = 0;
    /**
     * Read from the "key" argument, default true; it is passed to the adapter and also gates
     * follow-event handling in eventMessage.
     */
    private boolean iSAdapterShowFollow = true;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_friend_recommend_list;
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
        binding.swipeRefresh.setRefreshing(true);
        // 刷新列表
        refreshList();
        // 设置下拉刷新
        binding.swipeRefresh.setOnRefreshListener(() -> refreshList());
        initAdapter();
    }

    private void initAdapter() {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        iSAdapterShowFollow = getArguments().getBoolean("key", true);
        mAdapter = new FriendListAdapter(getActivity(), binding.getViewModel(), asItems, false, true, iSAdapterShowFollow);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.newsList.setLayoutManager(layoutManager);
        // 设置加载更多视图
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // 设置可以加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // 设置不满一页时，继续加载
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        // 设置加载更多监听器
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // 最后一页时，加载结束
            if (myFriendPageModel.getCurrentPage() + 1 == myFriendPageModel.getTotalPage()) {
                // Example: with totalPage 3 and currentPage 2, 2+1 equals 3, so load-more ends
                // instead of asking for another page. The check reads the last response held in
                // myFriendPageModel.
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                loadMore();
            }
        });
        binding.newsList.setAdapter(mAdapter);
        // 设置View的ID(适配器中点击Item，View才能获取到ItemChildClick)
        mAdapter.addChildClickViewIds(R.id.tv_del);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("是否确定删除动态");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The view model is asked to delete the post, and the row is removed locally
                    // at once, using the position the dialog was opened for.
                    binding.getViewModel().deleteFriendDetail(asItems.get(position), position);
                    asItems.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            });
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        });
        // Row taps are registered but do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> event) {
        super.eventMessage(event);
        // Every post whose author id matches the event gets attention 1 for a follow or 0 for an
        // unfollow, and the list is redrawn only if at least one post matched.
        if (iSAdapterShowFollow && EventMessage.EventType.DYNAMIC_FOLLOW == event.getType()) {
            boolean useful = false;
            if (null != asItems && !asItems.isEmpty()) {
                for (FriendModel friendModel :
                        asItems) {
                    if (null != friendModel) {
                        if (event.getModel().getId().equals(friendModel.getAuthorId())) {
                            friendModel.setAttention(event.getModel().isFollow() ? 1 : 0);
                            useful = true;
                        }
                    }
                }
                if (useful) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Last page response from mDynamicEvent; the load-more listener reads its current and total
     * page from it.
     */
    FriendPageModel<List<FriendModel>> myFriendPageModel;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.getViewModel().mDynamicEvent.observe(this, listFriendPageModel -> {
            myFriendPageModel = listFriendPageModel;
            // A response for page 0 replaces the list, and later pages are appended. An empty
            // or null response clears the list for page 0 and ends load-more.
            if (page == 0) {
                asItems.clear();
            }
            if (null != listFriendPageModel && null != listFriendPageModel.getList() && !listFriendPageModel.getList().isEmpty()) {
                // page advances only when items arrive, so an empty response leaves the next
                // request on the same index.
                page++;
                asItems.addAll(listFriendPageModel.getList());
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
            mAdapter.notifyDataSetChanged();
        });
        // Runs when the view model reports a delete; it shows a success toast and redraws the
        // list.
        binding.getViewModel().mDeleteEvent.observe(this, integer -> {
                    ToastUtils.showShort("删除成功");
                    asItems.remove(integer);
                    mAdapter.notifyDataSetChanged();

                }
        );
        binding.getViewModel().getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            // Loading keeps the spinner running; every other state stops pull-to-refresh.
            switch (stateEnum) {
                case Loading:
                    break;
                default:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
            }
        });
    }

    private void loadMore() {
        // Requests the page held in page, 10 items, for this column's id.
        binding.getViewModel().getDynamicsListByUserId(mNewsColumnModel.getId(),page,10);
    }

    private void refreshList() {
        // Resetting page to 0 makes the observer clear the list before adding the response.
        page = 0;
        binding.getViewModel().getDynamicsListByUserId(mNewsColumnModel.getId(),page,10);
    }
}
