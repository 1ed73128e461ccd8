/*
 * Local-channel tab that gives BaseTabFragment only its layout; it binds no view-model variable,
 * since initVariableId returns 0, and loadHead does nothing.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseTabFragment;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;

// 本地频道
public class LocalTabFragment extends BaseTabFragment<ViewDataBinding, NewsColumnViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tab_local;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void loadHead() {

    }
}
