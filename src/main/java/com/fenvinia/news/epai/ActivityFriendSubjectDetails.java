/*
 * Hosts a subject detail screen: it reads a FriendModel from the intent, makes the status bar
 * translucent, builds the fragment registered at "/subject/detail/fgt" with the model under
 * "param", and adds it to the content container. The other lifecycle hooks only call through to
 * the base class.
 */
package com.fenvinia.news.epai;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseFriendFragment;
import com.fenvinia.news.databinding.ActivityFriendSubjectDetailsBinding;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public class ActivityFriendSubjectDetails extends BaseActivity<ActivityFriendSubjectDetailsBinding, EPaiViewModel>{

    public static final String PARAM_KEY = "param";
    protected FriendModel mFriendModel;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_friend_subject_details;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            // A missing extra leaves mFriendModel null, and it is still passed on to the fragment
            // route.
            mFriendModel = (FriendModel)getIntent().getSerializableExtra(PARAM_KEY);
        }
        // This runs on every creation, before the container check, so a recreated activity also
        // gets the translucent status bar.
        StatusBarUtil.setTranslucentStatus(this);
        BaseFriendFragment baseFriendFragment = (BaseFriendFragment) ARouter.getInstance()
                .build("/subject/detail/fgt").withSerializable("param",mFriendModel).navigation();
        // The container check stops a restored fragment from being added a second time when the
        // activity is recreated, and a null route result adds nothing.
        if (baseFriendFragment!= null && getSupportFragmentManager().findFragmentById(R.id.content) == null){
            getSupportFragmentManager().beginTransaction().add(R.id.content, baseFriendFragment).commit();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
