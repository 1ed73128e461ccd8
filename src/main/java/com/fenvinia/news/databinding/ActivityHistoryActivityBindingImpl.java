/*
 * Implements the history-activity binding. Two included layouts and fourteen views with ids get
 * slots in a 17-slot array that mapBindings fills, and the private constructor passes them to the
 * base fields and links both included bindings as children. mDirtyFlags, locked on this, holds one
 * change bit for each included binding plus a full-rebind bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings act on this binding and then on the bar and audio
 * bindings, so both children stay in step with the screen; executeBindings reads nothing from the
 * view model.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public class ActivityHistoryActivityBindingImpl extends ActivityHistoryActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seventeen slots: 0 is the root head layout, 1 an inner LinearLayout, 2 the bar
        // binding, 3 the audio binding, and 4 to 16 the views listed below. The bar is included
        // inside slot 0's view and the audio layout inside slot 1's view.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {2},
            new int[] {R.layout.layout_bar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_audio"},
            new int[] {3},
            new int[] {R.layout.layout_audio});
        // Maps each id to its slot. For example, R.id.fl_content lands in slot 16, which the
        // constructor passes as the FrameLayout argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.rv_nine, 5);
        sViewsWithIds.put(R.id.one_image, 6);
        sViewsWithIds.put(R.id.video_player_layout, 7);
        sViewsWithIds.put(R.id.video_player, 8);
        sViewsWithIds.put(R.id.audio_layout, 9);
        sViewsWithIds.put(R.id.audio_image, 10);
        sViewsWithIds.put(R.id.audio_name, 11);
        sViewsWithIds.put(R.id.audio_time, 12);
        sViewsWithIds.put(R.id.activity_layout, 13);
        sViewsWithIds.put(R.id.activity_title, 14);
        sViewsWithIds.put(R.id.time, 15);
        sViewsWithIds.put(R.id.fl_content, 16);
    }
    // views
    private final android.widget.LinearLayout mboundView1;

    public ActivityHistoryActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is the audio binding and field 1
        // the bar, matching onFieldChange. Arguments follow the base constructor's order, so slot
        // 0 becomes headLayout and slot 3 becomes viewSoundPlayer.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.lorronex.view.ExpandableTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (com.fenvinia.news.view.PlayVideo) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (LayoutAudioBinding) bindings[3]
            , (LayoutBarBinding) bindings[2]
            );
        // Clears the tags on the root and on the inner layout that holds the audio include.
        this.headLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links both included bindings to this one as children, audio first.
        setContainedBinding(this.viewSoundPlayer);
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies above the change bits 0x1 (audio) and 0x2 (bar), so it marks a full
                // rebind. Both children are invalidated too, so every view rebinds on the same
                // pass.
                mDirtyFlags = 0x8L;
        }
        viewTopBar.invalidateAll();
        viewSoundPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children keep their own flags, so they are checked after this binding's lock is
        // released, bar first.
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        if (viewSoundPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id returns true; any other id returns false. A value that is not an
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
        viewTopBar.setLifecycleOwner(lifecycleOwner);
        // Gives both included bindings the same lifecycle owner as this screen.
        viewSoundPlayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id: 0 to the audio binding, 1 to the bar, and anything else
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewSoundPlayer((LayoutAudioBinding) object, fieldId);
            case 1 :
                return onChangeViewTopBar((LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewSoundPlayer(LayoutAudioBinding ViewSoundPlayer, int fieldId) {
        // A change to the whole audio binding sets 0x1; other field ids are ignored and return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTopBar(LayoutBarBinding ViewTopBar, int fieldId) {
        // A change to the whole bar sets 0x2. For example, if both handlers fire, mDirtyFlags is
        // 0x3 until the next executeBindings.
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
            // Flags are cleared before the work, so a bit another thread sets mid-bind is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Runs the children inside this pass, bar first and then audio.
        executeBindingsOn(viewTopBar);
        executeBindingsOn(viewSoundPlayer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
