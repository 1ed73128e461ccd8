package com.fenvinia.news.fragment.paike;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentPaikeSpaceListBinding;

/**
 * A tab of a shot (paike) author's space page (route /list/paike/dynamic/fgt; "param": the tab's column, "TYPE":
 * 0 works, 1 collection). Its layout binds no views yet.
 */
public class PaiKeSpaceFragment extends BaseColumnFragment<FragmentPaikeSpaceListBinding, BaseViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_paike_space_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
