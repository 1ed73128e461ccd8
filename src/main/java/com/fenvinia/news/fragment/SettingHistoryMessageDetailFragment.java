/*
 * Shows a paged list of history messages under a title taken from the host activity's intent, with
 * pull-to-refresh and load-more. refreshNewsList and loadMore both request the current page from
 * the view model and then advance the page counter. The mNewsList observer uses that counter to
 * tell a first-page reply, which replaces the rows, from a later one, which appends them. A second
 * observer on the request state drives the refresh spinner. Tapping a row opens its detail page by
 * id. The inner adapter draws every row with a text-only layout.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingMessageDetailBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingHistoryMessageDetailFragment extends BaseFragment<FragmentSettingMessageDetailBinding,SettingLoginViewModel> {

    /**
     * Read from the intent extra "model"; only its title is used, for the top bar and the
     * empty-state text.
     */
    private NewsModel mNewsModel ;

    private UserInfoModel mUserInfoModel;
    /**
     * Next page index to request; it is bumped right after each request, so while a reply is
     * pending it equals the requested page + 1.
     */
    private int page=0;

    private final List<NewsModel> asItems = new ArrayList<>();
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter(asItems);

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_message_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        ((FragmentSettingMessageDetailBinding)binding).viewTopBar.line.setVisibility(View.VISIBLE);

        // With no "model" extra, the title and empty-state texts keep their layout defaults.
        if (getActivity() != null && getActivity().getIntent() != null)
        {
            if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("model"))
            {
                mNewsModel = (NewsModel) getActivity().getIntent().getSerializableExtra("model");
                if (mNewsModel != null)
                {
                    ((FragmentSettingMessageDetailBinding)binding).viewTopBar.topTitle.setText(mNewsModel.getTitle());
                    ((FragmentSettingMessageDetailBinding)binding).loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one,mNewsModel.getTitle()));
                    ((FragmentSettingMessageDetailBinding)binding).loadLayout.nodataTvTwo.setVisibility(View.GONE);
                }
            }
        }
        mUserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        ((FragmentSettingMessageDetailBinding)binding).viewTopBar.imgBack.setOnClickListener(v -> {
            if(getActivity() != null){
                getActivity().finish();
            }
        });
        ((FragmentSettingMessageDetailBinding) binding).swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });

        // First load is issued before the adapter is attached; the reply fills asItems through the
        // observer.
        refreshNewsList();

        initAdapter();
    }

    private void initAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        ((FragmentSettingMessageDetailBinding)binding).newsList.setLayoutManager(layoutManager);

        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more is also allowed when the first page does not fill the screen, so a short first
        // page triggers the next request at once.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        mItemAdapter.setOnItemClickListener(((adapter, view, position) -> {
                // Position indexes asItems, which is the adapter's own data list; rows with an
                // empty id open nothing.
                NewsModel model = asItems.get(position);
                if(model != null && !TextUtils.isEmpty(model.getId())){
                    DetailUtils.goDetailWithId(model.getId());
                }
        }));

        ((FragmentSettingMessageDetailBinding)binding).newsList.setAdapter(mItemAdapter);

    }

    /**
     * Requests the current page, then advances it; right after a refresh page is 1, so the first
     * load-more asks for page 1 and leaves page at 2.
     */
    private void loadMore(){
        binding.getViewModel().getHistoryList(page);
        page++;
    }
    /**
     * Resetting to 0 makes the reply count as a first page, so old rows are cleared instead of
     * duplicated.
     */
    private void refreshNewsList(){
        page=0;
        binding.getViewModel().getHistoryList(page);
        page++;
    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mNewsList.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<NewsModel>> result) {
                if (result != null)
                {
                    // page - 1 == 0 only when the last request was page 0: a refresh sets 0,
                    // requests it, and leaves 1, so 1 - 1 = 0 and the old rows are cleared.
                    if(page-1 == 0){
                        if(!asItems.isEmpty()){
                            asItems.clear();
                        }
                    }

                    if(result.getData() != null && !result.getData().isEmpty()){
                        asItems.addAll(result.getData());
                    }

                    // A non-empty page keeps load-more open; an empty or null data list ends
                    // paging, so no further page is requested.
                    if(result.getData() != null && !result.getData().isEmpty()){
                        mItemAdapter.getLoadMoreModule().loadMoreComplete();
                    }else {
                        mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    }

                    mItemAdapter.notifyDataSetChanged();
                }else {
                    // A null result also ends paging, and the observer then falls through to the
                    // empty-state check below.
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                    mItemAdapter.notifyDataSetChanged();
                }

                if (asItems.isEmpty()) {
                    ((FragmentSettingMessageDetailBinding) binding).loadLayout.layout2.setVisibility(View.VISIBLE);
                } else {
                    ((FragmentSettingMessageDetailBinding) binding).loadLayout.layout2.setVisibility(View.GONE);
                }

            }
        });

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, new Observer<StateLiveData.StateEnum>() {
            @Override
            public void onChanged(StateLiveData.StateEnum stateEnum) {
                // Idle shows the spinner and NoNet, Error and Success hide it; any other state
                // leaves it unchanged.
                switch (stateEnum){
                    case Idle:
                        ((FragmentSettingMessageDetailBinding) binding).swipeRefresh.setRefreshing(true);
                        break;
                    case NoNet:
                    case Error:
                    case Success:
                        ((FragmentSettingMessageDetailBinding) binding).swipeRefresh.setRefreshing(false);
                        break;
                }

            }
        });
    }





    /**
     * 历史消息列表适配器
     */
    class ListItemSelectAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {

        /**
         * Only item type 5 is mapped to a layout, the text-only news row.
         */
        public ListItemSelectAdapter(@Nullable List<NewsModel> data) {
            super(data);
            addItemType(5, R.layout.news_list_item_not_picture);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, NewsModel item) {
                // Binds title and time, and raises the title's line limit to 100, so long titles
                // show in full instead of being cut by the layout.
                helper.setText(R.id.service_list_item_title, item.getTitle());
                helper.setText(R.id.service_list_item_public_time, item.getTime());
                ((TextView)helper.getView(R.id.service_list_item_title)).setMaxLines(100);
        }
    }


}
