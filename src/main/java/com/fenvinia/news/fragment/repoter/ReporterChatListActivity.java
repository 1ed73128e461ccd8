/*
 * Keeps one conversation in a reversed list. History pages from getReporterChatHistory arrive on
 * chatHistoryLiveData and are appended at the far end, which shows at the top. A sent message from
 * sentMessageLiveData is inserted at position 0, the bottom. The extras are read once in initData
 * and reused by every history and send call, and page together with createTimestamp drives the
 * history paging.
 */
package com.fenvinia.news.fragment.repoter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityRepoterChatListBinding;
import com.fenvinia.news.fragment.repoter.adapter.ReporterChatAdapter;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

/**
 * The private-message conversation with a reporter (route /reporter/chat/list; extras fromType, fromUserId, toUserId,
 * toUserName): the history, newest at the bottom and older pages as the reader scrolls up, and a box to send a message.
 */
public class ReporterChatListActivity extends BaseActivity<ActivityRepoterChatListBinding, SettingLoginViewModel> {

    /**
     * Passed unchanged to sendReporterMessage.
     */
    private int fromType;
    private String fromUserId;
    private String toUserId;
    /** The history is paged as it stood when the page opened. */
    private final String createTimestamp = String.valueOf(System.currentTimeMillis());
    /**
     * The next history page, advanced only by a non-empty page. Messages sent here are not
     * counted, so later pages are still requested by number against the fixed timestamp.
     */
    private int page = 0;
    private ReporterChatAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_repoter_chat_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        fromType = getIntent().getIntExtra("fromType", 0);
        fromUserId = getIntent().getStringExtra("fromUserId");
        toUserId = getIntent().getStringExtra("toUserId");
        binding.topTitle.setText(getIntent().getStringExtra("toUserName"));
        binding.imgBack.setOnClickListener(v -> finish());

        // The adapter places messages whose sender is fromUserId on the right.
        mAdapter = new ReporterChatAdapter(fromUserId);
        // the history comes newest first: the list runs bottom-up, and loading more brings older messages above
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        binding.rvChat.setLayoutManager(layoutManager);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadHistory);
        binding.rvChat.setAdapter(mAdapter);

        binding.tvSend.setOnClickListener(v -> {
            String content = binding.etContent.getText().toString().trim();
            // Blank or whitespace-only input sends nothing; "  hi " is sent as "hi".
            if (!TextUtils.isEmpty(content)) {
                viewModel.sendReporterMessage(fromType, fromUserId, toUserId, content);
            }
        });
        // The first history request (page 0), made after the adapter is attached so the observer
        // can fill it.
        loadHistory();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.chatHistoryLiveData.observe(this, messages -> {
            if (messages != null && !messages.isEmpty()) {
                mAdapter.addData(messages);
                mAdapter.getLoadMoreModule().loadMoreComplete();
                page++;
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
        viewModel.sentMessageLiveData.observe(this, message -> {
            // Position 0 is the bottom of the reversed list, so the sent message appears below the
            // history and scrolling there brings it into view. The box is cleared only once the
            // view model reports the message.
            mAdapter.addData(0, message);
            binding.rvChat.scrollToPosition(0);
            binding.etContent.setText("");
        });
    }

    private void loadHistory() {
        viewModel.getReporterChatHistory(fromUserId, toUserId, page, createTimestamp);
    }
}
