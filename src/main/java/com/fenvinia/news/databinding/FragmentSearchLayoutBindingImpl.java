/*
 * Concrete binding for the search layout. A static id table assigns nineteen views to slots 1 to
 * 19, and mapBindings fills a 20-slot array from the root with slot 0 holding the root itself. The
 * private constructor casts each slot into the matching parent field. Setting the single viewModel
 * variable only stores it, and executeBindings has no expressions to run, so a rebind just clears
 * the pending flag set in the constructor.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentSearchLayoutBindingImpl extends FragmentSearchLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.search_top_bar, 1);
    sViewsWithIds.put(R.id.rl_title_back, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.rl_search_btn, 4);
    sViewsWithIds.put(R.id.iv_search, 5);
    sViewsWithIds.put(R.id.search_key_word_edit_text, 6);
    sViewsWithIds.put(R.id.iv_clear, 7);
    sViewsWithIds.put(R.id.tv_search_select, 8);
    sViewsWithIds.put(R.id.history_hot_layout, 9);
    sViewsWithIds.put(R.id.ll_history, 10);
    sViewsWithIds.put(R.id.history_search_text, 11);
    sViewsWithIds.put(R.id.iv_history_search_del, 12);
    sViewsWithIds.put(R.id.tv_over, 13);
    sViewsWithIds.put(R.id.tv_delAll, 14);
    sViewsWithIds.put(R.id.search_history_list, 15);
    sViewsWithIds.put(R.id.ll_hot, 16);
    sViewsWithIds.put(R.id.hot_search_list, 17);
    sViewsWithIds.put(R.id.tab_layout, 18);
    sViewsWithIds.put(R.id.news_pager, 19);
  }

  public FragmentSearchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 covers slot 0 for the root plus the nineteen ids mapped in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FragmentSearchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks the slot assigned in sViewsWithIds; for example, tv_delAll is slot 14, so
    // bindings[14] becomes the TextView field tvDelAll.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[16]
        , (androidx.viewpager2.widget.ViewPager2) bindings[19]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[18]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Drops the data-binding marker tag from the root; setRootTag then stores this binding on root
    // so a later bind call can retrieve it.
    this.view.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value leaves a rebind pending. This overrides the all-ones initial value,
        // because the constructor body runs after field initializers.
        mDirtyFlags = 0x2L;
    }
    // Queues executeBindings for later instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until executeBindings has run once.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true only for BR.viewModel; other ids are ignored with false, and a value that is
    // not a SearchNewsViewModel fails at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.fenvinia.news.viewmodel.SearchNewsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.fenvinia.news.viewmodel.SearchNewsViewModel ViewModel) {
    // Only keeps the reference, with no dirty flag and no rebind request.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, since the local field count passed up is zero.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions bound, a rebind consists only of clearing the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
