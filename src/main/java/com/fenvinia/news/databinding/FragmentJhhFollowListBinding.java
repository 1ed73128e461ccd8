/*
 * Gives typed access to the RecyclerView and SwipeRefreshLayout of the fragment_jhh_follow_list
 * layout, with no layout variables. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing tree. Overloads without
 * a component argument fall back to DataBindingUtil.getDefaultComponent(). The subclass supplies
 * the two views from its mapped array.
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
 * Binding for R.layout.fragment_jhh_follow_list.
 */
public abstract class FragmentJhhFollowListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFollow;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * The subclass passes 0 local fields, since nothing in this layout is observed.
   */
  protected FragmentJhhFollowListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvFollow, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFollow = rvFollow;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentJhhFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form. When attachToRoot is true the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJhhFollowListBinding>inflateInternal(inflater, R.layout.fragment_jhh_follow_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJhhFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the caller must add the returned root itself.
    return ViewDataBinding.<FragmentJhhFollowListBinding>inflateInternal(inflater, R.layout.fragment_jhh_follow_list, null, false, component);
  }

  public static FragmentJhhFollowListBinding bind(@NonNull View view) {
    // Works only on a view inflated from fragment_jhh_follow_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJhhFollowListBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast because the library's bind returns a general ViewDataBinding.
    return (FragmentJhhFollowListBinding)bind(component, view, R.layout.fragment_jhh_follow_list);
  }
}
