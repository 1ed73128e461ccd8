/*
 * Concrete binding for fragment_tools_detail_layout. It locates a LinearLayout and the root, and
 * nests the included comment_button_layout binding, which it watches as local field 0.
 * Invalidation, the pending check, the lifecycle owner and the execute pass are each passed on to
 * that child binding, so the two stay in step. A BR._all change from the child sets bit 0x1, and
 * setViewModel just stores its argument.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentToolsDetailLayoutBindingImpl extends FragmentToolsDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: root 0, LinearLayout 1, included binding 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 1 means the include is a child of the view in slot 1. Its binding goes in slot 2,
        // and it is inflated from comment_button_layout.
        sIncludes.setIncludes(1, 
            new String[] {"comment_button_layout"},
            new int[] {2},
            new int[] {R.layout.comment_button_layout});
        // No id-to-slot table is used, since the include table covers the nested layout.
        sViewsWithIds = null;
    }

    public FragmentToolsDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentToolsDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the child binding, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.fenvinia.news.databinding.CommentButtonLayoutBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags on both views of this layout before setRootTag stores this binding on
        // root.
        this.commentBottom.setTag(null);
        // Makes this binding the child's container, so the child's rebind requests run through
        // this binding.
        setContainedBinding(this.commentLayout);
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x4, which marks this binding pending.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the child as well, so both bindings get a pass.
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
        // A pending child keeps this binding pending even when its own mask is zero.
        if (commentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The only variable this binding accepts. Other ids return false, and a value of the wrong
        // type throws at the cast.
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
        // Stores the model without setting a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so that it observes with the same lifecycle.
        commentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding registered in the constructor.
            case 0 :
                return onChangeCommentLayout((com.fenvinia.news.databinding.CommentButtonLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentLayout(com.fenvinia.news.databinding.CommentButtonLayoutBinding commentLayout, int fieldId) {
        // Reacts only to BR._all, the whole-object change id. Other ids return false and set no
        // bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                    // ORs 0x1 into the mask, keeping any bits already set, for example 0x4 | 0x1 =
                    // 0x5.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears this binding's own bits before running the child, so bits that the child sets
            // again while it runs are not lost.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass.
        executeBindingsOn(commentLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
