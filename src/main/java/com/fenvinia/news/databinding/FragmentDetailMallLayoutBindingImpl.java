/*
 * Binds the mall detail layout. Twelve views with ids, among them a WebView, a ProgressBar, search
 * views and header images, fill slots 1 to 12 of a thirteen-slot array, with the root LinearLayout
 * at 0. Two variables can be set, a MallDetailFragment.Presenter and a CompoDetailViewModel.
 * setVariable matches the BR id and casts, and each setter only stores its reference.
 * executeBindings writes nothing to the views, so the dirty flag only records that the pass queued
 * by invalidateAll has not yet run.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.fragment.worker.MallDetailFragment;

public class FragmentDetailMallLayoutBindingImpl extends FragmentDetailMallLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_search, 1);
        sViewsWithIds.put(R.id.head_layout, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.img_clone, 4);
        sViewsWithIds.put(R.id.img_suggest, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.main_layout, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.search_tv, 9);
        sViewsWithIds.put(R.id.status_bar, 10);
        sViewsWithIds.put(R.id.title_tv, 11);
        sViewsWithIds.put(R.id.web_view, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDetailMallLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root at index 0 plus the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDetailMallLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the id table. For example, slot 1 is btn_search, which the
        // superclass takes as a LinearLayout, and slot 12 is web_view as a WebView. Changing a
        // view's type in the layout breaks the matching cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.webkit.WebView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class sets. Any nonzero value counts as pending until
                // executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.presenter is checked first, then BR.viewModel. Any other id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((MallDetailFragment.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.CompoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable MallDetailFragment.Presenter Presenter) {
        // Stores the presenter without setting a flag or requesting a rebind, because
        // executeBindings reads neither variable.
        this.mPresenter = Presenter;
    }

    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.CompoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to observe and every change report
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
