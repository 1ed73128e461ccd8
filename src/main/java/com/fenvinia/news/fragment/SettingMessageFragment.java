/*
 * Shows the message hub: three fixed entries open the push, system and interaction message
 * screens, and below them sits a paged list of chat conversations. initData wires pull-to-refresh
 * and the three entries, sets up the action bar and the list, then requests chat page 0 and calls
 * clearUnRead. The page counter is shared by the refresh listener, the load-more listener and the
 * chatListLiveData observer. Every request sends the current page. The observer empties the list
 * when page is 0 and advances page only when a non-empty batch arrives.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.ReporterMessageInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingMessageBinding;
import com.fenvinia.news.fragment.repoter.adapter.ChatUserListAdapter;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingMessageFragment extends BaseFragment<FragmentSettingMessageBinding, SettingLoginViewModel> {

    /**
     * Created in initMessageList; its items are ReporterMessageInfo conversation summaries, and
     * the item click uses them to open a chat.
     */
    private ChatUserListAdapter messageAdapter;

    /**
     * Next chat page to fetch; 0 means the next result replaces the whole list.
     */
    private int page = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to 0 makes the observer clear the adapter before it adds the fresh
                // first page.
                page = 0;
                binding.getViewModel().getChatList(page);
            }
        });

        // Each of the three entries builds a NewsModel(1) with a title and a Constant.MessageType
        // id. It opens the container activity route with an ActivityType key and the model under
        // "model", the extra that SettingMessageDetailFragment reads from its activity intent.
        binding.rlPushMessage.setOnClickListener(v -> {
            NewsModel messageModel = new NewsModel(1);
            messageModel.setTitle("要闻推送");
            messageModel.setId(Constant.MessageType.HISTORY_MESSAGE.getValue());
            ARouter.getInstance()
                    .build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.HISTORY_MESSAGE_DETAIL)
                    .withSerializable("model", messageModel)
                    .navigation();
        });
        binding.rlSysMessage.setOnClickListener(v -> {
            NewsModel messageModel = new NewsModel(1);
            messageModel.setTitle("系统通知");
            messageModel.setId(Constant.MessageType.SYS.getValue());
            ARouter.getInstance()
                    .build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.SYS_MESSAGE_LIST)
                    .withSerializable("model", messageModel)
                    .navigation();
        });
        binding.rlUserMessage.setOnClickListener(v -> {
            NewsModel messageModel = new NewsModel(1);
            messageModel.setTitle("互动消息");
            messageModel.setId(Constant.MessageType.COMMENT.getValue());
            ARouter.getInstance()
                    .build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.COMMENT_MESSAGE_LIST)
                    .withSerializable("model", messageModel)
                    .navigation();
        });
        // The list setup creates the adapter and registers the chatListLiveData observer before
        // the first getChatList request is sent.
        initActionBar();
        initMessageList();

        page = 0;
        binding.getViewModel().getChatList(page);
        // Called on every initData, right after page 0 is requested.
        viewModel.clearUnRead();
    }

    private void initActionBar() {
        binding.actionBarLayout.tvTitle.setText(R.string.setting_message_title);
        binding.actionBarLayout.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    private void initMessageList() {
        messageAdapter = new ChatUserListAdapter();
        binding.rvMessage.setAdapter(messageAdapter);
        binding.rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));

        // Load-more uses a custom footer. It may trigger even when the first page does not fill
        // the screen, so a short first page at once asks for the next one.
        messageAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        messageAdapter.getLoadMoreModule().setEnableLoadMore(true);
        messageAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);

        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ReporterMessageInfo model = messageAdapter.getItem(position);
                String fromUserId = "", toUserId = "", toUserName = "";
                //去消息列表
                int fromType = 0;
                // The current user counts as a reporter (fromType 1, with the reporter id) when a
                // reporter id is present, and otherwise as an ordinary user (fromType 0, with the
                // user id).
                if (ResourcePreloadUtil.getPreload().getUserInfoModel().getReporterID() != null) {
                    fromType = 1;
                    fromUserId = ResourcePreloadUtil.getPreload().getUserInfoModel().getReporterID();
                } else {
                    fromType = 0;
                    fromUserId = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
                }
                // The chat partner is the side of the summary that is not the current user. For
                // example, if fromUserId is "A" and the item has fromUser "A" and toUser "B", the
                // chat opens with B; otherwise fromUser is taken as the partner.
                if (fromUserId.equals(model.getFromUser())) {
                    toUserId = model.getToUser();
                    toUserName = model.getToName();
                } else {
                    toUserId = model.getFromUser();
                    toUserName = model.getFromName();
                }
                ARouter.getInstance()
                        .build("/reporter/chat/list")
                        .withInt("fromType", fromType)
                        .withString("fromUserId", fromUserId)
                        .withString("toUserId", toUserId)
                        .withString("toUserName", toUserName)
                        .navigation();

            }
        });
        messageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the current page without changing it; the observer advances page once a
                // non-empty batch comes back.
                binding.getViewModel().getChatList(page);
            }
        });


        viewModel.chatListLiveData.observe(this, new Observer<List<ReporterMessageInfo>>() {
            @Override
            public void onChanged(List<ReporterMessageInfo> models) {
                binding.swipeRefresh.setRefreshing(false);
                // Page 0 means a first load or a refresh, so existing rows are cleared before the
                // batch is added.
                if (page == 0) {
                    messageAdapter.setList(new ArrayList<>());
                }
                // A non-empty batch is appended and advances page by one. A null or empty batch
                // ends load-more and leaves page unchanged. For example, batches of 10, 10 and
                // then 0 take page from 0 to 1 to 2, and it stays at 2.
                if (models != null && models.size() != 0) {
                    messageAdapter.addData(models);
                    page++;
                    messageAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    messageAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }
}
