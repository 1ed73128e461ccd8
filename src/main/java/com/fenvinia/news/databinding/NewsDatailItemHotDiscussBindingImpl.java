/*
 * Concrete binding for news_datail_item_hot_discuss. A static table gives each of fifteen ids a
 * slot from 1 to 15, and the public constructor gathers the tree into a 16-slot array. The private
 * constructor casts the slots into the parent's fields and keeps the LinearLayout root from slot
 * 0. With no variables or observed fields, the rebind requested at construction only clears the
 * dirty flag.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public class NewsDatailItemHotDiscussBindingImpl extends NewsDatailItemHotDiscussBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must line up with the casts below; R.id.tv_sum maps to 12, which the
        // constructor passes on as the parent's tvSum.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_child_image, 1);
        sViewsWithIds.put(R.id.iv_child_zan, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
        sViewsWithIds.put(R.id.iv_zan, 4);
        sViewsWithIds.put(R.id.rl_child, 5);
        sViewsWithIds.put(R.id.tv_child_number, 6);
        sViewsWithIds.put(R.id.tv_child_user_comment_time, 7);
        sViewsWithIds.put(R.id.tv_child_user_content, 8);
        sViewsWithIds.put(R.id.tv_child_username, 9);
        sViewsWithIds.put(R.id.tv_count, 10);
        sViewsWithIds.put(R.id.tv_number, 11);
        sViewsWithIds.put(R.id.tv_sum, 12);
        sViewsWithIds.put(R.id.tv_user_comment_time, 13);
        sViewsWithIds.put(R.id.tv_user_content, 14);
        sViewsWithIds.put(R.id.tv_username, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewsDatailItemHotDiscussBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers the fifteen listed ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private NewsDatailItemHotDiscussBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then slots 1 to 15 in order; slot 5 is cast to RelativeLayout
        // for rlChild.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // A root that is not a LinearLayout throws ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once the view has been collected into slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * One flag bit is enough because a full refresh is the only kind of pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock that invalidateAll and executeBindings use to write the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    /**
     * No fields are observed, so change reports never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
