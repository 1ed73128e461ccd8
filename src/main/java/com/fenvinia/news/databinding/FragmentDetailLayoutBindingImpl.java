/*
 * Implements the nine-view detail binding. Construction maps the tree into a nine-slot array,
 * passes the typed views to the parent and links two included child bindings, the manuscript top
 * bar and the sound player. A 64-bit dirty mask, guarded by synchronizing on this, uses 0x1 for
 * the sound player, 0x2 for the top bar and 0x20 for full invalidation. executeBindings clears the
 * mask and then runs the children's bindings in order, top bar first, while the three model
 * setters only store references.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvinia.news.BR;

public class FragmentDetailLayoutBindingImpl extends FragmentDetailLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes two layouts: layout_bar_manuscript goes to slot 1 and layout_sound
        // to slot 2, in a nine-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar_manuscript", "layout_sound"},
            new int[] {1, 2},
            new int[] {com.fenvinia.news.R.layout.layout_bar_manuscript,
                com.fenvinia.news.R.layout.layout_sound});
        // Slots 3 to 8 are fixed per id and must stay in step with the constructor's casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinia.news.R.id.play_view, 3);
        sViewsWithIds.put(com.fenvinia.news.R.id.play_close, 4);
        sViewsWithIds.put(com.fenvinia.news.R.id.progressBar, 5);
        sViewsWithIds.put(com.fenvinia.news.R.id.recycle_view, 6);
        sViewsWithIds.put(com.fenvinia.news.R.id.separation_line, 7);
        sViewsWithIds.put(com.fenvinia.news.R.id.fl_content, 8);
    }

    public FragmentDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed local fields, which are the two children; slot 0, the root,
        // becomes headLayout.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.fenvinia.news.view.SpeedVideoPlayer) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.fenvinia.news.databinding.LayoutSoundBinding) bindings[2]
            , (com.fenvinia.news.databinding.LayoutBarManuscriptBinding) bindings[1]
            );
        this.headLayout.setTag(null);
        // Both children get this binding as their container, so their rebind requests reach it.
        setContainedBinding(this.viewSoundPlayer);
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20, clearing any child bits; both children are then invalidated so
                // they rebind too.
                mDirtyFlags = 0x20L;
        }
        viewTopBar.invalidateAll();
        viewSoundPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this mask is non-zero or either child reports work; the children are
            // asked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        if (viewSoundPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than vModel, viewModel or settingModel; a wrong-typed
        // value throws ClassCastException.
        boolean variableSet = true;
        if (BR.vModel == variableId) {
            setVModel((com.fenvinia.news.viewmodel.SearchNewsViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.CompoDetailViewModel) variable);
        }
        else if (BR.settingModel == variableId) {
            setSettingModel((com.fenvinia.news.viewmodel.SettingLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVModel(@Nullable com.fenvinia.news.viewmodel.SearchNewsViewModel VModel) {
        this.mVModel = VModel;
    }
    @Override
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.CompoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setSettingModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel SettingModel) {
        this.mSettingModel = SettingModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner goes to both children, so all three bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        viewTopBar.setLifecycleOwner(lifecycleOwner);
        viewSoundPlayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 maps to the sound player (bit 0x1) and field 1 to the top bar (bit 0x2); other
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewSoundPlayer((com.fenvinia.news.databinding.LayoutSoundBinding) object, fieldId);
            case 1 :
                return onChangeViewTopBar((com.fenvinia.news.databinding.LayoutBarManuscriptBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewSoundPlayer(com.fenvinia.news.databinding.LayoutSoundBinding ViewSoundPlayer, int fieldId) {
        // Only a whole-object change marks bit 0x1 and returns true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTopBar(com.fenvinia.news.databinding.LayoutBarManuscriptBinding ViewTopBar, int fieldId) {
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
            // Cleared before the children run, so changes during the pass leave fresh dirty bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTopBar);
        executeBindingsOn(viewSoundPlayer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
