/*
 * Finds the six id'd views of fragment_news_list and hands them to FragmentNewsListBinding,
 * keeping the LinearLayout root separately. A static id-to-slot table drives mapBindings, which
 * fills seven slots with the root at slot 0, and the constructor casts each slot. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag long under this object's monitor.
 * The setters only store models, and no view is updated from them.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentNewsListBindingImpl extends FragmentNewsListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 must stay unique and below the 7 passed to mapBindings, because slot 0 is the
    // root.
    sViewsWithIds.put(R.id.viewPad, 1);
    sViewsWithIds.put(R.id.rl_root, 2);
    sViewsWithIds.put(R.id.rl_news_count, 3);
    sViewsWithIds.put(R.id.tv_news_count, 4);
    sViewsWithIds.put(R.id.swipe_refresh, 5);
    sViewsWithIds.put(R.id.news_list, 6);
  }

  // views
  @NonNull
  private final LinearLayout rootView;

  public FragmentNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentNewsListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts must match the layout; for example, slot 1 (viewPad) is cast to plain View, and slot 2
    // is rlRoot. The leading 0 means no observable fields.
    super(bindingComponent, root, 0
        , (com.lorronex.view.RecyclerView2) bindings[6]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.lorronex.view.RelativeLayout) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[1]
        );
    // The root is a LinearLayout at slot 0, a different view from rlRoot at slot 2. Its tag is
    // cleared before setRootTag links this binding to it.
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 sets one bit, and any nonzero value means a rebind is pending until executeBindings
        // clears it.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id returns false and changes nothing. A wrongly typed value throws
    // ClassCastException, while null clears the field.
    if (BR.vModel == variableId) {
      setVModel((com.fenvinia.news.viewmodel.PersonDetailViewModel) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.fenvinia.news.viewmodel.NewsListViewModel) variable);
    }
    else if (BR.settingModel == variableId) {
      setSettingModel((com.fenvinia.news.viewmodel.SettingLoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Stores the reference only; no flag is set and no rebind is requested.
   */
  public void setVModel(@Nullable com.fenvinia.news.viewmodel.PersonDetailViewModel VModel) {
    this.mVModel = VModel;
  }

  public void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  public void setSettingModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel SettingModel) {
    this.mSettingModel = SettingModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No ids are handled, as no fields are observed.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flags is the entire pass.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
