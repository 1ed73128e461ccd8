/*
 * Implements the public class detail binding. Two static tables describe a 24-slot array that
 * mapBindings fills from the root, and the private constructor casts each slot into the matching
 * base-class parameter. Slot 0 is the root ConstraintLayout, slot 1 is the included
 * layout_bar_black_video binding, and slots 2 to 23 are the views with ids. The bar is a contained
 * binding, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on it. Dirty bits live in one long guarded by synchronized(this).
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentPublicClassDetailLayoutBindingImpl extends FragmentPublicClassDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count is 24: root slot 0, include slot 1 and 22 id slots. The same number is passed
        // to mapBindings below and must change whenever views are added or removed.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar_black_video"},
            new int[] {1},
            new int[] {R.layout.layout_bar_black_video});
        // Slot numbers follow this table, not the constructor's parameter order. For example,
        // player is slot 2 but the twelfth parameter, and flContent is slot 23 but the first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.iv_player_replace, 3);
        sViewsWithIds.put(R.id.vip_show_panel, 4);
        sViewsWithIds.put(R.id.tv_time_title, 5);
        sViewsWithIds.put(R.id.tv_blue_line, 6);
        sViewsWithIds.put(R.id.video_time_living_middle, 7);
        sViewsWithIds.put(R.id.iv_video_foreshow_time_hint1, 8);
        sViewsWithIds.put(R.id.iv_video_foreshow_time_hint2, 9);
        sViewsWithIds.put(R.id.tv_foreshow_now_hint, 10);
        sViewsWithIds.put(R.id.iv_next, 11);
        sViewsWithIds.put(R.id.video_layout_sum, 12);
        sViewsWithIds.put(R.id.iv_sum, 13);
        sViewsWithIds.put(R.id.item_sum, 14);
        sViewsWithIds.put(R.id.rl_type, 15);
        sViewsWithIds.put(R.id.iv_type, 16);
        sViewsWithIds.put(R.id.tv_type, 17);
        sViewsWithIds.put(R.id.rl_footer, 18);
        sViewsWithIds.put(R.id.iv_footer_type, 19);
        sViewsWithIds.put(R.id.tv_footer_type, 20);
        sViewsWithIds.put(R.id.tab_layout, 21);
        sViewsWithIds.put(R.id.news_pager, 22);
        sViewsWithIds.put(R.id.fl_content, 23);
    }

    public FragmentPublicClassDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentPublicClassDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the top bar. Each cast trusts the tables
        // above, so a slot holding a different view type throws ClassCastException here.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[22]
            , (com.fenvinia.news.view.PlayVideo) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[21]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.fenvinia.news.databinding.LayoutBarBlackVideoBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Drops the root's layout tag after mapBindings has used it; setRootTag then attaches this
        // binding to the root view.
        this.headLayout.setTag(null);
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        // Schedules the first rebind and replaces mDirtyFlags' all-ones initial value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the top bar too, so its bindings are redone along with this one.
        viewTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar also counts as pending here.
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted, and other ids return false. A value that is not a
        // CompoDetailViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.CompoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.CompoDetailViewModel ViewModel) {
        // Stores the reference only; no dirty bit changes.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included bar the same owner, so both bindings share one lifecycle.
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the single slot reserved in the constructor, is the top bar.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTopBar((com.fenvinia.news.databinding.LayoutBarBlackVideoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTopBar(LayoutBarBlackVideoBinding ViewTopBar, int fieldId) {
        // Only BR._all, a change to the whole top-bar binding, sets bit 0x1. Any other field id is
        // ignored and returns false.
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
            // Flags are cleared under the lock before the child runs. A change that arrives during
            // executeBindingsOn therefore sets a bit again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
