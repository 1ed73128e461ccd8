/*
 * Concrete binding for fragment_tab. mapBindings collects the root LinearLayout into slot 0 and
 * the fifteen id-mapped views into slots 1 to 15. The constructor then casts each slot to its view
 * type and passes it to FragmentTabBinding. No variables or expressions are bound, so the rest
 * only tracks a dirty flag.
 */
package com.quavanex.xhbycm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavanex.xhbycm.R;

public class FragmentTabBindingImpl extends FragmentTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in bindings. For example, R.id.iv_home is slot 4, which the
        // constructor casts to ImageView and passes as ivHome. Adding a view needs a new slot
        // number, a higher slot count, and a matching cast and constructor parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bottom, 1);
        sViewsWithIds.put(R.id.iv_epager, 2);
        sViewsWithIds.put(R.id.iv_group, 3);
        sViewsWithIds.put(R.id.iv_home, 4);
        sViewsWithIds.put(R.id.iv_interaction, 5);
        sViewsWithIds.put(R.id.iv_location, 6);
        sViewsWithIds.put(R.id.ll_navigation, 7);
        sViewsWithIds.put(R.id.rl_group, 8);
        sViewsWithIds.put(R.id.rl_home, 9);
        sViewsWithIds.put(R.id.rl_interaction, 10);
        sViewsWithIds.put(R.id.rl_location, 11);
        sViewsWithIds.put(R.id.tv_group, 12);
        sViewsWithIds.put(R.id.tv_home, 13);
        sViewsWithIds.put(R.id.tv_interaction, 14);
        sViewsWithIds.put(R.id.tv_location, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 16 slots: the root at 0 plus the 15 ids above. The count must exceed the
        // highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.lorronex.view.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking everything dirty right away schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Access to mDirtyFlags is synchronized on this binding, so invalidateAll and
                // executeBindings see one value.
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
        // No variable id is recognized, so every call reports false.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does here, and it keeps hasPendingBindings false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
