/*
 * Concrete binding for fragment_new_sign that finds the layout's views, hands them to
 * FragmentNewSignBinding and tracks whether a rebind is pending. A static table maps 79 view ids
 * to slots 1 through 79. The public constructor asks mapBindings to fill an 80-slot array from the
 * root view, and the private constructor casts each slot and passes it on in the superclass's
 * field order. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this
 * object's monitor, and executeBindings only clears the flag, so no view-model value reaches any
 * view.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentNewSignBindingImpl extends FragmentNewSignBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings receives null here, so no included layouts are bound as child bindings.
        sIncludes = null;
        // Slot 0 is kept for the root, so ids start at 1. For example, head_img1 maps to 1,
        // mapBindings puts that ImageView in bindings[1], and the constructor passes it on as
        // headImg1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_img1, 1);
        sViewsWithIds.put(R.id.head_layout, 2);
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.head_search_layout, 4);
        sViewsWithIds.put(R.id.img_back, 5);
        sViewsWithIds.put(R.id.tv_window_title, 6);
        sViewsWithIds.put(R.id.rl_score, 7);
        sViewsWithIds.put(R.id.tv_score_rule, 8);
        sViewsWithIds.put(R.id.tv_score, 9);
        sViewsWithIds.put(R.id.rl_day, 10);
        sViewsWithIds.put(R.id.ll_days, 11);
        sViewsWithIds.put(R.id.tvDay, 12);
        sViewsWithIds.put(R.id.calendar1, 13);
        sViewsWithIds.put(R.id.rl_1, 14);
        sViewsWithIds.put(R.id.iv_1, 15);
        sViewsWithIds.put(R.id.view_left_1, 16);
        sViewsWithIds.put(R.id.rl_2, 17);
        sViewsWithIds.put(R.id.view_right_1, 18);
        sViewsWithIds.put(R.id.iv_2, 19);
        sViewsWithIds.put(R.id.view_left_2, 20);
        sViewsWithIds.put(R.id.rl_3, 21);
        sViewsWithIds.put(R.id.view_right_2, 22);
        sViewsWithIds.put(R.id.iv_3, 23);
        sViewsWithIds.put(R.id.view_left_3, 24);
        sViewsWithIds.put(R.id.rl_4, 25);
        sViewsWithIds.put(R.id.view_right_3, 26);
        sViewsWithIds.put(R.id.iv_4, 27);
        sViewsWithIds.put(R.id.view_left_4, 28);
        sViewsWithIds.put(R.id.rl_5, 29);
        sViewsWithIds.put(R.id.view_right_4, 30);
        sViewsWithIds.put(R.id.iv_5, 31);
        sViewsWithIds.put(R.id.rl_tv_1, 32);
        sViewsWithIds.put(R.id.tv_1, 33);
        sViewsWithIds.put(R.id.rl_tv_2, 34);
        sViewsWithIds.put(R.id.tv_2, 35);
        sViewsWithIds.put(R.id.rl_tv_3, 36);
        sViewsWithIds.put(R.id.tv_3, 37);
        sViewsWithIds.put(R.id.rl_tv_4, 38);
        sViewsWithIds.put(R.id.tv_4, 39);
        sViewsWithIds.put(R.id.rl_tv_5, 40);
        sViewsWithIds.put(R.id.tv_5, 41);
        sViewsWithIds.put(R.id.rl_view_6, 42);
        sViewsWithIds.put(R.id.view_right_5, 43);
        sViewsWithIds.put(R.id.calendar2, 44);
        sViewsWithIds.put(R.id.rl_10, 45);
        sViewsWithIds.put(R.id.iv_10, 46);
        sViewsWithIds.put(R.id.view_right_9, 47);
        sViewsWithIds.put(R.id.rl_9, 48);
        sViewsWithIds.put(R.id.view_left_9, 49);
        sViewsWithIds.put(R.id.iv_9, 50);
        sViewsWithIds.put(R.id.view_right_8, 51);
        sViewsWithIds.put(R.id.rl_8, 52);
        sViewsWithIds.put(R.id.view_left_8, 53);
        sViewsWithIds.put(R.id.iv_8, 54);
        sViewsWithIds.put(R.id.view_right_7, 55);
        sViewsWithIds.put(R.id.rl_7, 56);
        sViewsWithIds.put(R.id.view_left_7, 57);
        sViewsWithIds.put(R.id.iv_7, 58);
        sViewsWithIds.put(R.id.view_right_6, 59);
        sViewsWithIds.put(R.id.rl_6, 60);
        sViewsWithIds.put(R.id.view_left_6, 61);
        sViewsWithIds.put(R.id.iv_6, 62);
        sViewsWithIds.put(R.id.rl_tv_10, 63);
        sViewsWithIds.put(R.id.tv_10, 64);
        sViewsWithIds.put(R.id.rl_tv_9, 65);
        sViewsWithIds.put(R.id.tv_9, 66);
        sViewsWithIds.put(R.id.rl_tv_8, 67);
        sViewsWithIds.put(R.id.tv_8, 68);
        sViewsWithIds.put(R.id.rl_tv_7, 69);
        sViewsWithIds.put(R.id.tv_7, 70);
        sViewsWithIds.put(R.id.rl_tv_6, 71);
        sViewsWithIds.put(R.id.tv_6, 72);
        sViewsWithIds.put(R.id.rl_header, 73);
        sViewsWithIds.put(R.id.tv_title, 74);
        sViewsWithIds.put(R.id.tv_current_score, 75);
        sViewsWithIds.put(R.id.tv_jiaozi, 76);
        sViewsWithIds.put(R.id.rv_day, 77);
        sViewsWithIds.put(R.id.tv_invite_score, 78);
        // Slot 79 is the highest in the table, which is why the array below has 80 entries.
        sViewsWithIds.put(R.id.rv_lj, 79);
    }

    public FragmentNewSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 80 is the 79 mapped ids plus the root; an id added to the table with a slot at or
        // above this size would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    private FragmentNewSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the local field count, since no observable fields are tracked. The views
        // then follow the parameter order of FragmentNewSignBinding, so bindings[13] comes first
        // as calendar1 and bindings[44] second as calendar2. Each cast throws ClassCastException
        // if the view at that id has another type, so changing a view's class in the layout means
        // changing the field type and the cast together.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[77]
            , (androidx.recyclerview.widget.RecyclerView) bindings[79]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[47]
            );
        // Clears the tag that marked the root in the inflated layout, now that mapBindings has
        // found the views.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. The all-ones value from the field
                // initializer is already in place when the constructor calls this method, and it
                // is replaced by this single bit.
                mDirtyFlags = 0x2L;
        }
        // Called after leaving the synchronized block, so scheduling does not run while this
        // object's monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same monitor as the writers, so a clear made by executeBindings on
        // another thread is seen.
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
        // Any other id returns false so callers can tell the variable was not handled. A non-null
        // value that is not a MySignViewModel throws on the cast, while null passes and empties
        // the slot.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.MySignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.MySignViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever reports a need to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step, so hasPendingBindings returns false
            // after this runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
