/*
 * Maps the root and fifteen id-tagged views of the layout into the parent's fields through a
 * 16-slot array and keeps one dirty flag. The root has no field in the parent, so it is held here
 * and its tag cleared before setRootTag registers the binding. The constructor ends with
 * invalidateAll, which sets the flag and requests a rebind. executeBindings only clears the flag,
 * since no variables or observed fields exist.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public class MyUserItemDiscussBindingImpl extends MyUserItemDiscussBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets the slot that mapBindings fills: iv_image is 2 and iv_zan is 15. With the
        // root at slot 0, that gives the 16 passed below.
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.rl_header, 3);
        sViewsWithIds.put(R.id.tv_username, 4);
        sViewsWithIds.put(R.id.tv_user_comment_time, 5);
        sViewsWithIds.put(R.id.tv_del, 6);
        sViewsWithIds.put(R.id.tv_user_content, 7);
        sViewsWithIds.put(R.id.rl_article, 8);
        sViewsWithIds.put(R.id.iv_article, 9);
        sViewsWithIds.put(R.id.tv_article, 10);
        sViewsWithIds.put(R.id.dividing_line, 11);
        sViewsWithIds.put(R.id.ll_reply, 12);
        sViewsWithIds.put(R.id.iv_reply, 13);
        sViewsWithIds.put(R.id.ll_zan, 14);
        sViewsWithIds.put(R.id.iv_zan, 15);
    }
    // root view of the layout
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MyUserItemDiscussBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 16 views by slot, which the private
        // constructor then distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MyUserItemDiscussBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, not slot order: dividingLine, first, takes
        // slot 11, and tvUsername, last, takes slot 4. A mismatch puts a view in the wrong field
        // or fails the cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root; the cast throws ClassCastException if the layout root is not a
        // RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 makes hasPendingBindings true; requestRebind then schedules
                // executeBindings, which resets it.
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
        // There are no variables, so any id is reported as set and nothing is stored.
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
            // Clearing under the same lock as invalidateAll keeps the flag consistent for
            // hasPendingBindings across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
