/*
 * Base for tab fragments. Subclasses implement loadHead, and a BaseBadgeI callback attached
 * through setBaseDadgeInterface is kept in mBaseBadgeI. startResult opens routed screens with
 * request codes shifted by the offset set through setStartResult.
 */
package com.fenvinia.news.base;

import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.BaseViewModel;

import java.io.Serializable;

public abstract class BaseTabFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {
    public static final String PARAM_KEY = "param";
    protected BaseBadgeI mBaseBadgeI;
    /**
     * Stays 0 unless setStartResult is called; once set, startResult adds it to each request code.
     */
    private int result = 0;

    public abstract void loadHead();

    public void setStartResult(int result) {
        this.result = result;
    }

    @Override
    public int getResult() {
        return this.result;
    }

    protected void startResult(String path, Serializable serializable, int requestCode) {
        ARouter.getInstance().build(path).withSerializable("key", serializable).navigation(getActivity(), getResult() + requestCode);
    }

    public void setBaseDadgeInterface(BaseBadgeI baseBadgeI) {
        this.mBaseBadgeI = baseBadgeI;
    }
}
