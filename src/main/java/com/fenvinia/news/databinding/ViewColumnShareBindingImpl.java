/*
 * Concrete binding for view_column_share. A static table maps each of thirteen view ids to a slot
 * index; mapBindings fills a fourteen-slot array from the tree, and the constructor hands those
 * slots to the parent class in its parameter order, keeping slot 0 as mboundView0. The layout
 * binds no variables or expressions, so the dirty flag only records whether a requested rebind has
 * yet run: invalidateAll sets it and schedules a rebind, executeBindings clears it.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvinia.news.R;

public class ViewColumnShareBindingImpl extends ViewColumnShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 belongs to the root; each number here decides which
        // array element a view lands in.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_cloumn_share_panel, 1);
        sViewsWithIds.put(R.id.ll_column_share, 2);
        sViewsWithIds.put(R.id.ll_shareColumn, 3);
        sViewsWithIds.put(R.id.tv_column_share, 4);
        sViewsWithIds.put(R.id.ll_addColumn, 5);
        sViewsWithIds.put(R.id.tv_column_add_desk, 6);
        sViewsWithIds.put(R.id.ll_addDeskTip, 7);
        sViewsWithIds.put(R.id.btn_deskAgree, 8);
        sViewsWithIds.put(R.id.relative_create_shortcut_hint_panel, 9);
        sViewsWithIds.put(R.id.tv_title_hint, 10);
        sViewsWithIds.put(R.id.tv_title_middle_hint, 11);
        sViewsWithIds.put(R.id.tv_create_shortcut_return, 12);
        sViewsWithIds.put(R.id.tv_create_shortcut_detail, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewColumnShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root plus the thirteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewColumnShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is picked by the slot its id was given in the table, in the parent
        // constructor's order. btnDeskAgree comes first there, and R.id.btn_deskAgree was put at
        // 8, so bindings[8] is passed first; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so it no longer carries a layout tag once this binding takes it
        // over.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view's tag so a later lookup on the same view can find
        // it.
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind never sees a half-built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by this object's lock, the same one every other read or write of
                // mDirtyFlags in this class takes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means invalidateAll has run since the last executeBindings; before the
            // first executeBindings this is always true.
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
        // Nothing is observed here, so no field change can ever request a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the bindings consists only of
            // marking the state clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
