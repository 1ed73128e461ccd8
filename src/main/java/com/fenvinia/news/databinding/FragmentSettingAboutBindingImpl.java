/*
 * Concrete binding for fragment_setting_about. Static tables map the included bar layout and each
 * view id to a slot in a 15-entry array, which mapBindings fills from the view tree. The private
 * constructor then casts those slots to the parent's fields, with slot 0 as the root
 * RelativeLayout and slot 1 as the bar binding. Pending work is tracked in mDirtyFlags: bit 0x1
 * marks a change reported by the bar binding, and 0x4 marks a full invalidation. executeBindings
 * only clears the flags and runs the bar binding's pending work.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentSettingAboutBindingImpl extends FragmentSettingAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 matches the slot count given to mapBindings; setIncludes says the view in slot 0
        // holds fragment_setting_bar, and that binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_setting_bar"},
            new int[] {1},
            new int[] {com.fenvinia.news.R.layout.fragment_setting_bar});
        // Each id maps to its slot. For example, R.id.column maps to 7, and the constructor casts
        // bindings[7] to RelativeLayout for the column field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.context, 5);
        sViewsWithIds.put(R.id.desp, 6);
        sViewsWithIds.put(R.id.column, 7);
        sViewsWithIds.put(R.id.tv_record, 8);
        sViewsWithIds.put(R.id.tv_report1, 9);
        sViewsWithIds.put(R.id.tv_report2, 10);
        sViewsWithIds.put(R.id.version, 11);
        sViewsWithIds.put(R.id.version_desc, 12);
        sViewsWithIds.put(R.id.versionName, 13);
        sViewsWithIds.put(R.id.sevice_hint, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentSettingAboutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Scans the view tree once to fill the slot array, then hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSettingAboutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The count of 1 makes the bar binding observable field 0, which is why onFieldChange
        // handles only case 0.
        super(bindingComponent, root, 1
            , (com.fenvinia.news.databinding.FragmentSettingBarBinding) bindings[1]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        // Registers the bar as a child binding so its rebinds run as part of this one.
        setContainedBinding(this.actionBarLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root view's layout tag has already served mapBindings; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing them, so only the full-invalidation bit
                // 0x4 remains set.
                mDirtyFlags = 0x4L;
        }
        // The bar binding is invalidated too, so both layouts rebind together.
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
        // Pending work in the included bar also counts as pending here.
        if (actionBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller can tell it
        // was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.SettingLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData inside the bar binding follows the same lifecycle.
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
    private boolean onChangeActionBarLayout(FragmentSettingBarBinding ActionBarLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id returns false and
        // causes no rebind.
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
            // The flags are cleared under the lock before the work runs, so a change that arrives
            // during the bind sets its bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBarLayout
    flag mapping end*/
}
