/*
 * Binds the collection-settings layout, which includes loading_follow_no_data as a child binding
 * held in loadLayout. Construction maps seven slots, links the child through setContainedBinding,
 * tags the root and schedules a first pass. Invalidation, pending checks, the lifecycle owner and
 * execution are all forwarded to the child, so the two stay in step. A full change reported by the
 * child sets bit 0x1 in this binding's flags. Apart from the child there are no expressions, so a
 * pass clears the flags and then runs the child's pass.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentSettingCollectionBindingImpl extends FragmentSettingCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 7 slots: 0 is the root, 1 is the included layout, and 2 to 6 are the ids
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view at slot 0, and its binding is stored at slot 1, which
        // matches the cast for loadLayout in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"loading_follow_no_data"},
            new int[] {1},
            new int[] {R.layout.loading_follow_no_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.news_list, 3);
        sViewsWithIds.put(R.id.linear_layout_menu, 4);
        sViewsWithIds.put(R.id.del_all, 5);
        sViewsWithIds.put(R.id.del_item, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one local field: index 0 is loadLayout, as case 0 in onFieldChange shows.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.fenvinia.news.databinding.LoadingFollowNoDataBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the child's container, so rebind requests from the child go through
        // this one.
        setContainedBinding(this.loadLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. The child is invalidated as well, so both bindings
                // report pending work.
                mDirtyFlags = 0x4L;
        }
        loadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's flags may be zero while the child still has work, so the child is
            // checked next.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A model of another type throws ClassCastException here.
            setViewModel((com.fenvinia.news.viewmodel.SettingLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel ViewModel) {
        // Stores the reference only. No flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner, so anything lifecycle-aware inside it follows this
        // binding's owner.
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadLayout((com.fenvinia.news.databinding.LoadingFollowNoDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadLayout(com.fenvinia.news.databinding.LoadingFollowNoDataBinding LoadLayout, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty. Other field ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding's flags are cleared first. The child then runs its own pending bindings in
        // the same pass.
        executeBindingsOn(loadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
