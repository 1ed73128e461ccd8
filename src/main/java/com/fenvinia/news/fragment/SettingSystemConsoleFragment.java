package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSystemConsoleBinding;

/**
 * The system console page (Constant.ActivityType.SYSTEM_CONSOLE, route /system/console/fgt); its layout binds no views.
 */
public class SettingSystemConsoleFragment extends BaseFragment<FragmentSystemConsoleBinding, BaseViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_system_console;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
