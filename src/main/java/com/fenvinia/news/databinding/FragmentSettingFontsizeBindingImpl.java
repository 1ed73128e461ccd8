/*
 * Binds the font-size settings layout, which contains a WebView, five RelativeLayout rows each
 * paired with a TextView, and the included fragment_setting_bar as actionBarLayout. The
 * constructor maps thirteen slots, links the bar binding as a contained child, tags the root and
 * schedules a first pass. No variables are declared, so setVariable rejects every id. The only
 * state is the dirty-flag word. Invalidation, pending checks, the lifecycle owner and execution
 * are all forwarded to the bar binding.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentSettingFontsizeBindingImpl extends FragmentSettingFontsizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 13 slots: the root at 0, the bar include at 1, and 2 to 12 taken from the ids
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include lives inside the root (slot 0), and its binding is stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_setting_bar"},
            new int[] {1},
            new int[] {R.layout.fragment_setting_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.demo_txt, 2);
        // From slot 3 onward the views come in pairs: each RelativeLayout row is followed by its
        // TextView, and the superclass arguments keep that order.
        sViewsWithIds.put(R.id.txt_extra_large, 3);
        sViewsWithIds.put(R.id.txt_extra_large_txt, 4);
        sViewsWithIds.put(R.id.txt_large, 5);
        sViewsWithIds.put(R.id.txt_large_txt, 6);
        sViewsWithIds.put(R.id.txt_normal, 7);
        sViewsWithIds.put(R.id.txt_normal_txt, 8);
        sViewsWithIds.put(R.id.txt_small, 9);
        sViewsWithIds.put(R.id.txt_small_txt, 10);
        sViewsWithIds.put(R.id.txt_super_large, 11);
        sViewsWithIds.put(R.id.txt_super_large_txt, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingFontsizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSettingFontsizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the bar binding. Because several slots share the types RelativeLayout
        // and TextView, swapping two of them would not fail at the casts.
        super(bindingComponent, root, 1
            , (com.fenvinia.news.databinding.FragmentSettingBarBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the bar's container, so the bar's rebind requests reach this
        // one.
        setContainedBinding(this.actionBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit here. 0x1 is set only by onChangeActionBarLayout.
                mDirtyFlags = 0x2L;
        }
        actionBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bar counts as pending work for this binding.
        if (actionBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable ids exist for this layout, so every call returns false, including one for
        // BR.viewModel.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the bar uses the same lifecycle owner.
        actionBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBarLayout((com.fenvinia.news.databinding.FragmentSettingBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBarLayout(com.fenvinia.news.databinding.FragmentSettingBarBinding ActionBarLayout, int fieldId) {
        // Only BR._all from the bar sets 0x1. Specific field ids return false.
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
            mDirtyFlags = 0;
        }
        // The bar runs its own pass after this binding's flags are cleared.
        executeBindingsOn(actionBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
