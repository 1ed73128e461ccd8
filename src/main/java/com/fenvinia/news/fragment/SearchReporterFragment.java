/*
 * Searches reporters by keyword and pages through the results. The search button, or Search or
 * Enter on key release, starts initLoadSearch when text is present. initLoadSearch resets the page
 * counter and the result list, hides the keyboard and calls loadMore. loadMore and the adapter's
 * load-more callback request getReporterList with the current page and the text in the field.
 * mNewsList responses append unseen items to SEARCH_RESULT_NEWS, the list given to the adapter,
 * and decide whether more pages remain. Tapping a row opens a person screen for its author, and
 * tapping its follow view opens a message screen.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorronex.code.utils.KeyboardUtils;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentSearchReporterLayoutBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.NewsModelUtil;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 记者搜索页
 */
public class SearchReporterFragment extends BaseDetailFragment<FragmentSearchReporterLayoutBinding, SettingLoginViewModel> {
    /**
     * Page counter. It is reset to 0 by each new search and incremented by every response, empty
     * ones included.
     */
    private int SEARCH_CURREN_PAGE_NUM = 0;
    /**
     * Added to getResult() to form the request code passed when the person screen is opened from a
     * row.
     */
    private static final int WORKER_RESULT = 3;
    /**
     * Results shown so far, given to the adapter when it is built. A new search clears it and each
     * response extends it, and every change is followed by notifyDataSetChanged.
     */
    private final List<NewsModel> SEARCH_RESULT_NEWS = new ArrayList<>();
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter(SEARCH_RESULT_NEWS);


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_reporter_layout;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.rlTitleBack.setOnClickListener(v -> getActivity().finish());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.searchResultList.setLayoutManager(linearLayoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Load more is on, but loading when the first page does not fill the screen is off, so a
        // short first page does not fetch the next one by itself.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NewsModel newsModel = (NewsModel) adapter.getData().get(position);
                // Only a non-null model with an item type below 1000 and an author model opens the
                // person screen. Any other row ignores the tap.
                if (newsModel != null && newsModel.getItemType() < 1000 && null != newsModel.getAuthorModel()) {
                    ARouter.getInstance().build("/person/activity/act").withSerializable("key", Constant.ActivityType.WORKER).withSerializable("model", newsModel).navigation(getActivity(), getResult()+WORKER_RESULT);
                }
            }
        });
        binding.searchResultList.setAdapter(mItemAdapter);
        binding.tvSearchSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is ignored, so tapping the button with nothing typed sends no
                // request.
                if (binding.searchKeyWordEditText.getText() != null && !binding.searchKeyWordEditText.getText().toString().isEmpty()) {
                    initLoadSearch();
                }
            }
        });
        binding.searchKeyWordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only key release is handled, so one press starts one search. The event is
                // consumed only when a search actually starts.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (KeyEvent.KEYCODE_SEARCH == i || KeyEvent.KEYCODE_ENTER == i) {
                        if (!binding.searchKeyWordEditText.getText().toString().isEmpty()) {
                            initLoadSearch();
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    private void initLoadSearch() {
        SEARCH_CURREN_PAGE_NUM = 0;
        // Clearing and notifying before the request empties the list at once, so the previous
        // keyword's rows don't stay on screen while loading.
        SEARCH_RESULT_NEWS.clear();
        mItemAdapter.notifyDataSetChanged();
        KeyboardUtils.hideKeyboard(binding.searchKeyWordEditText);
        loadMore();
    }

    private void loadMore() {
        // The keyword is read from the field on every call, so a later page after the text was
        // edited uses the new text with the old page number.
        binding.getViewModel().getReporterList(SEARCH_CURREN_PAGE_NUM, binding.searchKeyWordEditText.getText().toString());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mNewsList.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> listNewsPageModel) {
                //刷新列表
                SEARCH_CURREN_PAGE_NUM = SEARCH_CURREN_PAGE_NUM + 1;
                // The counter has already gone up before this check. A null or empty response
                // clears all shown results, not just this page, and ends load more.
                if (listNewsPageModel == null || listNewsPageModel.getData() == null || listNewsPageModel.getData().isEmpty()) {
                    SEARCH_RESULT_NEWS.clear();
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    mItemAdapter.notifyDataSetChanged();
                } else {
                    // Items whose id is already listed are skipped, so pages that overlap don't
                    // show the same row twice.
                    for (NewsModel newsModel : listNewsPageModel.getData()) {
                        //列表中不存在该内容，才显示
                        if (!isHaveEntity(newsModel)) {
                            SEARCH_RESULT_NEWS.add(newsModel);
                        }
                    }
                    // Load more ends only when the current page equals the total page. For
                    // example, page 3 of 3 shows the end view. Any other pair, including a current
                    // page past the total, leaves load more open.
                    if (listNewsPageModel.getCurrentPage() == listNewsPageModel.getTotalPage()) {
                        //列表展示到底了
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private boolean isHaveEntity(NewsModel entity) {
        // An item with a null id never counts as a duplicate, so it is always added. Otherwise the
        // ids are compared with equals one by one, so the cost grows with the list size.
        if (null == entity.getId() || SEARCH_RESULT_NEWS.isEmpty()) {
            return false;
        }
        for (NewsModel newsModel : SEARCH_RESULT_NEWS) {
            if (entity.getId().equals(newsModel.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Multi-type adapter that registers only item type 1, using the reporter row layout.
     * Implementing LoadMoreModule gives it the load-more module that the fragment sets up.
     */
    class ListItemSelectAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {

        public ListItemSelectAdapter(List<NewsModel> data) {
            super(data);
            addItemType(1, R.layout.news_reporter_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final NewsModel newsModel) {
            helper.setText(R.id.service_list_item_title, newsModel.getTitle());
            helper.setText(R.id.item_description, newsModel.getDescription());
            // The follow view opens the message screen only when the row's author exists and has a
            // non-empty id.
            helper.getView(R.id.service_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (newsModel != null) {
                        if (newsModel.getAuthorModel() != null && !TextUtils.isEmpty(newsModel.getAuthorModel().getId())) {
                            // Builds a minimal type-1 model for the message screen. It holds the
                            // author's id and uses the author's name as the title.
                            NewsModel userData = new NewsModel(1);
                            userData.setId(newsModel.getAuthorModel().getId());
                            userData.setTitle(newsModel.getAuthorModel().getName());
                            ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.USER_MESSAGE_DETAIL).withSerializable("model", userData).navigation();
                        }
                    }
                }
            });
            ImageView imageView = (ImageView) helper.findView(R.id.iv_image);
            // The image is set only when NewsModelUtil reports a thumbnail url for the item.
            // Otherwise the view is left as it was.
            if (NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(newsModel)) {
                ImageLoadUtile.getInstance().headImageDisplay(imageView, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(newsModel));
            }
        }
    }
}
