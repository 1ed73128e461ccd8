/*
 * Works in three steps. initData fills the old-address field from the preloaded profile. The bind
 * button then passes the trimmed new address to the view model. Any value on the view model's
 * mEvent then finishes the activity.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingEmailBinding;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

/**
 * The reader's e-mail (USER_EMAIL from the profile page, route /user/info/fgtEmail): shows the bound address and
 * saves a new one through saveUserInfo, closing once the profile has been read back.
 */
public class SettingEmailFragment extends BaseFragment<FragmentSettingEmailBinding, SettingLoginViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting_email;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // With no preloaded profile, the old-address field stays empty; nothing else reads it.
        UserInfoModel user = ResourcePreloadUtil.getPreload().getUserInfoModel();
        if (user != null) {
            binding.etEmilOld.setText(user.getEmail());
        }
        binding.ivBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        binding.btnBind.setOnClickListener(v -> {
            String email = binding.etEmailNew.getText().toString().trim();
            // A blank or all-space entry such as "   " trims to an empty string and is rejected
            // with a toast before any request is sent.
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showShort("邮箱不能为空");
                return;
            }
            // Only the e-mail argument is filled; the other seven arguments are passed as null.
            viewModel.saveUserInfo(null, null, email, null, null, null, null, null);
        });
        // Any value on mEvent closes the page, whatever it holds; the address is not checked again
        // here.
        viewModel.mEvent.observe(this, model -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }
}
