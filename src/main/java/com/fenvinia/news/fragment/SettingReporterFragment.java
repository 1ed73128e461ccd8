/*
 * Shows a paged list of reporters with pull-to-refresh, load-more, a search entry and a tip-off
 * entry. refreshNewsList and loadMore both ask the view model for the page held in page. The
 * mNewsList observer advances page on each delivery. It replaces asItems when the response reports
 * page 0 and otherwise appends only items whose id is not already listed. It then updates the
 * adapter's load-more footer and swaps between the list and the empty layout. The adapter is built
 * on asItems itself, so it sees these changes after notifyDataSetChanged. Login-gated actions
 * check ResourcePreloadUtil's user info and send logged-out users to the login screen.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorronex.view.LinearLayout;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingReporterListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.NewsModelUtil;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingReporterFragment extends BaseFragment<FragmentSettingReporterListBinding, SettingLoginViewModel> {
    /**
     * Added to getResult() to form the request code used when opening a reporter's page.
     */
    private static final int WORKER_RESULT = 3;
    /**
     * Next page to request: refreshNewsList sets it to 0, and only the list observer advances it,
     * not the request itself.
     */
    private int page = 0;
    /**
     * Backing list shared with the adapter; the observer mutates it directly instead of handing
     * the adapter a new list.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter(asItems);

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_reporter_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvTitle.setText(R.string.reporter_title);

        // Fills the empty-state text with the followed-reporter label and hides the second
        // empty-state line.
        binding.loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one,
                getString(R.string.follow_reporter_title)));
        binding.loadLayout.nodataTvTwo.setVisibility(View.GONE);

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        //下拉刷新
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });

        //搜索
        binding.rlSearch.setOnClickListener(view -> {
            ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.REPORTER_SEARCH).navigation();
        });

        //爆料
        binding.baoliaoButton.setOnClickListener(view -> {
            // Tip-off requires login; a logged-in user gets the feedback screen with a new type-1
            // NewsModel carrying the tip-off title.
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
            } else {
                NewsModel model = new NewsModel(1);
                model.setTitle("爆料");
                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.MY_FEED_BACK)
                        .withSerializable("model", model).navigation();
            }
        });

        // refreshNewsList runs before initAdapter. The adapter and asItems are created with the
        // fragment, so a response handled by the list observer updates them whether or not the
        // RecyclerView has the adapter yet.
        refreshNewsList();
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(manager);

        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts switched off and is also not triggered when the list does not fill the
        // screen.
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
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The adapter's data is asItems, so the position indexes the same list the
                // observer fills.
                NewsModel model = (NewsModel) baseQuickAdapter.getData().get(i);
                if (model == null) {
                    return;
                }
                // Only items with a type below 1000 that have an author open the reporter page,
                // for a result with request code getResult() + 3.
                if (model.getItemType() < 1000 && model.getAuthorModel() != null) {
                    ARouter.getInstance().build("/person/activity/act").withSerializable("key", Constant.ActivityType.WORKER)
                            .withSerializable("model", model).navigation(getActivity(), getResult() + WORKER_RESULT);
                }
            }
        });

        binding.newsList.setAdapter(mItemAdapter);
    }

    private void loadMore() {
        // Requests the current value of page, which the observer has already moved past the last
        // delivery; after page 0 arrives page is 1, so loadMore asks for 1.
        binding.getViewModel().getReporterList(page, null);
    }

    private void refreshNewsList() {
        // The observer decides whether to replace or append from the response's current page, not
        // from this field.
        page = 0;
        binding.getViewModel().getReporterList(page, null);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mNewsList.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> model) {
                // Counts every delivery, including null ones, so page follows the number of
                // deliveries rather than the server's page number.
                page++;
                if (model != null) {
                    // Page 0 replaces the whole list, so a pull-to-refresh drops old entries.
                    if (model.getCurrentPage() == 0) {
                        asItems.clear();
                        if (model.getData() != null) {
                            asItems.addAll(model.getData());
                        }
                    } else {
                        if (model.getData() != null) {
                            // Later pages are filtered through isHaveEntity against what is
                            // already listed, so a reporter repeated across pages appears once.
                            // The check runs before this page is added, so two items with the same
                            // id in one page both stay.
                            List<NewsModel> list = new ArrayList<>(model.getData().size());
                            for (NewsModel model1 : model.getData()) {
                                if (!isHaveEntity(model1)) {
                                    list.add(model1);
                                }
                            }
                            asItems.addAll(list);
                        }
                    }

                    // Equal current and total page marks the end. For example, currentPage 2 with
                    // totalPage 2 shows the end footer, and currentPage 1 leaves loading open.
                    if (model.getCurrentPage() == model.getTotalPage()) {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();///完成加载全部数据
                    } else {
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();///完成这一页数据加载，但是要等待继续加载
                    }
                    mItemAdapter.notifyDataSetChanged();

                } else {
                    // A null delivery leaves the list unchanged and closes loading.
                    mItemAdapter.notifyDataSetChanged();
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
                // Shows the empty layout instead of the list whenever nothing is listed, including
                // after a null delivery on an empty list.
                if (asItems.isEmpty()) {
                    binding.loadLayout.layout2.setVisibility(View.VISIBLE);
                    binding.swipeRefresh.setVisibility(View.GONE);
                } else {
                    binding.loadLayout.layout2.setVisibility(View.GONE);
                    binding.swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });

        // Idle shows the refresh spinner; Success, Error and NoNet hide it; any other state leaves
        // it as it is.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, se -> {
            switch (se) {
                case Idle:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                case Success:
                case Error:
                case NoNet:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Returns true only when a listed item has an id equal to this one; a null id never counts as
     * a duplicate.
     */
    private boolean isHaveEntity(NewsModel model) {
        if (model.getId() == null) {
            return false;
        }
        if (asItems.isEmpty()) {
            return false;
        }
        for (NewsModel newsModel : asItems) {
            if (model.getId().equals(newsModel.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers only item type 1, bound to the reporter row layout.
     */
    class ListItemSelectAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {

        public ListItemSelectAdapter(List<NewsModel> data) {
            super(data);
            addItemType(1, R.layout.news_reporter_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull NewsModel newsModel) {
            baseViewHolder.setText(R.id.service_list_item_title, newsModel.getTitle());
            baseViewHolder.setText(R.id.item_description, newsModel.getDescription());
            // The listener is set again on every bind. Logged-out users go to login. Otherwise the
            // item needs an author with a non-empty id, and the user message detail opens with a
            // type-1 model carrying the item's id and the author's name as title.
            baseViewHolder.getView(R.id.service_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                        ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                    } else {
                        if (newsModel == null || newsModel.getAuthorModel() == null
                                || TextUtils.isEmpty(newsModel.getAuthorModel().getId())) {
                            return;
                        }
                        NewsModel model = new NewsModel(1);
                        model.setId(newsModel.getId());
                        model.setTitle(newsModel.getAuthorModel().getName());

                        ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.USER_MESSAGE_DETAIL)
                                .withSerializable("model", model).navigation();
                    }
                }
            });
            ImageView view = baseViewHolder.findView(R.id.iv_image);

            // Loads the thumbnail as a head image when NewsModelUtil reports one; otherwise it
            // shows the default icon.
            if (NewsModelUtil.getmNewsModelUtil()
                    .isThumbnailUrl(newsModel)) {
                ImageLoadUtile.getInstance()
                        .headImageDisplay(view, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(newsModel));
            } else {
                ImageLoadUtile.display(view, R.drawable.icon_default);
            }
            // Hides the follow button when the logged-in user's id equals the item's id.
            UserInfoModel userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
            if (userInfoModel != null) {
                if (userInfoModel.getId().equals(newsModel.getId())) {
                    ((LinearLayout) baseViewHolder.findView(R.id.service_follow)).setVisibility(View.GONE);
                }
            }
        }
    }
}
