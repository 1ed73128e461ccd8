/*
 * Validates a new password entered twice and either sends it for change or, with no signed-in
 * user, opens the login screen. `initData` wires the back and submit buttons. `initViewObservable`
 * watches `bingingCode` for the server's reply, which the view model posts after `changePassword`.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingChangePwBinding;
import com.fenvinia.news.network.entity.JavaData;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;

public class SettingChangePwFragment extends BaseFragment<FragmentSettingChangePwBinding, SettingLoginViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_change_pw;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }



    @Override
    public void initData() {
        super.initData();
        // Back closes the host activity. `getActivity()` can be null once the fragment is
        // detached, so the call is guarded.
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( getActivity() != null ){
                    getActivity().finish();
                }
            }
        });

        binding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password must be 6 to 20 characters inclusive. An empty field or, say, 5 or
                // 21 characters shows the same format toast, and no request is sent.
                if( (TextUtils.isEmpty(binding.inputPassword.getText().toString())
                        || binding.inputPassword.getText().toString().length() < 6 ||  binding.inputPassword.getText().toString().length()>20) ){
                    ToastUtils.showShort(R.string.login_password_meg_register_check_fail);
                }else if( !binding.inputPassword.getText().toString().equals(binding.inputPassword2.getText().toString()) ){
                    ToastUtils.showShort(R.string.modify_password_check_fail);
                }else if( ResourcePreloadUtil.getPreload().getUserInfoModel() == null ){
                    ARouter.getInstance()
                            .build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN)
                            .navigation();
                }else{
                    binding.getViewModel().changePassword(binding.inputPassword.getText().toString());
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A null reply is ignored. Code 200 counts as success, and any other code shows the
        // server's `msg` while leaving the screen open so the user can retry.
        viewModel.bingingCode.observe(this, new Observer<JavaData<ArrayList<String>>>() {
            @Override
            public void onChanged(JavaData<ArrayList<String>> entity) {
                if( entity != null ){
                    if( entity.getCode()==200 ){
                        // On success the first string of `data`, if there is one, is shown as the
                        // message. The activity then finishes even when `data` is null or empty.
                        if( entity.getData() != null && !entity.getData().isEmpty()){
                            ToastUtils.showShort( entity.getData().get(0));
                        }
                        if( getActivity() != null ){
                            getActivity().finish();
                        }
                    }else{
                        ToastUtils.showShort( entity.getMsg());
                    }

                }
            }
        });
    }
}
