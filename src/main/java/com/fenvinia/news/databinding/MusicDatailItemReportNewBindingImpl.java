/*
 * Maps the root and seven id-tagged views of the layout into the parent's fields and keeps one
 * dirty flag for rebind bookkeeping. The constructor fills an 8-slot array with mapBindings,
 * passes the slots to the parent, clears the root's tag, registers the binding on the root and
 * marks it dirty. With no variables or observed fields, executeBindings just clears the flag.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public class MusicDatailItemReportNewBindingImpl extends MusicDatailItemReportNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this order: iv_voice_logo gets 1 and iv_play_voice gets 7. Slot 0 is
        // the root, which gives the 8 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_voice_logo, 1);
        sViewsWithIds.put(R.id.l_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.l_title_time, 4);
        sViewsWithIds.put(R.id.tv_time_hint, 5);
        sViewsWithIds.put(R.id.tv_duration_hint, 6);
        sViewsWithIds.put(R.id.iv_play_voice, 7);
    }

    public MusicDatailItemReportNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MusicDatailItemReportNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: ivPlayVoice, second, takes slot 7, and
        // tvTimeHint, last, takes slot 5. A wrong slot here puts a view in the wrong field or
        // fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // contentPanel is the root from slot 0; its tag is cleared before setRootTag stores this
        // binding on root.
        this.contentPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; it stays set until executeBindings runs, so
                // hasPendingBindings reports true in between.
                mDirtyFlags = 0x1L;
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
        // There are no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock that invalidateAll also takes keeps hasPendingBindings
            // consistent across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
