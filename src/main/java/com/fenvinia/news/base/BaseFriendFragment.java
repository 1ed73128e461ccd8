/*
 * Base for fragments that show a friend. onCreate takes a FriendModel from the arguments under
 * PARAM_KEY and the current user from ResourcePreloadUtil. startResult opens routed screens with
 * request codes shifted by the offset set through setStartResult.
 */
package com.fenvinia.news.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.FriendModel;

import java.io.Serializable;

public abstract class BaseFriendFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {
    protected UserInfoModel userInfoModel;
    public static final String PARAM_KEY = "param";
    protected FriendModel friendModel;
    private int result = 0;

    public BaseFriendFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both fields are set only when arguments exist, so without arguments userInfoModel
            // also stays null. The cast has no type check, so a value of another type throws
            // ClassCastException.
            Serializable serializable = getArguments().getSerializable(PARAM_KEY);
            if (serializable != null) {
                friendModel = (FriendModel) getArguments().getSerializable(PARAM_KEY);
            }
            userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        }
    }

    public void setStartResult(int result) {
        this.result = result;
    }

    @Override
    public int getResult() {
        return this.result;
    }

    protected void startResult(String path, Serializable serializable, int requestCode) {
        // With an offset of 10 and a requestCode of 3, the screen is started with request code 13.
        ARouter.getInstance().build(path).withSerializable("key", serializable).navigation(getActivity(), getResult() + requestCode);
    }
}
