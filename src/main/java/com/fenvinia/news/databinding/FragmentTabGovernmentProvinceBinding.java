/*
 * Declares the typed handles for the province leader list and its swipe-refresh container in
 * fragment_tab_government_province, plus a LeaderListViewModel slot. Static factories either
 * inflate that layout through ViewDataBinding.inflateInternal or wrap an existing root view
 * through ViewDataBinding.bind. Both routes end in a concrete subclass that supplies the two views
 * through the protected constructor and implements setViewModel.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

/**
 * Binding for R.layout.fragment_tab_government_province.
 */
public abstract class FragmentTabGovernmentProvinceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView provinceLeaderList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * getViewModel returns this field directly; it stays null until the subclass's setViewModel
   * stores a value.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.LeaderListViewModel mViewModel;

  /**
   * Called with the views already cast; _localFieldCount is the number of observable fields the
   * base class reserves listeners for.
   */
  protected FragmentTabGovernmentProvinceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView provinceLeaderList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.provinceLeaderList = provinceLeaderList;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.LeaderListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.LeaderListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTabGovernmentProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so the non-deprecated overloads need no
    // component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabGovernmentProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentTabGovernmentProvinceBinding>inflateInternal(inflater, R.layout.fragment_tab_government_province, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabGovernmentProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabGovernmentProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout parameters are
    // not resolved against any parent.
    return ViewDataBinding.<FragmentTabGovernmentProvinceBinding>inflateInternal(inflater, R.layout.fragment_tab_government_province, null, false, component);
  }

  public static FragmentTabGovernmentProvinceBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_tab_government_province layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabGovernmentProvinceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is not of this type.
    return (FragmentTabGovernmentProvinceBinding)bind(component, view, R.layout.fragment_tab_government_province);
  }
}
