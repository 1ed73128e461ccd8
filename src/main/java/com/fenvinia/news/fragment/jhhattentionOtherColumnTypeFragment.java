/*
 * Lists the entries of one category, identified by mNewsColumnModel's id, with swipe-to-refresh
 * and a sign-in check before each reload. initData sends the first request itself and sets
 * skipNextResume so the following resume does not send it again. refreshNewsList resets page to 0
 * and either opens login or requests the page. The jhhListLiveData observer clears rows on page 0,
 * advances page and appends the response. The load state drives the refresh spinner, and tapping a
 * row opens its detail screen.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseListResp;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.JhhColumnListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentJhhAttentionOtherColumnTypeBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

import java.util.ArrayList;
import java.util.List;

public class jhhattentionOtherColumnTypeFragment extends BaseColumnFragment<FragmentJhhAttentionOtherColumnTypeBinding, JhhAttentionViewModel> {

    private JhhColumnListItemAdapter mItemAdapter;
    private final List<JhhInfo> asItems = new ArrayList<>();
    /**
     * Zero-based index of the next page to request, passed as the third argument to
     * jhhCateListAndSearch.
     */
    private int page = 0;
    /**
     * True between initData and the first onResume, which consumes it.
     */
    private boolean skipNextResume = false;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_jhh_attention_other_column_type;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        // Issues the first request before initAdapter has created mItemAdapter. The list observer
        // calls into mItemAdapter, so this relies on the response arriving after initAdapter runs.
        // onResume skips the resume that follows, so the first page is requested once.
        skipNextResume = true;
        refreshNewsList();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets any ended load-more state left by an earlier empty page before asking for
                // page 0 again.
                mItemAdapter.getLoadMoreModule().loadMoreComplete();
                refreshNewsList();
            }
        });
        initAdapter();
    }

    /**
     * Keeps no record of having opened login, so each signed-out call, whether from initData or a
     * swipe, opens it again.
     */
    private void refreshNewsList() {
        page = 0;
        //请求列表数据
        String id = mNewsColumnModel.getId();
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
            //未登录，去登录
            ARouter.getInstance().build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.LOGIN)
                    .navigation();
        } else {
            binding.getViewModel().jhhCateListAndSearch(id, null, page);
        }
    }

    /**
     * Reuses the page the observer last advanced to; after the first response this asks for page
     * 1. Load-more is switched off in initAdapter, so scrolling does not reach this while it stays
     * off.
     */
    private void loadMore() {
        //请求列表数据
        String id = mNewsColumnModel.getId();
        binding.getViewModel().jhhCateListAndSearch(id, null, page);
    }

    private void initAdapter() {
        mItemAdapter = new JhhColumnListItemAdapter(asItems, getContext());
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(manager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                jhhattentionOtherColumnTypeFragment.this.loadMore();
            }
        });
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                JhhInfo itemModel = (JhhInfo) adapter.getData().get(position);
                // Builds a NewsColumnModel from the row's uuid, follow state, logo and entry name
                // and passes it under the model key.
                NewsColumnModel columnModel = new NewsColumnModel();
                columnModel.setId(itemModel.getUuid());
                columnModel.setSubscribed(itemModel.getFocus());
                columnModel.setImageUrl(itemModel.getLogo());
                columnModel.setTitle(itemModel.getEntryname());
                ARouter.getInstance().build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.JHH_INFO)
                        .withSerializable("model", columnModel)
                        .navigation();
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.jhhListLiveData.observe(this, new Observer<BaseListResp<JhhInfo>>() {
            @Override
            public void onChanged(BaseListResp<JhhInfo> resp) {
                // Clearing here rather than in refreshNewsList keeps old rows visible until the
                // new first page arrives; with page at 0, a response of 10 rows replaces the list
                // and leaves page at 1.
                if (page == 0) {
                    asItems.clear();
                }
                page++;
                // A null or empty page marks the end of the list, though page still advances by
                // one.
                if (resp.getContent() != null && resp.getContent().size() > 0) {
                    mItemAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
                if (resp.getContent() != null) {
                    asItems.addAll(resp.getContent());
                }
                mItemAdapter.notifyDataSetChanged();
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, new Observer<StateLiveData.StateEnum>() {
            @Override
            public void onChanged(StateLiveData.StateEnum stateEnum) {
                // Loading shows the spinner; any other state hides it.
                switch (stateEnum) {
                    case Loading:
                        binding.swipeRefresh.setRefreshing(true);
                        break;
                    default:
                        binding.swipeRefresh.setRefreshing(false);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 0 on every resume after the first while a user is signed in, including
        // after returning from login.
        if (skipNextResume) {
            skipNextResume = false;
        } else if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            refreshNewsList();
        }
    }
}
