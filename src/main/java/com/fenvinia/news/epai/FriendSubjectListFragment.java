/*
 * Lists subjects page by page, with pull-to-refresh and a link to a search screen. The boolean
 * "model" extra of the hosting activity picks one of two modes. In return mode, a tapped subject,
 * or one picked on the search screen, goes back to the caller as the activity result. Otherwise a
 * tap opens that subject's detail. refreshList and loadMore request pages from the view model. The
 * mSubjectEvent observer appends them to item and uses page both as the next page to ask for and
 * as the sign that a refresh has started.
 */
package com.fenvinia.news.epai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.Constant;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.FriendSubjectAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentFriendSubjectListBinding;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.EPaiViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendSubjectListFragment extends BaseColumnFragment<FragmentFriendSubjectListBinding, EPaiViewModel> {
    /**
     * Backing list of mFriendSubjectAdapter, also read by position in the click handler, so it
     * must hold exactly the rows the adapter shows.
     */
    private final List<FriendModel.SubjectModel> item = new ArrayList<>();
    private final FriendSubjectAdapter mFriendSubjectAdapter = new FriendSubjectAdapter(R.layout.friend_subject_search_item, item, true);
    private int page = 0;
    private final int PAGE_SIZE = 20;
    /**
     * True when the activity was started to pick a subject. initData sets it once from the intent,
     * and it stays false when the extra is absent.
     */
    private boolean isReturn = false;
    public static final int RETURN_CODE = 11;

    public FriendSubjectListFragment() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_friend_subject_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        initList();
        if(getActivity().getIntent().hasExtra("model")){
            isReturn = getActivity().getIntent().getBooleanExtra("model", false);
        }
        binding.viewTopBar.topTitle.setText(R.string.subject_list_title);
        binding.viewTopBar.line.setVisibility(View.VISIBLE);
        binding.viewTopBar.imgBack.setOnClickListener(v -> getActivity().finish());
        binding.viewTopBar.imgSearch.setVisibility(View.VISIBLE);
        // Search is started for a result with the search screen's request code and the same mode
        // flag, so onActivityResult can recognise and forward its pick.
        binding.viewTopBar.imgSearch.setOnClickListener(v -> ARouter.getInstance()
                .build("/container/activity/act")
                .withSerializable("key", Constant.ActivityType.SUBJECT_SEARCH)
                .withSerializable("model", isReturn)
                .navigation(getActivity(), FriendSubjectSearchFragment.RETURN_CODE));
        binding.swipeRefresh.setOnRefreshListener(this::refreshList);
        refreshList();
    }

    private void initList() {
        binding.newsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.newsList.setAdapter(mFriendSubjectAdapter);
        mFriendSubjectAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mFriendSubjectAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mFriendSubjectAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mFriendSubjectAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mFriendSubjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isReturn) {
                Intent intent = new Intent();
                intent.putExtra("model", item.get(position));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                getActivity().startActivity(DetailUtils.getSubjectDetailActivityIntent(item.get(position)));
            }
        });
    }

    /**
     * Restarts at page 0, which makes the next non-empty response replace the list instead of
     * appending to it.
     */
    private void refreshList() {
        page = 0;
        // The second argument is a fixed string here, in the position where the search screen
        // passes its typed keyword.
        binding.getViewModel().getSubjectList("1", "undefined", page, PAGE_SIZE);
    }

    /**
     * Requests the page held in page, which the observer has already moved past the last page
     * received.
     */
    private void loadMore() {
        binding.getViewModel().getSubjectList("1", "undefined", page, PAGE_SIZE);
    }

    @Override
    public void initViewObservable() {

        // Drives the swipe spinner from the view model's request state: it is shown while Loading
        // and hidden for every other state.
        binding.getViewModel().getSubscribeState().stateEnumMutableLiveData.observe(this, se -> {
            switch (se) {
                case Loading:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                default:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
            }
        });

        binding.getViewModel().mSubjectEvent.observe(this, newsModelPageModel -> {
            // A null or empty page ends load more and leaves existing items in place, so a refresh
            // that returns nothing keeps the old list.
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
            mFriendSubjectAdapter.notifyDataSetChanged();
            // Load more stays open while the model's getNewNum value is below its total page
            // count; otherwise the end footer is shown.
            if (newsModelPageModel.getNewNum() < newsModelPageModel.getTotalPage()) {
                mFriendSubjectAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mFriendSubjectAdapter.getLoadMoreModule().loadMoreEnd();
            }
            mFriendSubjectAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In return mode, a subject picked in search is forwarded unchanged; leaving the search
        // without a pick keeps this list open.
        if (requestCode == FriendSubjectSearchFragment.RETURN_CODE && isReturn && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
}
