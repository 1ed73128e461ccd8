/*
 * Hosts a friend-circle detail screen by building the fragment registered at the
 * "/friend/detail/fgt" route, handing it the FriendModel from the intent under the "param" key,
 * and placing it in the content container. The activity keeps no other state; initData and
 * onActivityResult only call through to the base class.
 */
package com.fenvinia.news.epai;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseFriendFragment;
import com.fenvinia.news.databinding.ActivityFriendDetailsBinding;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public class ActivityFriendDetails extends BaseActivity<ActivityFriendDetailsBinding, EPaiViewModel>{

    public static final String PARAM_KEY = "param";
    protected FriendModel friendModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_friend_details;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            // If the extra is absent, friendModel stays null and null is still passed to the
            // fragment route.
            friendModel = (FriendModel)getIntent().getSerializableExtra(PARAM_KEY);
        }
        // navigation() returns the routed fragment instance, which is cast to BaseFriendFragment;
        // a null result means no fragment is added.
        BaseFriendFragment baseFriendFragment = (BaseFriendFragment) ARouter.getInstance()
                .build("/friend/detail/fgt").withSerializable("param",friendModel).navigation();
        if (baseFriendFragment!= null && getSupportFragmentManager().findFragmentById(R.id.content) == null){
            // This runs from initParam on every creation, but only adds a fragment when the
            // container does not already hold a restored one.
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
