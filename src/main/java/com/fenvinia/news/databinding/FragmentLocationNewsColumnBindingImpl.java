/*
 * Concrete binding for the location news column layout. A static id table drives mapBindings to
 * locate seventeen views plus the root, and the constructor hands them to the base class in its
 * parameter order. setVariable routes a variable id to one of three setters, and each setter only
 * stores the model. Pending state lives in mDirtyFlags: invalidateAll sets a flag and requests a
 * rebind, hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentLocationNewsColumnBindingImpl extends FragmentLocationNewsColumnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 17, one each, and slot 0 is the root, which is why mapBindings is
        // asked for 18 entries; for example city_name_tv lands in bindings[4], which becomes
        // cityNameTv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.rl_share, 2);
        sViewsWithIds.put(R.id.head_search_layout, 3);
        sViewsWithIds.put(R.id.city_name_tv, 4);
        sViewsWithIds.put(R.id.down_iv, 5);
        sViewsWithIds.put(R.id.search_iv, 6);
        sViewsWithIds.put(R.id.iv_share, 7);
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 9);
        sViewsWithIds.put(R.id.iv_header, 10);
        sViewsWithIds.put(R.id.bg_layout, 11);
        sViewsWithIds.put(R.id.channel_glide_relativeLayout, 12);
        sViewsWithIds.put(R.id.news_column_listView, 13);
        sViewsWithIds.put(R.id.add_column, 14);
        sViewsWithIds.put(R.id.rv_column, 15);
        sViewsWithIds.put(R.id.news_pager, 16);
        sViewsWithIds.put(R.id.column_share, 17);
    }
    /**
     * -1L sets every bit, so a binding pass is reported as pending from construction on.
     */
    private long mDirtyFlags = -1L;

    public FragmentLocationNewsColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentLocationNewsColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is read out of index order to match the base constructor: the first argument,
        // addColumn, is bindings[14], and rootLayout is bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (com.fenvinia.news.view.ColumnShareView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[16]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[1]
            );
        // rootLayout is the root view at slot 0, and its tag is cleared once the view has been
        // captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so that a rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier flags are replaced by one bit;
                // the result is nonzero, which is all hasPendingBindings checks.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unmatched ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type for a matched id fails with ClassCastException.
        if (BR.searchModel == variableId) {
            setSearchModel((com.fenvinia.news.viewmodel.SearchNewsViewModel) variable);
        }
        else if (BR.settingLoginModel == variableId) {
            setSettingLoginModel((com.fenvinia.news.viewmodel.SettingLoginViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvinia.news.viewmodel.NewsColumnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchModel(@Nullable com.fenvinia.news.viewmodel.SearchNewsViewModel SearchModel) {
        // Stores the reference only; no dirty flag is set and no rebind is requested.
        this.mSearchModel = SearchModel;
    }
    @Override
    public void setSettingLoginModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel SettingLoginModel) {
        this.mSettingLoginModel = SettingLoginModel;
    }
    @Override
    public void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsColumnViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
