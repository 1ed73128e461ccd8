/*
 * Concrete binding for loading_follow_no_data, which has no variables, so its work is mapping
 * views into a six-slot array and keeping the dirty flag the base class checks. The private
 * constructor casts each slot to the view type the parent constructor expects, with slot 0 being
 * the root layout. invalidateAll marks the binding dirty and requests a rebind. executeBindings
 * just resets the flag, since there are no expressions to evaluate.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvinia.news.R;

public class LoadingFollowNoDataBindingImpl extends LoadingFollowNoDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root ConstraintLayout and slots 1 to 5 are these ids, giving the array
        // size 6 in mapBindings.
        sViewsWithIds.put(R.id.image_hint, 1);
        sViewsWithIds.put(R.id.nodata_tv, 2);
        sViewsWithIds.put(R.id.nodata_tv_two, 3);
        sViewsWithIds.put(R.id.goto_default_page, 4);
        sViewsWithIds.put(R.id.layout_2, 5);
    }

    public LoadingFollowNoDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoadingFollowNoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange always returns false; the casts follow the
        // parent constructor's field order, not slot order, so slot 4 (goto_default_page) comes
        // first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.layout.setTag(null);
        // Records the binding on the root view so the library can retrieve it from that view
        // later.
        setRootTag(root);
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
            // Any nonzero flag, including the initial all-ones value, means a rebind has not yet
            // run.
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
