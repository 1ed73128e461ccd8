/*
 * Binds the friend-child screen layout. A static table gives each view with an id, and the
 * included top bar, a slot in a 16-slot array. mapBindings fills that array from the inflated
 * tree, and the private constructor passes the slots on to the base class fields. Pending work is
 * held in mDirtyFlags, locked on this: invalidateAll and the bar's change callback set bits,
 * hasPendingBindings reads them along with the bar's own state, and executeBindings clears them
 * and runs the bar's bindings. The view model is stored, but executeBindings reads nothing from
 * it.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public class ActivityFriendChildBindingImpl extends ActivityFriendChildBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are sixteen slots: 0 is the root, 1 is the included bar binding, and 2 to 15 are
        // the views listed below. setIncludes(0, ...) records that the layout_bar include sits
        // inside the view in slot 0 and that its binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {R.layout.layout_bar});
        // Maps a view id to its slot, and mapBindings stores the matching view there. For example,
        // R.id.tv_username goes into slot 4, and bindings[4] is the thirteenth view argument
        // passed to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.rl_header, 3);
        sViewsWithIds.put(R.id.tv_username, 4);
        sViewsWithIds.put(R.id.tv_button, 5);
        sViewsWithIds.put(R.id.tv_user_content, 6);
        sViewsWithIds.put(R.id.tv_user_comment_time, 7);
        sViewsWithIds.put(R.id.dividing_line, 8);
        sViewsWithIds.put(R.id.rv_list, 9);
        sViewsWithIds.put(R.id.rl_input, 10);
        sViewsWithIds.put(R.id.ll_input, 11);
        sViewsWithIds.put(R.id.imageView, 12);
        sViewsWithIds.put(R.id.tv_input, 13);
        sViewsWithIds.put(R.id.iv_main_zan, 14);
        sViewsWithIds.put(R.id.txt_main_zan, 15);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFriendChildBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's tree once and returns the filled array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityFriendChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the included bar is local field 0, as
        // onFieldChange shows. Each cast must match the type of the view found at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (LayoutBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root layout so that no binding marker stays on it after mapping.
        this.mboundView0.setTag(null);
        // Links the bar binding to this one as its child binding.
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        // Narrows the all-ones start value of mDirtyFlags to the full-rebind bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No change handler sets 0x4, so it marks a full rebind apart from 0x1, the
                // bar-changed bit. The bar is invalidated as well, so its own views rebind on the
                // same pass.
                mDirtyFlags = 0x4L;
        }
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
        // The bar keeps its own flags, so they are checked after this binding's lock is released.
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false. A value that is not an
        // EPaiViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((EPaiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EPaiViewModel ViewModel) {
        // Stores the model for getViewModel; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the bar's observers follow this screen's lifecycle.
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the bar; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTopBar((LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTopBar(LayoutBarBinding ViewTopBar, int fieldId) {
        // Only a change to the whole bar binding (BR._all) sets bit 0x1 and returns true; other
        // field ids return false and mark nothing.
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
            // Flags are cleared before any work starts, so a bit another thread sets during the
            // bind stays set for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the bar's pending bindings as part of this pass.
        executeBindingsOn(viewTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
