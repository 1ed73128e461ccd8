/*
 * Searches dynamic posts by keyword and shows the results in a paged RecyclerView list. search()
 * resets the page counter and the list, stores the keyword and requests page 0 through the view
 * model. The mDynamicEvent observer appends each returned page, advances the counter and tells the
 * load-more module whether more pages remain. The load-more listener then asks for the next page
 * with the same keyword, so page, keyword and asItems are the state all these methods share.
 */
package com.fenvinia.news.epai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.FriendListAdapter;
import com.fenvinia.news.base.BaseSearchFragment;
import com.fenvinia.news.databinding.FragmentFriendDynamicSearchListBinding;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.EPaiViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchDynamicFragment extends BaseSearchFragment<FragmentFriendDynamicSearchListBinding, EPaiViewModel> {

    private final List<FriendModel> asItems = new ArrayList<>();

    private FriendListAdapter mFriendAdapter;

    /**
     * Index of the next page to request; it rises only when a non-empty page arrives.
     */
    private int page = 0;

    private final int PAGE_SIZE = 10;

    private String keyword;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_friend_dynamic_search_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initList();
        binding.searchTopBar.setVisibility(View.GONE);
    }

    private void initList() {
        binding.dynamicList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given asItems itself, so later clear and addAll calls change what it
        // shows once it is notified.
        mFriendAdapter = new FriendListAdapter(getActivity(), binding.getViewModel(), asItems, true, true, true);
        binding.dynamicList.setAdapter(mFriendAdapter);

        mFriendAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Automatic load-more starts off; the first request for a keyword is made by search().
        mFriendAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mFriendAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mFriendAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });
        mFriendAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    private void showSearchResultLayout(boolean show) {

        if (show) {
            binding.dynamicList.setVisibility(View.VISIBLE);
        } else {
            binding.dynamicList.setVisibility(View.GONE);
        }
    }

    private void loadMore() {
        // Uses the stored keyword and the current page, so search() must set the keyword before
        // this runs.
        binding.getViewModel().searchDynamicList(keyword, page, PAGE_SIZE);
    }

    @Override
    public void initViewObservable() {
        binding.getViewModel().getSubscribeState().stateEnumMutableLiveData.observe(SearchDynamicFragment.this, stateEnum -> {
            int nStateEnum = stateEnum.ordinal();
        });
        //动态数据观察
        binding.getViewModel().mDynamicEvent.observe(SearchDynamicFragment.this, friendPageModel -> {

            // A null, list-less or empty response ends loading without changing page or asItems.
            if (friendPageModel != null && friendPageModel.getList() != null && !friendPageModel.getList().isEmpty()) {
                page++;
                asItems.addAll(friendPageModel.getList());
                // page now counts the pages received. With getTotalPage() 3, the first two
                // responses leave page at 1 and 2 and allow more; the third makes it 3 and ends
                // loading.
                if (page < friendPageModel.getTotalPage()) {
                    mFriendAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    mFriendAdapter.getLoadMoreModule().loadMoreEnd();
                }
                mFriendAdapter.notifyDataSetChanged();
            } else {
                mFriendAdapter.getLoadMoreModule().loadMoreEnd();
                mFriendAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void search(String key) {
        // Resetting before the request means the next response lands in an empty list and is
        // treated as page 0.
        page = 0;
        this.asItems.clear();
        this.keyword = key;
        mFriendAdapter.notifyDataSetChanged();
        showSearchResultLayout(true);
        loadMore();
    }

    @Override
    public void initSearchWindow() {
        // Hides the list without clearing it; a later search() clears and refills it.
        showSearchResultLayout(false);
    }
}
