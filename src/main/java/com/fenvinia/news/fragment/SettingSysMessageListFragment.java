/*
 * Loads the reader's system messages into asItems, which the adapter shows directly. The page
 * counter is the shared state. refreshList and the load-more listener both request the current
 * page and then advance the counter. The messageInfoLiveData observer reads the counter to tell a
 * first page, which replaces the list, from a later page, which is appended. The view model's
 * subscribe state drives the pull-to-refresh spinner. A click turns the message into a NewsModel
 * and opens the system message detail in the container activity.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.MessageInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingMessageDetailBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知: the system messages of the reader (SettingLoginViewModel.getSysMessage), page by page; an item opens
 * its message detail (SYS_MESSAGE_DETAIL). Built like the comment message list beside it.
 */
public class SettingSysMessageListFragment extends BaseFragment<FragmentSettingMessageDetailBinding, SettingLoginViewModel> {
    /**
     * The next page to request. After each request it is one ahead, so page - 1 is the page whose
     * answer is awaited.
     */
    private int page = 0;
    /**
     * The adapter holds this same list, so changes made here appear after notifyDataSetChanged.
     */
    private final List<MessageInfo> asItems = new ArrayList<>();
    private final SysMessageAdapter mItemAdapter = new SysMessageAdapter(asItems);

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting_message_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.viewTopBar.line.setVisibility(View.VISIBLE);
        // The title and the empty-state text come from an optional "model" extra. Without it, the
        // layout's own texts stay.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra("model")) {
            NewsModel model = (NewsModel) getActivity().getIntent().getSerializableExtra("model");
            if (model != null) {
                binding.viewTopBar.topTitle.setText(model.getTitle());
                // The empty text is loading_nodata_collection_one formatted with the title, and
                // the second empty-state line is hidden.
                binding.loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one, model.getTitle()));
                binding.loadLayout.nodataTvTwo.setVisibility(View.GONE);
            }
        }
        binding.viewTopBar.imgBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        binding.swipeRefresh.setOnRefreshListener(this::refreshList);
        // The first request goes out before the list and adapter are set up. Its answer is applied
        // by the messageInfoLiveData observer.
        refreshList();
        binding.newsList.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Load more may fire even when the first page does not fill the screen, so a short first
        // page can trigger a request for the next page.
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Requests the current page and then moves on. For example, after a refresh the
            // counter is 1, so this asks for page 1 and leaves the counter at 2.
            binding.getViewModel().getSysMessage(page);
            page = page + 1;
        });
        binding.newsList.setAdapter(mItemAdapter);
        mItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageInfo message = mItemAdapter.getItem(position);
            // The detail receives the message's source id, its content and its creation time
            // through a NewsModel.
            NewsModel model = new NewsModel(1);
            model.setId(message.getMessageSourceId());
            model.setDescription(message.getContent());
            model.setTime(message.getCreated());
            ARouter.getInstance().build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.SYS_MESSAGE_DETAIL)
                    .withSerializable("model", model)
                    .navigation();
        });
    }

    private void refreshList() {
        // Resets to the first page. The request goes out for page 0 and the counter becomes 1,
        // which the observer reads as a first page.
        page = 0;
        binding.getViewModel().getSysMessage(page);
        page = page + 1;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.messageInfoLiveData.observe(this, resp -> {
            if (resp != null) {
                // page - 1 is the page just answered. Old items are dropped only for page 0, so a
                // refresh replaces the list while later pages append. For example, a refresh
                // leaves the counter at 1, 1 - 1 == 0, and the list is cleared.
                if (page - 1 == 0 && !asItems.isEmpty()) {
                    asItems.clear();
                }
                // A non-empty page is appended and load more stays open. An empty or missing
                // content list ends load more, so no further pages are requested.
                if (resp.getContent() != null && !resp.getContent().isEmpty()) {
                    asItems.addAll(resp.getContent());
                    mItemAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // A null response is handled like an empty page and ends load more.
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
            }
            mItemAdapter.notifyDataSetChanged();
            // The empty-state layout shows only when no items are held after this answer.
            binding.loadLayout.layout2.setVisibility(asItems.isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            // Idle shows the refresh spinner. Error, NoNet and Success all hide it, so every
            // finished request stops the spinner.
            switch (stateEnum) {
                case Idle:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                case Error:
                case NoNet:
                case Success:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Draws one system message with its text and time, shows the left icon and hides the right
     * one. It implements LoadMoreModule, which gives this adapter the load-more module used in
     * initData.
     */
    class SysMessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> implements LoadMoreModule {
        SysMessageAdapter(List<MessageInfo> items) {
            super(R.layout.news_message_detail_item, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageInfo message) {
            helper.setText(R.id.service_text, message.getContent());
            helper.setText(R.id.date, message.getCreated());
            helper.setVisible(R.id.iv_image_left, true);
            helper.setGone(R.id.iv_image_right, true);
            ImageView icon = helper.findView(R.id.iv_image_left);
            // Every item gets the same default drawable; the message's own fields supply no image.
            ImageLoadUtile.display(icon, R.drawable.icon_default);
        }
    }
}
