/*
 * Typed view holder for the fragment_search_dynmaic_layout layout. It keeps one final reference
 * per identified view (back, search and clear icons, the keyword edit box, a tab strip, a pager
 * and the root) and a bindable EPaiViewModel slot. Callers get an instance only through the static
 * inflate or bind factories. These resolve to ViewDataBinding's inflateInternal or bind with this
 * layout resource, and the concrete subclass fills the fields through the protected constructor
 * and implements setViewModel.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.EPaiViewModel;

public abstract class FragmentSearchDynmaicLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TabLayout newsColumnListView;

  @NonNull
  public final ViewPager2 newsPager;

  @NonNull
  public final RelativeLayout rlSearchBtn;

  @NonNull
  public final RelativeLayout rlTitleBack;

  @NonNull
  public final AppCompatEditText searchKeyWordEditText;

  @NonNull
  public final ConstraintLayout searchTopBar;

  @NonNull
  public final TextView tvSearchSelect;

  @NonNull
  public final ConstraintLayout view;

  /**
   * Read by getViewModel and written only by the subclass's setViewModel, so it stays null until
   * that setter runs.
   */
  @Bindable
  protected EPaiViewModel mViewModel;

  /**
   * Receives views that the subclass has already located. The first three arguments go to
   * ViewDataBinding, where _localFieldCount is the number of observable fields the binding will
   * track.
   */
  protected FragmentSearchDynmaicLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivClear, ImageView ivSearch,
      TabLayout newsColumnListView, ViewPager2 newsPager, RelativeLayout rlSearchBtn,
      RelativeLayout rlTitleBack, AppCompatEditText searchKeyWordEditText,
      ConstraintLayout searchTopBar, TextView tvSearchSelect, ConstraintLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.rlSearchBtn = rlSearchBtn;
    this.rlTitleBack = rlTitleBack;
    this.searchKeyWordEditText = searchKeyWordEditText;
    this.searchTopBar = searchTopBar;
    this.tvSearchSelect = tvSearchSelect;
    this.view = view;
  }

  /**
   * Implemented by the subclass; passing null clears the stored model.
   */
  public abstract void setViewModel(@Nullable EPaiViewModel viewModel);

  @Nullable
  public EPaiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies DataBindingUtil's default component. Here root is declared non-null, while the
   * four-argument form also accepts a null parent.
   */
  @NonNull
  public static FragmentSearchDynmaicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchDynmaicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout under root, attaching it only when attachToRoot is true, and returns
    // the binding created for the inflated tree.
    return ViewDataBinding.<FragmentSearchDynmaicLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_dynmaic_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchDynmaicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component, for callers that have no parent container at
    // hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchDynmaicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the layout without attaching it, so the caller must add the
    // returned root to a hierarchy itself.
    return ViewDataBinding.<FragmentSearchDynmaicLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_dynmaic_layout, null, false, component);
  }

  @NonNull
  public static FragmentSearchDynmaicLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchDynmaicLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a tree already inflated from this layout instead of inflating a new one; the result
    // is cast to this type.
    return (FragmentSearchDynmaicLayoutBinding)bind(component, view, R.layout.fragment_search_dynmaic_layout);
  }
}
