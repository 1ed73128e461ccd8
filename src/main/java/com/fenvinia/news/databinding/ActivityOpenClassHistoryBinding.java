/*
 * Defines the typed binding for the open-class-history layout: three public view references, a
 * bindable OpenVIPViewModel slot and static factory methods. The subclass fills the views in its
 * constructor from the mapped slot array. setViewModel is abstract so the subclass decides how a
 * new model is recorded, and getViewModel reads back whatever was last stored.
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
 * Binding for R.layout.activity_open_class_history.
 */
public abstract class ActivityOpenClassHistoryBinding extends ViewDataBinding {
  /**
   * The view fields are assigned once in the constructor and stay fixed for the life of the
   * binding.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHistory;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Protected so the subclass setter can write it; it stays null until setViewModel runs.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.OpenVIPViewModel mViewModel;

  /**
   * Views arrive in the same order the subclass reads them from slots 1 to 3, then pass straight
   * into the final fields.
   */
  protected ActivityOpenClassHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvHistory, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvHistory = rvHistory;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implemented by the subclass, which is also what setVariable with BR.viewModel calls.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.OpenVIPViewModel viewModel);

  /**
   * Returns the last stored model, or null if none has been set.
   */
  @Nullable
  public com.fenvinia.news.viewmodel.OpenVIPViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component registered with DataBindingUtil.
   */
  @NonNull
  public static ActivityOpenClassHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; a null root attaches nothing.
   */
  @NonNull
  @Deprecated
  public static ActivityOpenClassHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenClassHistoryBinding>inflateInternal(inflater, R.layout.activity_open_class_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static ActivityOpenClassHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenClassHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenClassHistoryBinding>inflateInternal(inflater, R.layout.activity_open_class_history, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_open_class_history layout, or the cast fails.
   */
  public static ActivityOpenClassHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenClassHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOpenClassHistoryBinding)bind(component, view, R.layout.activity_open_class_history);
  }
}
