/*
 * Builds the video-detail binding, which includes a layout_bar_black_video top bar as a nested
 * binding and locates ten further identified views. The top bar is linked as a contained binding
 * and as local field 0, so invalidation, pending-work checks, lifecycle owner and execution are
 * all forwarded to it. Changes to the top bar set bit 0x1 of the dirty flags. The three view-model
 * setters only store references, and executeBindings does nothing for this layout except reset its
 * flags and run the top bar's bindings.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentVideoDetailLayoutBindingImpl extends FragmentVideoDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 is the total slot count: root, the included top bar and ten identified views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits inside the view at slot 0, and its binding is placed in slot 1 of the
        // mapBindings array.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar_black_video"},
            new int[] {1},
            new int[] {R.layout.layout_bar_black_video});
        sViewsWithIds = new SparseIntArray();
        // Identified views take slots 2 to 11, after the root and the include.
        sViewsWithIds.put(R.id.ad_close, 2);
        sViewsWithIds.put(R.id.ad_skip, 3);
        sViewsWithIds.put(R.id.fl_content, 4);
        sViewsWithIds.put(R.id.head_layout, 5);
        sViewsWithIds.put(R.id.iv_main_ad_pic, 6);
        sViewsWithIds.put(R.id.player, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.recycle_view, 9);
        sViewsWithIds.put(R.id.relative_stop_ad, 10);
        sViewsWithIds.put(R.id.video_layout_sum, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentVideoDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The same 12 must match the sizes used in sIncludes, or the slot indices used below would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentVideoDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, reserving field 0 for the included top bar, whose binding
        // comes from slot 1 while the plain views come from slots 2 to 11.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.fenvinia.news.view.SpeedVideoPlayer) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.fenvinia.news.databinding.LayoutBarBlackVideoBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the top bar to this binding so rebind requests from the top bar go through this
        // one.
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only value written here; bit 0x1 is set separately when the top bar
                // reports a change.
                mDirtyFlags = 0x10L;
        }
        // Also dirties the top bar, so one call invalidates the whole tree before the single
        // requestRebind.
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
        // Pending work in the top bar counts as pending here even when this binding's own flags
        // are 0.
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Three variable ids are accepted, each cast to its own model type; a value of the wrong
        // type throws ClassCastException, and an unknown id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.CompoDetailViewModel) variable);
        }
        else if (BR.vModel == variableId) {
            setVModel((com.fenvinia.news.viewmodel.SearchNewsViewModel) variable);
        }
        else if (BR.settingModel == variableId) {
            setSettingModel((com.fenvinia.news.viewmodel.SettingLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.CompoDetailViewModel ViewModel) {
        // Stores the reference only; no flag is set and no rebind is requested, so views stay as
        // they are.
        this.mViewModel = ViewModel;
    }

    public void setVModel(@Nullable com.fenvinia.news.viewmodel.SearchNewsViewModel VModel) {
        this.mVModel = VModel;
    }

    public void setSettingModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel SettingModel) {
        this.mSettingModel = SettingModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the top bar so its lifecycle-aware observers follow this
        // binding's owner.
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the top bar; no other field id exists, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTopBar((com.fenvinia.news.databinding.LayoutBarBlackVideoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTopBar(com.fenvinia.news.databinding.LayoutBarBlackVideoBinding ViewTopBar, int fieldId) {
        // Only a whole-object change (BR._all) counts; it sets bit 0x1 and returns true so the
        // base class can schedule a rebind, while a change to a single property of the top bar is
        // ignored.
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
            // Flags are reset before the top bar runs, so a change reported while it executes sets
            // a new bit instead of being erased.
            mDirtyFlags = 0;
        }
        // Runs the top bar's pending bindings as part of this pass.
        executeBindingsOn(viewTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
