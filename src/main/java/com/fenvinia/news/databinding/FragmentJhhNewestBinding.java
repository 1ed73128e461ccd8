/*
 * Gives typed access to the news RecyclerView and its SwipeRefreshLayout in the
 * fragment_jhh_newest layout, with no layout variables. The inflate overloads build the tree
 * through ViewDataBinding.inflateInternal, and the bind overloads attach to an existing tree.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent(). The subclass
 * fills both view fields through the protected constructor.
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
 * Binding for R.layout.fragment_jhh_newest.
 */
public abstract class FragmentJhhNewestBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing is observed.
   */
  protected FragmentJhhNewestBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView newsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentJhhNewestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form. attachToRoot true makes the inflated tree a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhNewestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJhhNewestBinding>inflateInternal(inflater, R.layout.fragment_jhh_newest, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJhhNewestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhNewestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentJhhNewestBinding>inflateInternal(inflater, R.layout.fragment_jhh_newest, null, false, component);
  }

  public static FragmentJhhNewestBinding bind(@NonNull View view) {
    // Valid only for a view inflated from fragment_jhh_newest.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJhhNewestBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, hence the cast.
    return (FragmentJhhNewestBinding)bind(component, view, R.layout.fragment_jhh_newest);
  }
}
