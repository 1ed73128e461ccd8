package com.fenvinia.news.fragment.repoter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityMoreReporterBinding;

/**
 * The more-reporters page that a reporter's page opens in the container (MORE_REPORTER, route /reporter/chat/all; a fragment despite its name). Its layout binds no views yet.
 */
public class MoreReporterActivity extends BaseFragment<ActivityMoreReporterBinding, BaseViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_more_reporter;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
