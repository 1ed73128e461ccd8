/*
 * Gives typed access to the back button, the list and the pull-to-refresh container of the
 * activity_vip_history layout, plus a slot for an OpenVIPViewModel. Every inflate and bind
 * overload ends in a ViewDataBinding helper keyed by R.layout.activity_vip_history, which returns
 * the concrete subclass. That subclass locates the views in the inflated tree and supplies
 * setViewModel and the rebinding logic. The view fields are set once by the constructor and are
 * never reassigned.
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
 * Binding for R.layout.activity_vip_history.
 */
public abstract class ActivityVipHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVip;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Holds whatever setViewModel last stored, so it is null until a view model is set; getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.OpenVIPViewModel mViewModel;

  /**
   * Takes views already found in the inflated tree. The subclass passes them in from its bindings
   * array, so this parameter order must match the array indices it casts from.
   */
  protected ActivityVipHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvVip, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvVip = rvVip;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.OpenVIPViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.OpenVIPViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVipHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. When attachToRoot is false, root only
    // supplies layout params and the inflated root is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipHistoryBinding>inflateInternal(inflater, R.layout.activity_vip_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root has no container layout params until
    // it is added somewhere.
    return ViewDataBinding.<ActivityVipHistoryBinding>inflateInternal(inflater, R.layout.activity_vip_history, null, false, component);
  }

  public static ActivityVipHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view. The cast holds only
    // for a view inflated from activity_vip_history.
    return (ActivityVipHistoryBinding)bind(component, view, R.layout.activity_vip_history);
  }
}
