/*
 * Concrete binding for the column-tab layout: it finds the 31 views that have ids, plus the root,
 * in one pass over the inflated tree and hands them to the abstract parent's constructor. The
 * layout has no binding expressions and no observed fields. So the view model setters only store
 * references, executeBindings only clears the dirty flags, and onFieldChange never asks for a
 * rebind. invalidateAll and hasPendingBindings share the single mDirtyFlags word, guarded by this
 * object's monitor.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentColumnTabBindingImpl extends FragmentColumnTabBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is
        // the root, so the ids use slots 1 to 31 and the array size passed below is 32. Adding a
        // view needs a new slot here, a larger size below and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_header, 1);
        sViewsWithIds.put(R.id.head_layout, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 4);
        sViewsWithIds.put(R.id.rl_head, 5);
        sViewsWithIds.put(R.id.iv_logo, 6);
        sViewsWithIds.put(R.id.btn_search, 7);
        sViewsWithIds.put(R.id.iv_search, 8);
        sViewsWithIds.put(R.id.hotNewsBanner, 9);
        sViewsWithIds.put(R.id.iv_head, 10);
        sViewsWithIds.put(R.id.iv_ai, 11);
        sViewsWithIds.put(R.id.rl_home_tab, 12);
        sViewsWithIds.put(R.id.news_column_listView, 13);
        sViewsWithIds.put(R.id.add_column, 14);
        sViewsWithIds.put(R.id.news_pager, 15);
        sViewsWithIds.put(R.id.relative_cloumn_share_panel, 16);
        sViewsWithIds.put(R.id.ll_column_share, 17);
        sViewsWithIds.put(R.id.ll_shareColumn, 18);
        sViewsWithIds.put(R.id.tv_column_share, 19);
        sViewsWithIds.put(R.id.ll_addColumn, 20);
        sViewsWithIds.put(R.id.tv_column_add_desk, 21);
        sViewsWithIds.put(R.id.ll_addDeskTip, 22);
        sViewsWithIds.put(R.id.btn_deskAgree, 23);
        sViewsWithIds.put(R.id.relative_create_shortcut_hint_panel, 24);
        sViewsWithIds.put(R.id.tv_title_hint, 25);
        sViewsWithIds.put(R.id.tv_title_middle_hint, 26);
        sViewsWithIds.put(R.id.tv_create_shortcut_return, 27);
        sViewsWithIds.put(R.id.tv_create_shortcut_detail, 28);
        sViewsWithIds.put(R.id.pai_fab, 29);
        sViewsWithIds.put(R.id.banner_ad, 30);
        sViewsWithIds.put(R.id.iv_adClose, 31);
    }

    public FragmentColumnTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array in which, by the table above, the view
        // with id add_column lands at index 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentColumnTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing in this layout is observed. Each cast reads the
        // slot the table gives: bindings[3] for appbar, and bindings[0], the root, for rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.fenvinia.news.view.ConflictBanner) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.view.View) bindings[2]
            , (com.youth.banner.Banner) bindings[9]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (com.lorronex.view.FloatingButton) bindings[29]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.lorronex.view.RelativeLayout) bindings[5]
            , (com.lorronex.view.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        // Clears the root's view tag now that the views have been mapped.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10 and schedules a first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit this class ever sets, and hasPendingBindings treats any
                // nonzero value as pending.
                mDirtyFlags = 0x10L;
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
        if (BR.searchModel == variableId) {
            setSearchModel((com.fenvinia.news.viewmodel.SearchNewsViewModel) variable);
        }
        else if (BR.settingLoginModel == variableId) {
            setSettingLoginModel((com.fenvinia.news.viewmodel.SettingLoginViewModel) variable);
        }
        else if (BR.personModel == variableId) {
            setPersonModel((com.fenvinia.news.viewmodel.PersonDetailViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.NewsColumnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter only stores the reference; it neither marks the binding dirty nor requests a
     * rebind, because no view here reads these values.
     */
    public void setSearchModel(@Nullable com.fenvinia.news.viewmodel.SearchNewsViewModel SearchModel) {
        this.mSearchModel = SearchModel;
    }
    public void setSettingLoginModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel SettingLoginModel) {
        this.mSettingLoginModel = SettingLoginModel;
    }
    public void setPersonModel(@Nullable com.fenvinia.news.viewmodel.PersonDetailViewModel PersonModel) {
        this.mPersonModel = PersonModel;
    }
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsColumnViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch matches the local field count of zero: there is nothing to react to, so
        // the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a binding pass only resets the flags.
            // hasPendingBindings then stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
