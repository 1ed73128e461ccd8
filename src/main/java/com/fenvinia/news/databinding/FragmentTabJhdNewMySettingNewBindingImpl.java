/*
 * Concrete binding for the fragment_tab_jhd_new_my_setting_new layout. Its public constructor
 * walks the inflated view tree once with mapBindings, using the static id-to-slot table to fill an
 * Object array. It then hands the slots to the abstract parent in field order and marks the
 * binding dirty. The three view-model setters, reached directly or through setVariable, only store
 * references, and executeBindings writes no values into views. mDirtyFlags, guarded by the
 * instance lock, is the state that invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvinia.news.BR;

public class FragmentTabJhdNewMySettingNewBindingImpl extends FragmentTabJhdNewMySettingNewBinding {

    /**
     * Null, so mapBindings creates no nested bindings for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to its slot in the bindings array, covering slots 1 to 50; slot 0 is not
     * listed because the constructor reads the root view from it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinia.news.R.id.head_img1, 1);
        sViewsWithIds.put(com.fenvinia.news.R.id.head_layout, 2);
        sViewsWithIds.put(com.fenvinia.news.R.id.status_bar, 3);
        sViewsWithIds.put(com.fenvinia.news.R.id.head_search_layout, 4);
        sViewsWithIds.put(com.fenvinia.news.R.id.img_back, 5);
        sViewsWithIds.put(com.fenvinia.news.R.id.tv_window_title, 6);
        sViewsWithIds.put(com.fenvinia.news.R.id.top_content, 7);
        sViewsWithIds.put(com.fenvinia.news.R.id.ll_func, 8);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_hd, 9);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_collection, 10);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_gz_tab, 11);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_cert, 12);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_sc, 13);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_score, 14);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_message, 15);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_history, 16);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_unRead, 17);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_header, 18);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_my, 19);
        sViewsWithIds.put(com.fenvinia.news.R.id.tv_name, 20);
        sViewsWithIds.put(com.fenvinia.news.R.id.tv_account_info, 21);
        sViewsWithIds.put(com.fenvinia.news.R.id.tv_account_level, 22);
        sViewsWithIds.put(com.fenvinia.news.R.id.tv_account_score, 23);
        sViewsWithIds.put(com.fenvinia.news.R.id.tagList, 24);
        sViewsWithIds.put(com.fenvinia.news.R.id.tv_sign, 25);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_service, 26);
        sViewsWithIds.put(com.fenvinia.news.R.id.tv_title, 27);
        sViewsWithIds.put(com.fenvinia.news.R.id.tv_more, 28);
        sViewsWithIds.put(com.fenvinia.news.R.id.rv_list, 29);
        sViewsWithIds.put(com.fenvinia.news.R.id.bottom_content, 30);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_view_history, 31);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_view_history, 32);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_send_friend, 33);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_send_friend, 34);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_score, 35);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_mine_score, 36);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_feedback, 37);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_feedback, 38);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_code, 39);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_code, 40);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_vip, 41);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_vip, 42);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_kong_line, 43);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_kong, 44);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_kong, 45);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_pai_ke, 46);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_pai_ke, 47);
        sViewsWithIds.put(com.fenvinia.news.R.id.rl_setting, 48);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_setting, 49);
        sViewsWithIds.put(com.fenvinia.news.R.id.iv_slogan, 50);
    }

    public FragmentTabJhdNewMySettingNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 slots: the 50 ids in sViewsWithIds plus slot 0 for the root. An index added to the
        // table above without raising this count would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array; each cast must match the view type in the layout, or a
     * ClassCastException is thrown here while the binding is built.
     */
    private FragmentTabJhdNewMySettingNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Arguments follow the parent's parameter order,
        // not slot order; for example bottomContent comes first but reads slot 30, the slot given
        // to bottom_content in the table.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[49]
            , (com.youth.banner.Banner) bindings[50]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.view.View) bindings[43]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout marker tag on the root before setRootTag stores this binding there, so
        // DataBindingUtil.getBinding(root) can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags field initializer has already run before this constructor body, so this
        // call replaces the all-ones start value with 0x8 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so that this write, the read in hasPendingBindings and the reset in
        // executeBindings cannot interleave across threads.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings rather than running it now; several requests made before that
        // run are served by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, such as the 0x8 set by invalidateAll, means a rebind is still
            // due. No included bindings need checking, since sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPersonModel(@Nullable com.fenvinia.news.viewmodel.PersonDetailViewModel PersonModel) {
        // Stores the reference that getPersonModel returns; it sets no dirty flag and requests no
        // rebind.
        this.mPersonModel = PersonModel;
    }

    @Override
    public void setVModel(@Nullable com.fenvinia.news.viewmodel.SearchNewsViewModel VModel) {
        // Stores the reference that getVModel returns; it sets no dirty flag.
        this.mVModel = VModel;
    }

    @Override
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel ViewModel) {
        // Stores the reference that getViewModel returns; it sets no dirty flag.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view receives a value; the pass only resets the flags, so hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
