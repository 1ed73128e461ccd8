package com.fenvinia.news.fragment.paike;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentPaikeTabBinding;

/**
 * The shot (paike) column's page among the audio-visual tabs (route /shot/list/newTab, "param": the column). Its layout binds no views yet.
 */
public class PaiKeTabFragment extends BaseFragment<FragmentPaikeTabBinding, BaseViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_paike_tab;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
