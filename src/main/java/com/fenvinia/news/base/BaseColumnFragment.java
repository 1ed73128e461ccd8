/*
 * Base for fragments that show one news column: it stores the NewsColumnModel passed in the
 * arguments under PARAM_COLUMN and exposes its title.
 */
package com.fenvinia.news.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apkfuns.logutils.LogUtils;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.news.model.NewsColumnModel;

public abstract class BaseColumnFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {
    public static final String PARAM_COLUMN = "param";
    protected NewsColumnModel mNewsColumnModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The model is read before super.onCreate, so the field is already set when the base
            // class's onCreate runs.
            mNewsColumnModel = (NewsColumnModel) getArguments().getSerializable(BaseColumnFragment.PARAM_COLUMN);
            LogUtils.i(getTitle());
        }
        super.onCreate(savedInstanceState);
    }

    public String getTitle() {
        // Returns an empty string when no arguments were given or no model was stored.
        return mNewsColumnModel != null ? mNewsColumnModel.getTitle() : "";
    }

}
