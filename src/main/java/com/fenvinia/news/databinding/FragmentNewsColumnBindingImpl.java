/*
 * Finds each view of fragment_news_column by id and hands them all to FragmentNewsColumnBinding. A
 * static table maps every view id to a slot number. mapBindings walks the view tree and fills an
 * 18-slot array with the root at slot 0, and the private constructor casts each slot to its field
 * type. A long of dirty bits, read and written under this object's monitor, tracks pending work:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it. The model
 * setters only store references, and no view property is ever written from a model.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentNewsColumnBindingImpl extends FragmentNewsColumnBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The layout has no included sub-layouts, so no include table is built.
    sIncludes = null;
    // Slot numbers index the array that mapBindings fills. Slot 0 is taken by the root, so ids
    // start at 1, and the highest, 17, fits inside 18 slots. Adding a view needs a new entry here,
    // a larger count in the constructor and a matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.news_pager, 1);
    sViewsWithIds.put(R.id.column_share, 2);
    sViewsWithIds.put(R.id.rl_head, 3);
    sViewsWithIds.put(R.id.iv_logo, 4);
    sViewsWithIds.put(R.id.btn_search, 5);
    sViewsWithIds.put(R.id.iv_searchBg, 6);
    sViewsWithIds.put(R.id.iv_search, 7);
    sViewsWithIds.put(R.id.hotNewsBanner, 8);
    sViewsWithIds.put(R.id.iv_scan, 9);
    sViewsWithIds.put(R.id.iv_service, 10);
    sViewsWithIds.put(R.id.iv_ai, 11);
    sViewsWithIds.put(R.id.rl_home_tab, 12);
    sViewsWithIds.put(R.id.news_column_listView, 13);
    sViewsWithIds.put(R.id.add_column, 14);
    sViewsWithIds.put(R.id.pai_fab, 15);
    sViewsWithIds.put(R.id.banner_ad, 16);
    sViewsWithIds.put(R.id.iv_adClose, 17);
  }

  public FragmentNewsColumnBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the slot count: the root plus the 17 ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentNewsColumnBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view's type in the layout, or a ClassCastException is thrown here.
    // For example, R.id.news_pager was put at slot 1, so bindings[1] becomes newsPager, and the
    // unmapped slot 0 is the root, rootLayout. The leading 0 means no observable fields are
    // tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[14]
        , (com.fenvinia.news.view.ConflictBanner) bindings[16]
        , (android.widget.RelativeLayout) bindings[5]
        , (com.fenvinia.news.view.ColumnShareView) bindings[2]
        , (com.youth.banner.Banner) bindings[8]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[10]
        , (com.google.android.material.tabs.TabLayout) bindings[13]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        , (com.lorronex.view.FloatingButton) bindings[15]
        , (com.lorronex.view.RelativeLayout) bindings[3]
        , (com.lorronex.view.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Clears the tag the layout left on the root view. setRootTag then stores this binding against
    // the root, so later lookups on that view find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind. This replaces the all-ones starting
    // value of mDirtyFlags, because the field initializer runs before this constructor body.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit, 0x10, is enough: any nonzero value makes hasPendingBindings return true until
        // executeBindings clears it.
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
    // Dispatches on the BR variable id. An unknown id changes no field and returns false. A value
    // of the wrong type throws ClassCastException, while null passes the cast and clears the
    // field.
    if (BR.searchModel == variableId) {
      setSearchModel((com.fenvinia.news.viewmodel.SearchNewsViewModel) variable);
    }
    else if (BR.personModel == variableId) {
      setPersonModel((com.fenvinia.news.viewmodel.PersonDetailViewModel) variable);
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

  /**
   * Stores the reference only. No dirty bit is set and no rebind is requested.
   */
  public void setSearchModel(@Nullable com.fenvinia.news.viewmodel.SearchNewsViewModel SearchModel) {
    this.mSearchModel = SearchModel;
  }

  public void setPersonModel(@Nullable com.fenvinia.news.viewmodel.PersonDetailViewModel PersonModel) {
    this.mPersonModel = PersonModel;
  }

  public void setSettingLoginModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel SettingLoginModel) {
    this.mSettingLoginModel = SettingLoginModel;
  }

  public void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsColumnViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flags is the whole binding pass; no view is updated from any model.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
