/*
 * Binds a fragment layout whose ten views are located once at construction and passed to the
 * parent as typed fields, with an included layout_bar binding held as viewTopBar. A dirty mask,
 * guarded by synchronizing on this, is set by invalidateAll and by the bar's change callback.
 * hasPendingBindings reads it together with the child's state. executeBindings clears it and then
 * runs only the child's bindings.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvinia.news.BR;

public class FragmentDetailH5LayoutBindingImpl extends FragmentDetailH5LayoutBinding {

    /**
     * Slot 0, the root, includes layout_bar, whose binding lands in slot 1; 10 is the size of the
     * bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fixes slots 2 to 9 by view id; the constructor casts by slot, so both lists must change
     * together.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {com.fenvinia.news.R.layout.layout_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinia.news.R.id.progressBar, 2);
        sViewsWithIds.put(com.fenvinia.news.R.id.web_view, 3);
        sViewsWithIds.put(com.fenvinia.news.R.id.fl_content, 4);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_record, 5);
        sViewsWithIds.put(com.fenvinia.news.R.id.backBtn, 6);
        sViewsWithIds.put(com.fenvinia.news.R.id.tv_time, 7);
        sViewsWithIds.put(com.fenvinia.news.R.id.btn_record, 8);
        sViewsWithIds.put(com.fenvinia.news.R.id.tv, 9);
    }

    public FragmentDetailH5LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDetailH5LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts observed local fields, which here is only the top bar; slot 0, the root,
        // becomes headLayout.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.fenvinia.news.databinding.LayoutBarBinding) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.headLayout.setTag(null);
        // Makes this binding the container of the included bar, so the bar's rebind requests reach
        // this binding.
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x8, a bit apart from the bar's 0x1; any non-zero mask
                // counts as pending.
                mDirtyFlags = 0x8L;
        }
        viewTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the mask read and is released before the child is asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uploadModel == variableId) {
            setUploadModel((com.fenvinia.news.viewmodel.UpLoadViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.CompoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUploadModel(@Nullable com.fenvinia.news.viewmodel.UpLoadViewModel UploadModel) {
        this.mUploadModel = UploadModel;
    }
    @Override
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.CompoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewTopBar((com.fenvinia.news.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTopBar(com.fenvinia.news.databinding.LayoutBarBinding ViewTopBar, int fieldId) {
        // Only a whole-object change sets bit 0x1 and returns true to request a rebind;
        // single-property changes return false.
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
        // Clearing before the work means a change during the pass marks the binding dirty again
        // instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
