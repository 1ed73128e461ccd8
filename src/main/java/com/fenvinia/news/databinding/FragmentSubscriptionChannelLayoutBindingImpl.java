/*
 * Binding for the subscription channel layout that resolves six views with ids and stores two
 * view-model variables. mapBindings fills a seven-slot array: slot 0 is the root LinearLayout and
 * slots 1 to 6 become the parent's view fields. setVariable sends the two variable ids to their
 * setters, which only store the value. Because no expression is bound, a rebind clears the dirty
 * flags and touches no view.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentSubscriptionChannelLayoutBindingImpl extends FragmentSubscriptionChannelLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts and their order in the private constructor. Slot
        // 0 is the root.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.list_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_btn, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSubscriptionChannelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is six views with ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionChannelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the inflation tag from the root once mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit 0x4. Any nonzero value
                // is enough for hasPendingBindings to report pending work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The only state checked is the flag word; this binding owns no nested bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // settingViewModel is tested first, then viewModel. For example, passing BR.viewModel with
        // a NewsListViewModel stores it and returns true, while any other id returns false.
        if (BR.settingViewModel == variableId) {
            setSettingViewModel((com.fenvinia.news.viewmodel.SettingLoginViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.NewsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettingViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel SettingViewModel) {
        // Only stores the value; mDirtyFlags is left unchanged and no rebind is scheduled.
        this.mSettingViewModel = SettingViewModel;
    }

    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel ViewModel) {
        // As with the setter above, nothing is marked dirty.
        this.mViewModel = ViewModel;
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
            // Resets the flags so hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
