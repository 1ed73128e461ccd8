/*
 * Concrete binding for fragment_tools_photo_detail_layout that wires in the included
 * comment_button_photo_layout binding and keeps it in step with the outer one. mapBindings fills a
 * three-slot array: the root at 0, the LinearLayout at 1 and the included binding at 2, as
 * sIncludes directs. The outer binding registers the child as contained. Its invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to the child, so one
 * call on the outer binding reaches both. A whole-binding change reported by the child sets bit
 * 0x1 in the dirty flags.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentToolsPhotoDetailLayoutBindingImpl extends FragmentToolsPhotoDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in all; setIncludes(1, ...) says the view at index 1 holds the include
        // tagged comment_button_photo_layout, whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"comment_button_photo_layout"},
            new int[] {2},
            new int[] {R.layout.comment_button_photo_layout});
        // No view here is located by id alone, so there is no id table.
        sViewsWithIds = null;
    }

    public FragmentToolsPhotoDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentToolsPhotoDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed item, the included binding, which onFieldChange sees as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.fenvinia.news.databinding.CommentButtonPhotoLayoutBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.commentBottom.setTag(null);
        // Registers commentLayout as a child, so its rebinding is driven from this binding.
        setContainedBinding(this.commentLayout);
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the whole outer binding dirty; the child is invalidated as well, so
                // both rebind on the next pass.
                mDirtyFlags = 0x4L;
        }
        commentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // all clear.
        if (commentLayout.hasPendingBindings()) {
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

    @Override
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.CompoDetailViewModel ViewModel) {
        // Only stores the view model; nothing is passed to commentLayout and no rebind is
        // requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData it observes follows the same lifecycle as
        // the outer binding.
        commentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is commentLayout; any other id falls through and returns false.
                return onChangeCommentLayout((com.fenvinia.news.databinding.CommentButtonPhotoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentLayout(CommentButtonPhotoLayoutBinding CommentLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change (BR._all) sets bit 0x1 and returns true; a change to one
            // property of the child returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After the flags are cleared, the child's pending bindings run, because this binding has
        // no expressions of its own to apply.
        executeBindingsOn(commentLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
