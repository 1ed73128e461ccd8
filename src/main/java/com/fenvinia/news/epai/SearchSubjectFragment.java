/*
 * Searches topics by keyword, lists them in a paged RecyclerView, and opens a topic's detail
 * activity on tap. search() clears state, stores the keyword and requests page 0 through the view
 * model. The mSubjectEvent observer appends each returned page and advances the page counter. The
 * load-more listener requests the following page with the same keyword. The adapter holds the item
 * list by reference; it is created with the field and bound in initList.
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
import com.fenvinia.news.adapter.FriendSubjectAdapter;
import com.fenvinia.news.base.BaseSearchFragment;
import com.fenvinia.news.databinding.FragmentSubjectSearchLayoutBinding;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.EPaiViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchSubjectFragment extends BaseSearchFragment<FragmentSubjectSearchLayoutBinding, EPaiViewModel> {
    private final List<FriendModel.SubjectModel> item = new ArrayList<>();

    /**
     * Built at construction with the item list, so every change to item shows up once
     * notifyDataSetChanged runs.
     */
    private final FriendSubjectAdapter mFriendSubjectAdapter = new FriendSubjectAdapter(R.layout.friend_subject_search_item, item, false);

    private int page = 0;

    private final int PAGE_SIZE = 10;

    private String keyword;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_subject_search_layout;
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
        binding.subjectList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.subjectList.setAdapter(mFriendSubjectAdapter);

        mFriendSubjectAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Automatic load-more starts off; the first request for a keyword is made by search().
        mFriendSubjectAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mFriendSubjectAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mFriendSubjectAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });
        // The tapped position indexes item, and that element builds the detail intent.
        mFriendSubjectAdapter.setOnItemClickListener((adapter, view, position) -> getActivity().startActivity(DetailUtils.getSubjectDetailActivityIntent(item.get(position))));
    }

    private void showSearchResultLayout(boolean show) {
        if (show) {
            binding.subjectList.setVisibility(View.VISIBLE);
        } else {
            binding.subjectList.setVisibility(View.GONE);
        }
    }

    private void loadMore() {
        // Sends the fixed first argument together with the stored keyword, the current page and
        // the page size.
        binding.getViewModel().getSubjectList("undefined", keyword, page, PAGE_SIZE);
    }

    @Override
    public void initViewObservable() {
        binding.getViewModel().getSubscribeState().stateEnumMutableLiveData.observe(SearchSubjectFragment.this, stateEnum -> {
            int nStateEnum = stateEnum.ordinal();

        });
        //话题数据观察
        binding.getViewModel().mSubjectEvent.observe(SearchSubjectFragment.this, subjectModel -> {
            if (subjectModel != null && subjectModel.getList() != null && !subjectModel.getList().isEmpty()) {
                // If the first page arrives while old rows remain, those rows are dropped so page
                // 0 replaces the list instead of appending to it.
                if (page == 0 && !this.item.isEmpty()) {
                    this.item.clear();
                }

                page++;
                this.item.addAll(subjectModel.getList());
                // Whether more pages remain is decided by comparing getNewNum() with
                // getTotalPage(), not by the local page counter.
                if (subjectModel.getNewNum() < subjectModel.getTotalPage()) {
                    mFriendSubjectAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    mFriendSubjectAdapter.getLoadMoreModule().loadMoreEnd();
                }
                mFriendSubjectAdapter.notifyDataSetChanged();
            } else {
                // A null, list-less or empty response ends loading and leaves page and item
                // unchanged.
                mFriendSubjectAdapter.getLoadMoreModule().loadMoreEnd();
                mFriendSubjectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void search(String key) {
        page = 0;;
        // Clearing here, before the request, also empties the shown list while the new search is
        // running.
        this.item.clear();
        this.keyword = key;
        mFriendSubjectAdapter.notifyDataSetChanged();
        showSearchResultLayout(true);
        loadMore();
    }

    @Override
    public void initSearchWindow() {
        // Hides the list but keeps its rows until the next search() clears them.
        showSearchResultLayout(false);
    }
}
