/*
 * Concrete binding for fragment_card_list that finds its views, wires the included layout_sound
 * binding and tracks pending work in the mDirtyFlags bit mask. The public constructor calls
 * mapBindings to fill a 17-slot array using sIncludes and sViewsWithIds, and the private
 * constructor casts each slot into the base-class fields. State changes set bits in mDirtyFlags
 * under a lock on this; executeBindings clears them and then runs the included binding. The two
 * view-model setters only store their value.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

public class FragmentCardListBindingImpl extends FragmentCardListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots: index 0 is the root ConstraintLayout, index 1 the included layout, and indices
        // 2 to 16 the fifteen views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include hangs off slot 0, the root, and puts the layout_sound binding at index 1,
        // which is why bindings[1] is cast to LayoutSoundBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_sound"},
            new int[] {1},
            new int[] {R.layout.layout_sound});
        // Maps each view id to its array index, and the casts in the constructor must use the same
        // indices; for example R.id.card_banner maps to 7, and bindings[7] becomes cardBanner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.card_iv, 3);
        sViewsWithIds.put(R.id.card_layout, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.introduction, 6);
        sViewsWithIds.put(R.id.card_banner, 7);
        sViewsWithIds.put(R.id.console_layout, 8);
        sViewsWithIds.put(R.id.collect_iv, 9);
        sViewsWithIds.put(R.id.comment_iv, 10);
        sViewsWithIds.put(R.id.txt_comment_num, 11);
        sViewsWithIds.put(R.id.play_iv, 12);
        sViewsWithIds.put(R.id.share_iv, 13);
        sViewsWithIds.put(R.id.zan_iv, 14);
        sViewsWithIds.put(R.id.txt_zan_num, 15);
        sViewsWithIds.put(R.id.fl_content, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included viewSoundPlayer, which onFieldChange sees as local field
        // 0.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (com.lorronex.view.VerticalTransitionLayout) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.lorronex.view.VerticalTransitionLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (com.fenvinia.news.databinding.LayoutSoundBinding) bindings[1]
            , (android.widget.ImageView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag read during mapping; setRootTag then stores this binding on the root so a
        // later lookup on the same view finds it.
        this.mboundView0.setTag(null);
        // Registers the included binding as a child, so it is driven along with this one.
        setContainedBinding(this.viewSoundPlayer);
        setRootTag(root);
        // Marks everything dirty so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 3 (0x8) instead of OR-ing it in, which replaces any other bits; any
                // nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        viewSoundPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if either this binding's flags or the included binding still has work; the
            // flag check holds the lock, the child check does not.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewSoundPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than these two, so callers can tell the variable is not
        // part of this layout; a value of another class fails the cast with ClassCastException.
        if (BR.compoDetailModel == variableId) {
            setCompoDetailModel((CompoDetailViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CompoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompoDetailModel(@Nullable CompoDetailViewModel CompoDetailModel) {
        this.mCompoDetailModel = CompoDetailModel;
    }
    @Override
    public void setViewModel(@Nullable CompoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included binding so both follow the same lifecycle.
        viewSoundPlayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is viewSoundPlayer; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewSoundPlayer((com.fenvinia.news.databinding.LayoutSoundBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewSoundPlayer(com.fenvinia.news.databinding.LayoutSoundBinding ViewSoundPlayer, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true; a change to a single
        // property returns false.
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
            // Flags are cleared before the included binding runs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewSoundPlayer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewSoundPlayer
        flag 1 (0x2L): compoDetailModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
