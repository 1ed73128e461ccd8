/*
 * Concrete binding for sign_item_header that finds all seventy identified views in one pass and
 * hands them to the abstract parent's constructor. A static SparseIntArray maps each view id to a
 * slot number. mapBindings fills a 71-slot array, with slot 0 holding the root ConstraintLayout,
 * and the private constructor casts each slot to its field type. With no variables or observables,
 * the lifecycle comes down to one dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

/**
 * The public constructor maps the views, then chains to the private one so the mapped array can
 * feed the super call before any field of this class is set.
 */
public class SignItemHeaderBindingImpl extends SignItemHeaderBinding  {

    /**
     * Null because no included layouts need binding, so mapBindings has no include slots to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to slot index; a view whose id is not listed gets no slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 70 with no gaps or repeats, and 0 is kept for the root; for example
        // R.id.calendar1 maps to 7, so bindings[7] in the constructor becomes the calendar1 field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_score, 1);
        sViewsWithIds.put(R.id.tv_score_rule, 2);
        sViewsWithIds.put(R.id.tv_score, 3);
        sViewsWithIds.put(R.id.rl_day, 4);
        sViewsWithIds.put(R.id.ll_days, 5);
        sViewsWithIds.put(R.id.tv, 6);
        sViewsWithIds.put(R.id.calendar1, 7);
        sViewsWithIds.put(R.id.rl_1, 8);
        sViewsWithIds.put(R.id.iv_1, 9);
        sViewsWithIds.put(R.id.view_left_1, 10);
        sViewsWithIds.put(R.id.rl_2, 11);
        sViewsWithIds.put(R.id.view_right_1, 12);
        sViewsWithIds.put(R.id.iv_2, 13);
        sViewsWithIds.put(R.id.view_left_2, 14);
        sViewsWithIds.put(R.id.rl_3, 15);
        sViewsWithIds.put(R.id.view_right_2, 16);
        sViewsWithIds.put(R.id.iv_3, 17);
        sViewsWithIds.put(R.id.view_left_3, 18);
        sViewsWithIds.put(R.id.rl_4, 19);
        sViewsWithIds.put(R.id.view_right_3, 20);
        sViewsWithIds.put(R.id.iv_4, 21);
        sViewsWithIds.put(R.id.view_left_4, 22);
        sViewsWithIds.put(R.id.rl_5, 23);
        sViewsWithIds.put(R.id.view_right_4, 24);
        sViewsWithIds.put(R.id.iv_5, 25);
        sViewsWithIds.put(R.id.rl_tv_1, 26);
        sViewsWithIds.put(R.id.tv_1, 27);
        sViewsWithIds.put(R.id.rl_tv_2, 28);
        sViewsWithIds.put(R.id.tv_2, 29);
        sViewsWithIds.put(R.id.rl_tv_3, 30);
        sViewsWithIds.put(R.id.tv_3, 31);
        sViewsWithIds.put(R.id.rl_tv_4, 32);
        sViewsWithIds.put(R.id.tv_4, 33);
        sViewsWithIds.put(R.id.rl_tv_5, 34);
        sViewsWithIds.put(R.id.tv_5, 35);
        sViewsWithIds.put(R.id.rl_view_6, 36);
        sViewsWithIds.put(R.id.view_right_5, 37);
        sViewsWithIds.put(R.id.calendar2, 38);
        sViewsWithIds.put(R.id.rl_10, 39);
        sViewsWithIds.put(R.id.iv_10, 40);
        sViewsWithIds.put(R.id.view_right_9, 41);
        sViewsWithIds.put(R.id.rl_9, 42);
        sViewsWithIds.put(R.id.view_left_9, 43);
        sViewsWithIds.put(R.id.iv_9, 44);
        sViewsWithIds.put(R.id.view_right_8, 45);
        sViewsWithIds.put(R.id.rl_8, 46);
        sViewsWithIds.put(R.id.view_left_8, 47);
        sViewsWithIds.put(R.id.iv_8, 48);
        sViewsWithIds.put(R.id.view_right_7, 49);
        sViewsWithIds.put(R.id.rl_7, 50);
        sViewsWithIds.put(R.id.view_left_7, 51);
        sViewsWithIds.put(R.id.iv_7, 52);
        sViewsWithIds.put(R.id.view_right_6, 53);
        sViewsWithIds.put(R.id.rl_6, 54);
        sViewsWithIds.put(R.id.view_left_6, 55);
        sViewsWithIds.put(R.id.iv_6, 56);
        sViewsWithIds.put(R.id.rl_tv_10, 57);
        sViewsWithIds.put(R.id.tv_10, 58);
        sViewsWithIds.put(R.id.rl_tv_9, 59);
        sViewsWithIds.put(R.id.tv_9, 60);
        sViewsWithIds.put(R.id.rl_tv_8, 61);
        sViewsWithIds.put(R.id.tv_8, 62);
        sViewsWithIds.put(R.id.rl_tv_7, 63);
        sViewsWithIds.put(R.id.tv_7, 64);
        sViewsWithIds.put(R.id.rl_tv_6, 65);
        sViewsWithIds.put(R.id.tv_6, 66);
        sViewsWithIds.put(R.id.rl_header, 67);
        sViewsWithIds.put(R.id.tv_title, 68);
        sViewsWithIds.put(R.id.tv_current_score, 69);
        sViewsWithIds.put(R.id.tv_jiaozi, 70);
    }
    /**
     * Root ConstraintLayout from slot 0, kept here because the parent declares no field for the
     * root.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SignItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 71 must be the highest slot plus one; a new id given slot 71 without raising this size
        // would make mapBindings index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    private SignItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable fields are tracked. Each later argument
        // is a positional cast from the slot array and must line up with the parent's parameter
        // list: the third, bindings[9], becomes iv1 because R.id.iv_1 maps to 9.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[68]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[41]
            );
        // Slot 0 is always the root, so this cast expects the layout's outermost element to be a
        // ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain view tag now that mapping has read it.
        this.mboundView0.setTag(null);
        // Links the root view to this binding so later lookups from that view find this instance
        // instead of building another.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, which here only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only value this method sets, replacing the all-ones start value; any
                // nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so scheduling does not hold the binding's monitor; the lock only
        // guards mDirtyFlags, which three methods share.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, then false until
            // invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The argument is not stored, and true is returned for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass: with no expressions to evaluate, the views keep
            // whatever state app code gives them.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
