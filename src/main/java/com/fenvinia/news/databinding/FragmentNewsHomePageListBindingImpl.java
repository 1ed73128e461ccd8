/*
 * Finds the four id'd views of fragment_news_home_page_list, passes them to
 * FragmentNewsHomePageListBinding, and keeps the root in its own field. mapBindings fills a
 * five-slot array from the static id table, with the root at slot 0 and the ids at slots 1 to 4,
 * and the constructor casts each slot. A dirty-flag long, guarded by this object's monitor, is set
 * by invalidateAll, tested by hasPendingBindings and cleared by executeBindings. The setters store
 * models without touching any view.
 */
package com.fenvinia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorronex.view.RelativeLayout;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;

/**
 * Concrete binding for fragment_news_home_page_list. Its root view is a
 * com.lorronex.view.RelativeLayout, taken from the import above, not the framework class.
 */
public class FragmentNewsHomePageListBindingImpl extends FragmentNewsHomePageListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must be unique and below the 5 passed to mapBindings, because slot 0 is
    // reserved for the root.
    sViewsWithIds.put(R.id.rl_news_count, 1);
    sViewsWithIds.put(R.id.tv_news_count, 2);
    sViewsWithIds.put(R.id.swipe_refresh, 3);
    sViewsWithIds.put(R.id.news_list, 4);
  }

  // views
  @NonNull
  private final RelativeLayout rootView;

  public FragmentNewsHomePageListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentNewsHomePageListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the layout; for example, slot 2 (tv_news_count) must be a TextView. The
    // leading 0 means no observable fields.
    super(bindingComponent, root, 0
        , (com.lorronex.view.RecyclerView2) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The root has no entry in the id table because mapBindings places it at slot 0. Its tag is
    // cleared before setRootTag ties this binding to it.
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 sets a single bit. Any nonzero value keeps hasPendingBindings true until
        // executeBindings clears it.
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
    // An unknown id returns false and changes nothing. A wrongly typed value throws
    // ClassCastException.
    if (BR.vModel == variableId) {
      setVModel((com.fenvinia.news.viewmodel.PersonDetailViewModel) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.fenvinia.news.viewmodel.NewsListViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Stores the reference only, with no dirty bit and no rebind.
   */
  public void setVModel(@Nullable com.fenvinia.news.viewmodel.PersonDetailViewModel VModel) {
    this.mVModel = VModel;
  }

  public void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The empty switch matches no id, since no fields are observed.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole pass; no view reads a model.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
