/*
 * A concrete binding for fragment_tab_jhd_new_my_setting that finds each view with an id and hands
 * it to the abstract parent. A static table maps 56 view ids to slots 1 through 56 of an object
 * array, and slot 0 holds the root LinearLayout. The public constructor fills a 57-slot array with
 * mapBindings, and the private one casts each slot into the parent constructor by position, tags
 * the root and marks everything dirty. The three variable setters only store references, and
 * executeBindings only clears the dirty flags. Because of that, a rebind writes no view property
 * and setting a model schedules nothing.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentTabJhdNewMySettingBindingImpl extends FragmentTabJhdNewMySettingBinding {

    /**
     * This layout has no included layouts, so mapBindings reserves no extra slots for included
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its index in the bindings array, and mapBindings puts the view
     * carrying that id at that index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;   //includeLayouts
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id iv_scan is stored at bindings[1], and the private
        // constructor passes it on as the ivScan argument.
        sViewsWithIds.put(R.id.iv_scan, 1); //imageView
        sViewsWithIds.put(R.id.iv_msg, 2); //imageView
        sViewsWithIds.put(R.id.v_msg, 3); //view
        sViewsWithIds.put(R.id.top_content, 4); //constraintLayout
        sViewsWithIds.put(R.id.status_bar, 5); //view
        sViewsWithIds.put(R.id.title_container, 6); //relativeLayout
        sViewsWithIds.put(R.id.img_back, 7); //imageView
        sViewsWithIds.put(R.id.tv_window_title, 8); //textView
        sViewsWithIds.put(R.id.rl_header, 9); //relativeLayout
        sViewsWithIds.put(R.id.iv_my, 10); //imageView
        sViewsWithIds.put(R.id.tv_name, 11); //textView
        sViewsWithIds.put(R.id.tv_account_info, 12); //textView
        sViewsWithIds.put(R.id.tv_account_level, 13); //textView
        sViewsWithIds.put(R.id.tagList, 14); //recyclerView
        sViewsWithIds.put(R.id.tv_sign, 15); //textView
        sViewsWithIds.put(R.id.ll_data, 16); //linearLayout
        sViewsWithIds.put(R.id.rl_works, 17); //relativeLayout
        sViewsWithIds.put(R.id.tv_works, 18); //textView
        sViewsWithIds.put(R.id.rl_praise, 19); //relativeLayout
        sViewsWithIds.put(R.id.tv_praise, 20); //textView
        sViewsWithIds.put(R.id.rl_fans, 21); //relativeLayout
        sViewsWithIds.put(R.id.tv_fans, 22); //textView
        sViewsWithIds.put(R.id.rl_attention, 23); //relativeLayout
        sViewsWithIds.put(R.id.tv_attention, 24); //textView
        sViewsWithIds.put(R.id.ll_func, 25); //linearLayout
        sViewsWithIds.put(R.id.rl_hd, 26); //relativeLayout
        sViewsWithIds.put(R.id.iv_collection, 27); //imageView
        sViewsWithIds.put(R.id.rl_gz_tab, 28); //relativeLayout
        sViewsWithIds.put(R.id.iv_cert, 29); //imageView
        sViewsWithIds.put(R.id.rl_sc, 30); //relativeLayout
        sViewsWithIds.put(R.id.iv_score, 31); //imageView
        sViewsWithIds.put(R.id.rl_message, 32); //relativeLayout
        sViewsWithIds.put(R.id.iv_history, 33); //imageView
        sViewsWithIds.put(R.id.rl_service, 34); //relativeLayout
        sViewsWithIds.put(R.id.tv_title, 35); //textView
        sViewsWithIds.put(R.id.tv_more, 36); //textView
        sViewsWithIds.put(R.id.rv_list, 37); //recyclerView
        sViewsWithIds.put(R.id.bottom_content, 38); //constraintLayout
        // Slot 39 holds a Banner, so the constructor casts bindings[39] to Banner rather than
        // ImageView.
        sViewsWithIds.put(R.id.iv_slogan, 39); //banner
        sViewsWithIds.put(R.id.rl_view_history, 40); //relativeLayout
        sViewsWithIds.put(R.id.iv_view_history, 41); //imageView
        sViewsWithIds.put(R.id.rl_send_friend, 42); //relativeLayout
        sViewsWithIds.put(R.id.iv_send_friend, 43); //imageView
        sViewsWithIds.put(R.id.rl_feedback, 44); //relativeLayout
        sViewsWithIds.put(R.id.iv_feedback, 45); //imageView
        sViewsWithIds.put(R.id.rl_code, 46); //relativeLayout
        sViewsWithIds.put(R.id.iv_code, 47); //imageView
        sViewsWithIds.put(R.id.rl_vip, 48); //relativeLayout
        sViewsWithIds.put(R.id.iv_vip, 49); //imageView
        sViewsWithIds.put(R.id.rl_kong, 50); //relativeLayout
        sViewsWithIds.put(R.id.iv_kong, 51); //imageView
        // Slot 52 is a plain view, matching the parent field rlKongLine of type View.
        sViewsWithIds.put(R.id.rl_kong_line, 52); //view
        sViewsWithIds.put(R.id.rl_pai_ke, 53); //relativeLayout
        sViewsWithIds.put(R.id.iv_pai_ke, 54); //imageView
        sViewsWithIds.put(R.id.rl_setting, 55); //relativeLayout
        sViewsWithIds.put(R.id.iv_setting, 56); //imageView
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The count 57 is the 56 id-mapped slots plus slot 0 for the root, and mapBindings walks the
     * tree under root to fill the array before delegating.
     */
    public FragmentTabJhdNewMySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match both the view's real class and the parent parameter at the same
     * position. For example, bindings[38] becomes bottomContent as a ConstraintLayout, and a
     * mismatch fails at runtime with ClassCastException. The 0 passed as the local field count
     * means no observable fields are tracked.
     */
    private FragmentTabJhdNewMySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[56]
            , (com.youth.banner.Banner) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.view.View) bindings[52]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[3]
            );
        // Slot 0 is the layout's root, so that root must be a LinearLayout or this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that a later bind on the same root can find it.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true right
        // after construction.
        invalidateAll();
    }

    /**
     * Overwrites every flag with the single bit 0x8L instead of OR-ing it in, then schedules a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        // The lock covers only the flag write, and requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, which covers the all-ones starting value and the 0x8L set
     * by invalidateAll. It is false only after executeBindings has reset the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the matching typed setter. A value of the wrong type for a known id
     * throws ClassCastException, while null is passed through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.personModel == variableId) {
            setPersonModel((com.fenvinia.news.viewmodel.PersonDetailViewModel) variable);
        }
        else if (BR.vModel == variableId) {
            setVModel((com.fenvinia.news.viewmodel.SearchNewsViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.SettingLoginViewModel) variable);
        }
        else {
            // An id that this layout does not declare is reported back as false and is not treated
            // as an error.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind, so the views are
     * not refreshed by this call alone.
     */
    public void setPersonModel(@Nullable com.fenvinia.news.viewmodel.PersonDetailViewModel PersonModel) {
        this.mPersonModel = PersonModel;
    }
    public void setVModel(@Nullable com.fenvinia.news.viewmodel.SearchNewsViewModel VModel) {
        this.mVModel = VModel;
    }
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Resets the flags to 0 under the same lock that invalidateAll uses, and reads none of the
     * three variables.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Since the local field count is 0, no observable is registered, so there is no field change
     * to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
