package com.fenvinia.news.fragment.repoter;

import android.os.Bundle;

import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityRepoterChatListBinding;

/**
 * The private-message conversation with a reporter (route /reporter/chat/list; extras fromType, fromUserId, toUserId, toUserName). Its layout binds no views yet.
 */
public class ReporterChatListActivity extends BaseActivity<ActivityRepoterChatListBinding, BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_repoter_chat_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
