/*
 * Binds the ads screen's layout. The constructor looks up the views with ids once, putting each
 * into a slot of a bindings array, and keeps the root RelativeLayout from slot 0. Changes are
 * tracked in mDirtyFlags under the binding's lock: invalidateAll sets bit 0x4 and schedules
 * executeBindings, which takes and clears the flags and attaches the one click listener to the
 * skip text. A tap then reaches the presenter's toTabActivity; the view model is stored but never
 * read here.
 */
package com.fenvinia.ad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.ad.BR;
import com.fenvinia.ad.R;

public class ActivityAdsBindingImpl extends ActivityAdsBinding implements com.fenvinia.ad.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are indexes into the bindings array: ad_image 1, ad_skip 2, ad_video 3, rl_video
        // 4, with the root in slot 0, hence the size 5 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_image, 1);
        sViewsWithIds.put(R.id.ad_skip, 2);
        sViewsWithIds.put(R.id.ad_video, 3);
        sViewsWithIds.put(R.id.rl_video, 4);
    }
    // views
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAdsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.VideoView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag and then storing this binding on it with setRootTag lets a later
        // lookup from the root view find this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.fenvinia.ad.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // pass, so the listener is attached once at startup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare returns false; a value of the wrong class for a known
        // id fails the cast.
        if (BR.presenter == variableId) {
            setPresenter((com.fenvinia.ad.AdMainActivity.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.ad.viewmodel.AdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.fenvinia.ad.AdMainActivity.Presenter Presenter) {
        // No rebind is requested, since the click callback reads mPresenter at tap time; a new
        // presenter applies from the next tap.
        this.mPresenter = Presenter;
    }

    public void setViewModel(@Nullable com.fenvinia.ad.viewmodel.AdViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change made during this pass sets
        // fresh flags for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            this.adSkip.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.fenvinia.ad.AdMainActivity.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // Read once into a local so another thread's setPresenter cannot null it between check and
        // call; with no presenter the tap does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.toTabActivity();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
