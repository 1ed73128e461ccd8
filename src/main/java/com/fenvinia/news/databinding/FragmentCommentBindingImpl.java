/*
 * Binds the comment layout, whose root holds an included empty-state layout next to the refresh
 * container and the list. mapBindings fills a four-slot array: root, included binding, refresh
 * container, list. The included binding is the one observed field, and invalidation, pending
 * checks, the lifecycle owner and binding passes are all forwarded to it. The layout has no
 * expressions of its own, so the view model setter only stores the reference.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;

public class FragmentCommentBindingImpl extends FragmentCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 4 matches the bindings array. The include sits under the root at index 0, and its
        // binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_no_data_comment_list"},
            new int[] {1},
            new int[] {com.fenvinia.news.R.layout.layout_no_data_comment_list});
        // These ids take slots 2 and 3, after the root at 0 and the include at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenvinia.news.R.id.swipe_refresh, 2);
        sViewsWithIds.put(com.fenvinia.news.R.id.rv_list, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field id 0 for viewNoData, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.fenvinia.news.databinding.LayoutNoDataCommentListBinding) bindings[1]
            );
        // The parent class has no public field for the root, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of viewNoData, so rebind requests from the included
        // layout are handled through this binding.
        setContainedBinding(this.viewNoData);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this class's own full-invalidation bit. The included binding is
                // invalidated as well, so both redo their bindings on the next pass.
                mDirtyFlags = 0x4L;
        }
        viewNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending while the included layout still has work, even when its
        // own flags are zero.
        if (viewNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.CompoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.CompoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        viewNoData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewNoData((com.fenvinia.news.databinding.LayoutNoDataCommentListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewNoData(com.fenvinia.news.databinding.LayoutNoDataCommentListBinding ViewNoData, int fieldId) {
        // Only a whole-object change of the included binding sets bit 0x1 and returns true, which
        // asks for a rebind; any other field id is ignored.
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
        // Runs the included layout's pending bindings in the same pass, after this class's own
        // flags are cleared.
        executeBindingsOn(viewNoData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
