/*
 * Concrete binding for the mall search layout. A static table gives thirteen view ids slots 1 to
 * 13, and mapBindings fills a 14-slot array from the root, with slot 0 as the root view. The
 * private constructor casts the slots into the parent's fields. The viewModel variable is only
 * stored and no binding expressions exist, so a rebind does nothing but clear the pending flag
 * that the constructor sets.
 */
package com.fenvinia.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;

public class FragmentSearchMallLayoutBindingImpl extends FragmentSearchMallLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots here need not follow field order; the constructor picks each one by number.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.head_layout, 1);
    sViewsWithIds.put(R.id.img_back, 2);
    sViewsWithIds.put(R.id.img_clone, 3);
    sViewsWithIds.put(R.id.btn_search, 4);
    sViewsWithIds.put(R.id.search_key_word_edit_text, 5);
    sViewsWithIds.put(R.id.img_search, 6);
    sViewsWithIds.put(R.id.line, 7);
    sViewsWithIds.put(R.id.progressBar, 8);
    sViewsWithIds.put(R.id.web_view, 9);
    sViewsWithIds.put(R.id.search_layout, 10);
    sViewsWithIds.put(R.id.clear_layout, 11);
    sViewsWithIds.put(R.id.clear_iv, 12);
    sViewsWithIds.put(R.id.list, 13);
  }

  public FragmentSearchMallLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is slot 0 for the root plus the thirteen ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentSearchMallLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, clear_iv is slot 12, so bindings[12] is cast to ImageView and becomes clearIv.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.RelativeLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[8]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.webkit.WebView) bindings[9]
        );
    // Removes the data-binding marker tag from the root; setRootTag then records this binding on
    // root for later lookup by bind.
    this.mainLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value leaves a rebind pending. The constructor's call replaces the all-ones
        // initial value.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings rather than running it in place.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only BR.viewModel and returns false for any other id; a value of another type fails
    // at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.fenvinia.news.viewmodel.MallDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.fenvinia.news.viewmodel.MallDetailViewModel ViewModel) {
    // Stores the model only, setting no dirty flag and requesting no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the constructor registered no observable fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so a rebind only resets the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
