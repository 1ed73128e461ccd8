/*
 * Reuses the space page's grid, paging and refresh, and overrides only two things: which request
 * fills the grid and how a tapped video opens. The follow flag in the arguments decides both.
 */
package com.fenvinia.news.fragment.paike;

import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;

/**
 * A list of the shot (paike) column (route /shot/list/fgt; "param": the column, "isFollowList": the videos of the
 * authors the reader follows instead of all): the videos in a grid, as the space page shows an author's; a tap plays
 * them from the tapped one.
 */
public class PaiKeListFragment extends PaiKeSpaceFragment {

    /**
     * Missing arguments mean the full list.
     */
    private boolean isFollowList() {
        return getArguments() != null && getArguments().getBoolean("isFollowList");
    }

    @Override
    protected void loadData() {
        if (isFollowList()) {
            viewModel.getPaiKeVideoFollowList(page);
        } else {
            viewModel.getPaiKeVideoList(page, null, null);
        }
    }

    @Override
    protected void openVideo(NewsModel model) {
        // The flag is stored on the tapped model alongside the index, page and list copy set by
        // the base click handler, before DetailUtils opens it.
        model.setPaiKeFollow(isFollowList());
        DetailUtils.goNewsDetail(model);
    }
}
