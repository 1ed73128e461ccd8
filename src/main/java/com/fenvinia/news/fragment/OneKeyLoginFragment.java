/*
 * Stands in for a sign-in page without ever showing itself. As soon as BaseFragment runs initData,
 * it opens the account sign-in page in the container activity and finishes its own activity. The
 * layout and the viewModel binding variable are still returned, because BaseFragment inflates and
 * binds them before initData runs.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentOneKeyLoginBinding;

/**
 * The sign-in page that the container opens for Constant.ActivityType.LOGIN. One-tap sign-in through the carrier
 * is a host service that this build has not: the page hands over to the account sign-in page (ACCOUT_LOGIN) in its
 * place and closes.
 */
public class OneKeyLoginFragment extends BaseFragment<FragmentOneKeyLoginBinding, BaseViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_one_key_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The container activity picks the page to show from the "key" extra, here ACCOUT_LOGIN.
        ARouter.getInstance().build("/container/activity/act")
                .withSerializable("key", Constant.ActivityType.ACCOUT_LOGIN)
                .navigation();
        // Finishing after navigating leaves only the new page, so going back does not return here.
        // The null check covers a fragment that is no longer attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
