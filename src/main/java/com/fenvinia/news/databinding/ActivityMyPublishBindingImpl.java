/*
 * Connects the views of one activity layout to a binding object. A static table gives each
 * identified view a slot, and the library maps the inflated tree into an array using that table.
 * The constructor hands those slots to the parent class and keeps the root itself. The layout
 * includes layout_bar, whose nested binding sits in slot 1 and is the only observed field, so
 * changes to it raise a dirty bit here. All binding work goes through mDirtyFlags: invalidateAll
 * sets bits and asks for a rebind, and executeBindings clears them and forwards the run to the
 * nested bar binding.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class ActivityMyPublishBindingImpl extends ActivityMyPublishBinding {

    /**
     * Describes which views in the layout are include tags and where their nested bindings go in
     * the slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 26 binding slots. Slot 0 is the root LinearLayout, which holds the include
        // whose binding goes to slot 1, so slots 2 to 25 are left for the identified views.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {R.layout.layout_bar});
        // Maps each view id to its slot in the bindings array, and these numbers must match the
        // casts in the private constructor. For example, R.id.et_text lands in slot 8 and is cast
        // to EditText there; a mismatch would give a ClassCastException or hand back the wrong
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_button, 2);
        sViewsWithIds.put(R.id.audio_layout, 3);
        sViewsWithIds.put(R.id.audio_name, 4);
        sViewsWithIds.put(R.id.audio_time, 5);
        sViewsWithIds.put(R.id.btn_record, 6);
        sViewsWithIds.put(R.id.del_button, 7);
        sViewsWithIds.put(R.id.et_text, 8);
        sViewsWithIds.put(R.id.et_title, 9);
        sViewsWithIds.put(R.id.ht_layout, 10);
        sViewsWithIds.put(R.id.ht_tv, 11);
        sViewsWithIds.put(R.id.iv_audio, 12);
        sViewsWithIds.put(R.id.iv_camera, 13);
        sViewsWithIds.put(R.id.iv_close, 14);
        sViewsWithIds.put(R.id.iv_photo, 15);
        sViewsWithIds.put(R.id.iv_talk, 16);
        sViewsWithIds.put(R.id.iv_video, 17);
        sViewsWithIds.put(R.id.iv_video_close, 18);
        sViewsWithIds.put(R.id.iv_video_view, 19);
        sViewsWithIds.put(R.id.rl_record, 20);
        sViewsWithIds.put(R.id.rv, 21);
        sViewsWithIds.put(R.id.tv, 22);
        sViewsWithIds.put(R.id.tv_time, 23);
        sViewsWithIds.put(R.id.video_layout, 24);
        sViewsWithIds.put(R.id.video_time, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root's tree once and fills a 26-entry array by sIncludes and
     * sViewsWithIds. The array is built inside the this(...) argument because Java allows no
     * statements before that call.
     */
    public ActivityMyPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityMyPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the included top bar is observed, as field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.fenvinia.news.databinding.LayoutBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapper used to find the root view, once its slot has been filled.
        this.mboundView0.setTag(null);
        // Registers the included bar's binding as a child, so its change notifications come back
        // through onFieldChange.
        setContainedBinding(this.viewTopBar);
        // Tags the root with this binding so a later bind on the same view returns this object.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single bit invalidateAll uses
        // and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Sets only the 0x4 bit, which is separate from the 0x1 bit used for top-bar changes. It also
     * invalidates the nested bar before scheduling one rebind, so both layouts are refreshed
     * together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        viewTopBar.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding has any dirty bit or the included bar still has pending work. The
     * flags are read under the same lock the writers take.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, so a caller can tell the
     * variable does not belong to this layout. A value that is not an EPaiViewModel throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.EPaiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
     * reads nothing from it.
     */
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.EPaiViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Passes the same owner to the included bar so both bindings observe under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field id 0 is the included bar, matching the local field count of 1; any other id falls
     * through and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewTopBar((com.fenvinia.news.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets the 0x1 bit and returns true. A change to a single
     * property of the bar returns false and leaves the flags untouched.
     */
    private boolean onChangeViewTopBar(com.fenvinia.news.databinding.LayoutBarBinding ViewTopBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared under the lock before any work, so a change arriving during the run sets
     * fresh bits instead of being wiped. This layout has no expressions of its own, so the only
     * work is running the bar's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
