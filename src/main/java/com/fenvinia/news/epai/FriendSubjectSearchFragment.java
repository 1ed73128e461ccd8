/*
 * Searches subjects by a typed keyword and shows the matches in a paged list that stays hidden
 * until a search runs. A search starts from the key listener or the search button. It resets
 * paging and requests page 0 with the field's text, and later pages come through the adapter's
 * load more. Results arrive through mSubjectEvent and are appended to item. As on the subject
 * list, a boolean "model" extra switches between returning the tapped subject as the activity
 * result and opening its detail.
 */
package com.fenvinia.news.epai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorronex.code.utils.KeyboardUtils;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.FriendSubjectAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentFriendSubjectSearchListBinding;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.EPaiViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendSubjectSearchFragment extends BaseColumnFragment<FragmentFriendSubjectSearchListBinding, EPaiViewModel> {
    /**
     * Backing list of the adapter and the source of the subject picked in the click handler.
     */
    private final List<FriendModel.SubjectModel> item = new ArrayList<>();
    private final FriendSubjectAdapter mFriendSubjectAdapter = new FriendSubjectAdapter(R.layout.friend_subject_search_item, item, true);
    /**
     * Next page to request: 0 after initLoadSearch, then raised by one for each non-empty
     * response.
     */
    private int page = 0;
    private final int PAGE_SIZE = 10;
    /**
     * Picker-mode flag read from the hosting activity's intent; it stays false when the extra is
     * absent.
     */
    private boolean isSearch = false;
    /**
     * Request code under which the subject list starts this screen for a result and recognises its
     * answer.
     */
    public static final int RETURN_CODE = 21;

    public FriendSubjectSearchFragment() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_friend_subject_search_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        if (getActivity().getIntent().hasExtra("model")) {
            isSearch = getActivity().getIntent().getBooleanExtra("model", false);
        }
        initList();
        binding.rlTitleBack.setOnClickListener(v -> getActivity().finish());
    }

    private void initList() {
        binding.newsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.newsList.setAdapter(mFriendSubjectAdapter);
        mFriendSubjectAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mFriendSubjectAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mFriendSubjectAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mFriendSubjectAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mFriendSubjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In picker mode the tapped subject goes back under the "model" extra with RESULT_OK
            // and the screen closes. The subject list's onActivityResult then passes it on to its
            // own caller.
            if (isSearch) {
                Intent intent = new Intent();
                intent.putExtra("model", item.get(position));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                getActivity().startActivity(DetailUtils.getSubjectDetailActivityIntent(item.get(position)));
            }
        });
        binding.searchKeyWordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key releases count, so each press acts once. Returning true consumes the
                // key, while search keys on an empty field fall through unhandled.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // search or enter key starts a search, delete key hides the results
                    if (84 == keyCode || 66 == keyCode) {
                        if (!binding.searchKeyWordEditText.getText().toString().isEmpty()) {
                            initLoadSearch();
                            return true;
                        }
                    } else if (67 == keyCode) {
                        showSearchResultLayout(false);
                        return true;
                    }
                }
                return false;
            }
        });
        binding.tvSearchSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button ignores a null or empty field, the same rule the key handler applies
                // to its search keys.
                if (binding.searchKeyWordEditText.getText() == null || binding.searchKeyWordEditText.getText().toString().isEmpty()) {
                    return;
                }
                initLoadSearch();
            }
        });
    }

    /**
     * Clears old results and notifies the adapter before requesting, so no stale rows stay visible
     * while the first page loads. The keyboard is hidden and the list is shown before the request
     * goes out.
     */
    private void initLoadSearch() {
        page = 0;
        item.clear();
        mFriendSubjectAdapter.notifyDataSetChanged();
        KeyboardUtils.hideKeyboard(binding.searchKeyWordEditText);
        showSearchResultLayout(true);
        loadMore();
    }

    private void showSearchResultLayout(boolean isShow) {
        if (isShow) {
            binding.newsList.setVisibility(View.VISIBLE);
        } else {
            binding.newsList.setVisibility(View.GONE);
        }
    }

    private void loadMore() {
        // The keyword is read from the field on each call, so later pages use whatever text the
        // field holds at that moment.
        binding.getViewModel().getSubjectList("1", binding.searchKeyWordEditText.getText().toString(), page, PAGE_SIZE);
    }

    @Override
    public void initViewObservable() {
        binding.getViewModel().getSubscribeState().stateEnumMutableLiveData.observe(this, se -> {
            switch (se) {
                case Loading:
                default:
            }
        });

        binding.getViewModel().mSubjectEvent.observe(this, newsModelPageModel -> {
            // A null or empty page ends load more. For a fresh search this leaves the list visible
            // but empty.
            if (newsModelPageModel == null || newsModelPageModel.getList() == null || newsModelPageModel.getList().isEmpty()) {
                mFriendSubjectAdapter.getLoadMoreModule().loadMoreEnd();
                mFriendSubjectAdapter.notifyDataSetChanged();
                return;
            }
            if (page == 0 && !item.isEmpty()) {
                item.clear();
            }
            page += 1;
            item.addAll(newsModelPageModel.getList());
            // Load more stays open while getNewNum is below getTotalPage. The notify after the
            // footer update redraws the appended items.
            if (newsModelPageModel.getNewNum() < newsModelPageModel.getTotalPage()) {
                mFriendSubjectAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mFriendSubjectAdapter.getLoadMoreModule().loadMoreEnd();
            }
            mFriendSubjectAdapter.notifyDataSetChanged();
        });
    }
}
