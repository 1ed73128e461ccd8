/*
 * Shows a two-column grid of videos loaded page by page through NewsListViewModel; subclasses
 * change the request (loadData) and how a tapped video opens (openVideo). initData wires
 * load-more, pull-to-refresh and item clicks, then fires the first request. Every response arrives
 * on viewModel.mEvent, observed in initViewObservable, which replaces the list for page 0 or
 * appends otherwise, then advances page. The page counter is the only paging state: refresh resets
 * it to 0 and each non-empty response increments it.
 */
package com.fenvinia.news.fragment.paike;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityNewsDetails;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentPaikeSpaceListBinding;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;

/**
 * A tab of a shot (paike) author's space page (route /list/paike/dynamic/fgt; "param": the tab's column, whose id is
 * the author's, "TYPE": 0 works, 1 collection): the author's videos in a grid; a tap plays them from the tapped one.
 */
public class PaiKeSpaceFragment extends BaseColumnFragment<FragmentPaikeSpaceListBinding, NewsListViewModel> {

    /**
     * Starts empty and is filled only by the mEvent observer.
     */
    protected NewsListItemAdapter mAdapter = new NewsListItemAdapter(new ArrayList<>());
    /** Page of the next request; 0 again on pull-to-refresh. */
    protected int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_paike_space_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.newsList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadData);
        // The tapped model carries its position, the current page and a copy of all loaded items,
        // so the opener gets the whole list rather than the adapter's live one.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsModel model = mAdapter.getItem(position);
            model.setIndex(position);
            // page is already the next page to request, because it is incremented after each
            // non-empty response; after two loaded pages it is 2.
            model.setPage(page);
            model.setListEntity(new ArrayList<>(mAdapter.getData()));
            openVideo(model);
        });
        binding.newsList.setAdapter(mAdapter);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            page = 0;
            loadData();
        });
        // The spinner is shown by hand for the first load because no pull gesture started it; the
        // mEvent observer turns it off.
        binding.swipeRefresh.setRefreshing(true);
        loadData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, pageModel -> {
            binding.swipeRefresh.setRefreshing(false);
            // page is 0 for the first response and for the one right after a refresh, so the list
            // is replaced rather than appended.
            if (page == 0) {
                mAdapter.setList(pageModel.getData());
            } else if (pageModel.getData() != null) {
                mAdapter.addData(pageModel.getData());
            }
            // An empty or missing page ends load-more. For example, a first page of 10 videos sets
            // page to 1, and a later empty page stops further requests without changing page.
            if (pageModel.getData() != null && !pageModel.getData().isEmpty()) {
                mAdapter.getLoadMoreModule().loadMoreComplete();
                page++;
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }

    protected void loadData() {
        AuthorModel author = new AuthorModel();
        // Only the id is filled in on the AuthorModel sent with the request.
        author.setId(mNewsColumnModel.getId());
        // TYPE 1 loads the collection; missing arguments or any other value load the works.
        if (getArguments() != null && getArguments().getInt("TYPE") == 1) {
            viewModel.getPaiKeSpaceCollectionList(author, page);
        } else {
            viewModel.getPaiKeSpaceList(author, page);
        }
    }

    /** Plays the videos; the author's own works are opened as from the author's page (type "2"). */
    protected void openVideo(NewsModel model) {
        Intent intent = new Intent(getContext(), ActivityNewsDetails.class);
        intent.putExtra(ActivityNewsDetails.PARAM_KEY, model);
        // The type extra is set for works only, so for TYPE 1 the details page receives no
        // PARAM_TYPE at all.
        if (getArguments() == null || getArguments().getInt("TYPE") != 1) {
            intent.putExtra(ActivityNewsDetails.PARAM_TYPE, "2");
        }
        startActivity(intent);
    }
}
