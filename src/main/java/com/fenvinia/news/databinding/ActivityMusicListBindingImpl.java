/*
 * Builds the music list binding, which coordinates two nested bindings, a sound player and a top
 * bar, alongside three plain views. The children are observed as local fields 0 and 1. A
 * whole-object change in either one sets its own dirty bit: 0x1 for the player and 0x2 for the
 * bar. invalidateAll sets 0x4 and invalidates both children. Pending checks, lifecycle owner and
 * rebinds are forwarded to the children in the same player-then-bar order. No variables exist, so
 * setVariable always returns false.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class ActivityMusicListBindingImpl extends ActivityMusicListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root (slot 0) contains two includes: layout_audio in slot 1 and layout_bar in slot
        // 2. The three plain views then take slots 3 to 5, so the array holds 6 slots.
        sIncludes.setIncludes(0, 
            new String[] {"layout_audio", "layout_bar"},
            new int[] {1, 2},
            new int[] {R.layout.layout_audio, R.layout.layout_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_hint_panel, 3);
        sViewsWithIds.put(R.id.rl_hint_text, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMusicListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMusicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: index 0 is the sound player and index 1 is the top bar, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.fenvinia.news.databinding.LayoutAudioBinding) bindings[1]
            , (com.fenvinia.news.databinding.LayoutBarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both included bindings are registered as children of this one, so their rebinds are
        // driven from here.
        setContainedBinding(this.viewSoundPlayer);
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidate bit is 0x4, above the per-child bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        // Both children are invalidated as well, so a full refresh reaches the included layouts.
        viewSoundPlayer.invalidateAll();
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
        // The binding counts as pending if its own flags are nonzero or if either child still has
        // work to do.
        if (viewSoundPlayer.hasPendingBindings()) {
            return true;
        }
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so any id returns false.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child receives the same lifecycle owner as this binding.
        viewSoundPlayer.setLifecycleOwner(lifecycleOwner);
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches the type stored at local field 0. An index other than 0 or 1
                // falls through and returns false.
                return onChangeViewSoundPlayer((com.fenvinia.news.databinding.LayoutAudioBinding) object, fieldId);
            case 1 :
                return onChangeViewTopBar((com.fenvinia.news.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewSoundPlayer(com.fenvinia.news.databinding.LayoutAudioBinding ViewSoundPlayer, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true; single-property ids
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTopBar(com.fenvinia.news.databinding.LayoutBarBinding ViewTopBar, int fieldId) {
        // Same rule as for the sound player, but it marks bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared first under the lock, then each child executes its own pending
            // bindings, player before bar.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewSoundPlayer);
        executeBindingsOn(viewTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
