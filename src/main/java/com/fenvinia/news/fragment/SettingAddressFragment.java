/*
 * Fragment that only inflates the address settings layout and binds its view model variable.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingAddressBinding;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

/**
 * It has no behaviour of its own apart from the layout and binding id it returns.
 */
public class SettingAddressFragment extends BaseFragment<FragmentSettingAddressBinding, SettingLoginViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_address;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
