/*
 * Gives typed access to fragment_search_reporter_layout and holds ten of its views as final
 * fields. These are three ImageViews, two RelativeLayouts, an AppCompatEditText, a RecyclerView, a
 * TextView and two ConstraintLayouts. Its layout variable is a SettingLoginViewModel, stored in
 * mViewModel and read by getViewModel, while the subclass implements setViewModel. The static
 * inflate and bind methods supply DataBindingUtil's default component and end in ViewDataBinding
 * with the layout id R.layout.fragment_search_reporter_layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public abstract class FragmentSearchReporterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlSearchBtn;

  @NonNull
  public final RelativeLayout rlTitleBack;

  /**
   * The only editable view; nothing in the binding connects its text to mViewModel, so the code
   * holding the binding must read it directly.
   */
  @NonNull
  public final AppCompatEditText searchKeyWordEditText;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final ConstraintLayout searchTopBar;

  @NonNull
  public final TextView tvSearchSelect;

  /**
   * The subclass passes slot 0 here, so this field is the layout's root view itself.
   */
  @NonNull
  public final ConstraintLayout view;

  /**
   * Typed as SettingLoginViewModel; passing a model of another type through setVariable fails at
   * the cast in the subclass.
   */
  @Bindable
  protected SettingLoginViewModel mViewModel;

  /**
   * Views must come in exactly this order. Adjacent arguments of the same type, like ivBack,
   * ivClear and ivSearch, would compile if swapped but bind the wrong views.
   */
  protected FragmentSearchReporterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivClear, ImageView ivSearch,
      RelativeLayout rlSearchBtn, RelativeLayout rlTitleBack, AppCompatEditText searchKeyWordEditText,
      RecyclerView searchResultList, ConstraintLayout searchTopBar, TextView tvSearchSelect,
      ConstraintLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rlSearchBtn = rlSearchBtn;
    this.rlTitleBack = rlTitleBack;
    this.searchKeyWordEditText = searchKeyWordEditText;
    this.searchResultList = searchResultList;
    this.searchTopBar = searchTopBar;
    this.tvSearchSelect = tvSearchSelect;
    this.view = view;
  }

  @NonNull
  public static FragmentSearchReporterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentSearchReporterLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchReporterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return FragmentSearchReporterLayoutBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchReporterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id ties the result to this layout; inflateInternal inflates it and returns the
    // binding created for it.
    return ViewDataBinding.<FragmentSearchReporterLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_reporter_layout, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchReporterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchReporterLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_reporter_layout, null, false, component);
  }

  /**
   * For a root view already inflated from this layout by other means; the binding is attached to
   * that existing view.
   */
  public static FragmentSearchReporterLayoutBinding bind(@NonNull View view) {
    return FragmentSearchReporterLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchReporterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSearchReporterLayoutBinding)bind(component, view, R.layout.fragment_search_reporter_layout);
  }

  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass's version only stores the model and requests no rebind.
   */
  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);
}
