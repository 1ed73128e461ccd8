/*
 * Gives typed access to fragment_service, whose views are a RecyclerView, a SwipeRefreshLayout and
 * an included bar. The bar is held as its own LayoutBarServiceBinding. The layout variable is a
 * SettingLoginViewModel kept in mViewModel for getViewModel, while setViewModel is left to the
 * subclass. The inflate and bind factories supply DataBindingUtil's default component and end in
 * ViewDataBinding with R.layout.fragment_service.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public abstract class FragmentServiceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  /**
   * A nested binding rather than a View. Its views are reached through it, and the subclass keeps
   * its invalidation, pending state, lifecycle owner and rebinding in step with this one.
   */
  @NonNull
  public final LayoutBarServiceBinding viewTopBar;

  /**
   * Read by getViewModel; only the subclass's setViewModel writes it.
   */
  @Bindable
  protected SettingLoginViewModel mViewModel;

  /**
   * The subclass passes 1 as the field count, for the included bar it tracks as local field 0.
   */
  protected FragmentServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SwipeRefreshLayout srLayout, LayoutBarServiceBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.srLayout = srLayout;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentServiceBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent gives the root proper layout parameters even when attachToParent is false.
   */
  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return FragmentServiceBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceBinding>inflateInternal(inflater, R.layout.fragment_service, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceBinding>inflateInternal(inflater, R.layout.fragment_service, null, false, component);
  }

  public static FragmentServiceBinding bind(@NonNull View view) {
    return FragmentServiceBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentServiceBinding)bind(component, view, R.layout.fragment_service);
  }

  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);
}
