/*
 * Shows paged user search results and lets the viewer follow or unfollow each user. search() and
 * the pull-to-refresh listener both reset page to 0 and ask the view model for that page with the
 * stored keyword, while the load-more listener asks for the current page. Results arrive through
 * searchUserLiveData: page 0 replaces the list, and later pages are appended after dropping users
 * already shown. page advances only when the response held users. Each row's follow button reads
 * the preloaded login info to decide whether a tap goes to login, and whether the button is hidden
 * on the viewer's own entry.
 */
package com.fenvinia.news.epai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.PaiKeUserInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseSearchFragment;
import com.fenvinia.news.databinding.FragmentNewsListBinding;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public class SearchUserListFragment extends BaseSearchFragment<FragmentNewsListBinding, NewsListViewModel> {

    /**
     * Last term passed to search(); refresh and load more reuse it, so it stays null until
     * search() has run.
     */
    private String keyword;
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter();
    /**
     * Zero-based index of the next page to request; search() and refresh reset it to 0, and the
     * results observer advances it.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_news_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setSettingModel(new SettingLoginViewModel(BaseApplication.getInstance()));

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadMore();
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(linearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load more starts switched off, and it is not triggered just because the first page
        // doesn't fill the screen.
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
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Builds a NewsModel of type 1 from the tapped user and passes it to the person
                // page with the PAIKE type. The id and the author id both take the uuid, the title
                // takes the nickname, and the author name is also set to the uuid.
                PaiKeUserInfo info = mItemAdapter.getItem(position);
                NewsModel model = new NewsModel(1);
                model.setId(info.getUuid());
                model.setTitle(info.getNickname());
                AuthorModel authorModel = new AuthorModel();
                authorModel.setId(info.getUuid());
                authorModel.setName(info.getUuid());
                model.setAuthorModel(authorModel);
                ARouter.getInstance().build("/person/activity/act")
                        .withSerializable("key", Constant.ActivityType.PAIKE)
                        .withSerializable("model", model)
                        .navigation();
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.searchUserLiveData.observe(this, list -> {
            binding.swipeRefresh.setRefreshing(false);

            // when appending a page, drop users that are already shown
            if (page != 0 && list != null && list.size() > 0) {
                // Iterating from the end keeps the indexes still to be visited valid after a
                // removal. Example: page 2 brings 10 users, 3 of them already in the adapter, so 7
                // are appended and page goes from 2 to 3. If all 10 were duplicates the list ends
                // up empty and load more ends.
                for (int i = list.size() - 1; i > -1; i--) {
                    PaiKeUserInfo info = list.get(i);
                    for (PaiKeUserInfo localInfo : mItemAdapter.getData()) {
                        if (info.getUuid().equals(localInfo.getUuid())) {
                            list.remove(info);
                        }
                    }
                }
            }

            // Page 0 means a new search or a refresh, so the old rows are replaced instead of
            // kept.
            if (page == 0) {
                mItemAdapter.setList(list);
            } else {
                mItemAdapter.addData(list);
            }

            // page only moves on when something was added; an empty or null result leaves it
            // unchanged and marks loading as ended.
            if (list != null && list.size() > 0) {
                page++;
                mItemAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });


        // Every state other than Loading stops the refresh spinner, so errors clear it too.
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
     * Requests the page held in page for the stored keyword; the observer decides whether the
     * result replaces or extends the list.
     */
    private void loadMore() {
        binding.getViewModel().searchUser(page, keyword);
    }

    @Override
    public void search(String keyword) {
        page = 0;
        this.keyword = keyword;
        showSearchResultLayout(true);
        binding.getViewModel().searchUser(page, keyword);
    }

    private void showSearchResultLayout(boolean show) {
        if (show) {
            binding.newsList.setVisibility(View.VISIBLE);
        } else {
            binding.newsList.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the result list until the next search() shows it again.
     */
    @Override
    public void initSearchWindow() {
        showSearchResultLayout(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mItemAdapter) {
            // Rebinds every row so convert reads the preloaded login info again for each follow
            // button after the screen returns.
            mItemAdapter.notifyDataSetChanged();
        }
    }

    class ListItemSelectAdapter extends BaseQuickAdapter<PaiKeUserInfo, BaseViewHolder> implements LoadMoreModule {
        public ListItemSelectAdapter() {
            super(R.layout.news_user_item);
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder holder, final PaiKeUserInfo paiKeUserInfo) {
            holder.setText(R.id.service_list_item_title, paiKeUserInfo.getNickname());
            final TextView textView = holder.getView(R.id.service_follow);
            // The button's label and background come from this user's stored focus flag.
            if (paiKeUserInfo.getFocus()) {
                textView.setText(R.string.follow_status_on);
                textView.setBackgroundResource(R.drawable.button_round_line_normal_gray);
            } else {
                textView.setText(R.string.follow_status_off);
                textView.setBackgroundResource(R.drawable.button_round_nomal_blue);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without preloaded user info or a token, the tap goes to login and the follow
                    // state is left unchanged.
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                        ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                    } else {


                        // The button's current label, not getFocus(), decides the direction. A
                        // button showing the follow_status_off text switches to followed and
                        // followMember gets false; otherwise it switches back and followMember
                        // gets true. The row and the flag change before the request is sent.
                        if (view.getContext().getResources().getString(R.string.follow_status_off).equals(textView.getText().toString())) {
                            paiKeUserInfo.setFocus(true);
                            textView.setText(R.string.follow_status_on);
                            textView.setBackgroundResource(R.drawable.button_round_line_normal_gray);
                            binding.getSettingModel().followMember(paiKeUserInfo.getUuid(), false, 0);
                        } else {
                            paiKeUserInfo.setFocus(false);
                            textView.setText(R.string.follow_status_off);
                            textView.setBackgroundResource(R.drawable.button_round_nomal_blue);
                            binding.getSettingModel().followMember(paiKeUserInfo.getUuid(), true, 0);
                        }
                    }
                }
            });

            // With no logged-in user id every button shows. Otherwise the row whose uuid matches
            // the viewer's id hides its button with INVISIBLE, which keeps the row's layout
            // unchanged.
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getId())) {
                textView.setVisibility(View.VISIBLE);
            } else {
                if (paiKeUserInfo.getUuid().equals(ResourcePreloadUtil.getPreload().getUserInfoModel().getId())) {
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
            }

            ImageView ivImg = holder.getView(R.id.iv_image);
            // Loads the user's head picture, passing icon_default as the default drawable.
            ImageLoadUtile.loadImage(ivImg, paiKeUserInfo.getHead(), R.drawable.icon_default);
        }
    }
}
