/*
 * Base for search fragments. It adds nothing to creation and leaves two tasks to subclasses
 * through abstract methods: running a search for a key and setting up the search window.
 */
package com.fenvinia.news.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.BaseViewModel;

/**
 * 搜索页父类
 */
public abstract class BaseSearchFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    public BaseSearchFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }




    /**
     * 搜索
     */
    public abstract void search(String key);

    public abstract void initSearchWindow();


}
