/*
 * Concrete binding for activity_comment_child: it locates sixteen view slots once at construction,
 * keeps the included top bar as a child binding, and tracks pending work in a bit mask. The static
 * tables tell mapBindings which slot each id view and the included layout go into, and the private
 * constructor hands those slots to the parent in field order. Invalidation, pending checks, the
 * lifecycle owner and rebinding are all forwarded to the top bar binding, and whole-object changes
 * from it set a bit here. The two view model setters only store their argument, and
 * executeBindings does no view work besides the top bar's.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class ActivityCommentChildBindingImpl extends ActivityCommentChildBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root RelativeLayout, and the layout_bar include inside it is put in slot
        // 1; the size 16 must match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {R.layout.layout_bar});
        // Maps each view id to a slot from 2 through 15; for example, the view with id
        // dividing_line lands in slot 8 and becomes dividingLine in the constructor below.
        sViewsWithIds = new SparseIntArray();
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
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts as -1L with every bit set, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityCommentChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns a 16-entry array indexed by
        // the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCommentChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the top bar; the casts follow the
        // slot table, so moving an id to another slot means changing its index here as well.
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
            , (com.fenvinia.news.databinding.LayoutBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root so it can be looked
        // up from the view.
        this.mboundView0.setTag(null);
        // Registers the top bar as a contained binding, so rebind requests from it are routed
        // through this binding.
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        // Schedules the first bind; at this point both view models are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks the whole binding dirty, and the top bar is invalidated in the
                // same call so both are rebound together.
                mDirtyFlags = 0x8L;
        }
        viewTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags, such as 0x8 right after invalidateAll, or a top bar with pending
            // work mean a bind is queued; after executeBindings writes 0, this returns false
            // unless the top bar is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the vModel and viewModel ids and false for any other id; a value
        // of the wrong class throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vModel == variableId) {
            setVModel((com.fenvinia.news.viewmodel.SettingLoginViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.CompoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without requesting a rebind, so setting it changes no view.
     */
    public void setVModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel VModel) {
        this.mVModel = VModel;
    }
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.CompoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the top bar so that its observations follow the same lifecycle.
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the top bar, the only one given by the count of 1; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTopBar((com.fenvinia.news.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTopBar(com.fenvinia.news.databinding.LayoutBarBinding ViewTopBar, int fieldId) {
        // Only a whole-object change, the _all field id, sets bit 0x1 and returns true; changes to
        // single properties of the top bar return false.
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
            // Clears the flags under the lock before the top bar runs, so a change that arrives
            // during the rebind sets a new bit and stays recorded.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTopBar);
    }
}
