/*
 * Concrete binding for fragment_my_collect that finds the layout's views once, at construction,
 * and keeps only a pending-rebind flag. The constructor maps the views, hands them to the parent
 * constructor, tags the root and marks everything dirty. executeBindings later clears that flag
 * without writing to any view, and setViewModel stores the model without scheduling a rebind.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentMyCollectBindingImpl extends FragmentMyCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
        // so the ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout_menu, 1);
        sViewsWithIds.put(R.id.del_all, 2);
        sViewsWithIds.put(R.id.del_item, 3);
    }
    // views
    @NonNull
    private final com.lorronex.view.RelativeLayout rootView;

    public FragmentMyCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length: the root plus the three id slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, not slot order: del_all from slot 2, del_item
        // from 3, then the menu row from 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootView = (com.lorronex.view.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Java runs the mDirtyFlags initializer after super() and before this body, so the
        // all-ones start value is replaced here by 0x2 and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending; after construction the flags are 0x2, so this
            // returns true until executeBindings sets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel; a value of another type fails the cast with
        // ClassCastException, while null is accepted and stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.ColumnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.ColumnViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so nothing is observed and no field change ever
        // marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty count
    private long mDirtyFlags = 0xffffffffffffffffL;
}
