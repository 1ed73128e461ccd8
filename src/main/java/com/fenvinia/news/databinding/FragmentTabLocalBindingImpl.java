/*
 * Concrete binding for fragment_tab_local: the constructor fills a nine-slot array from the view
 * tree, hands the views to the parent and requests a first rebind. It has no variables and no
 * observed fields, so the dirty flag is its only changing state. invalidateAll sets the flag,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTabLocalBindingImpl extends FragmentTabLocalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinia.news.R.id.head_layout, 1);
        sViewsWithIds.put(com.fenvinia.news.R.id.head_img1, 2);
        sViewsWithIds.put(com.fenvinia.news.R.id.head_search_layout, 3);
        sViewsWithIds.put(com.fenvinia.news.R.id.btn_search, 4);
        sViewsWithIds.put(com.fenvinia.news.R.id.btn_more, 5);
        sViewsWithIds.put(com.fenvinia.news.R.id.btn_camera, 6);
        sViewsWithIds.put(com.fenvinia.news.R.id.jianbian, 7);
        sViewsWithIds.put(com.fenvinia.news.R.id.news_pager, 8);
    }

    public FragmentTabLocalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the 8 table entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentTabLocalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.lorronex.view.CustomViewPager) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the layout marker tag on the root before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the all-ones start value becomes 0x1 and a
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable local fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Writes nothing to views; it only clears the flag so hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
