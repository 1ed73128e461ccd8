/*
 * Binds R.layout.layout_bar_black, which exposes no view fields, so only the root view is
 * reachable through the binding. The static methods inflate the layout or wrap an existing view of
 * it, passing the layout id to ViewDataBinding so the matching subclass is created. The shorter
 * overloads fill in the default component, and when no parent is given they also pass a null
 * parent and no attaching.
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
 * Binding for R.layout.layout_bar_black.
 */
public abstract class LayoutBarBlackBinding extends ViewDataBinding {
  /**
   * Takes no views, because the layout has no id-bearing children to expose.
   */
  protected LayoutBarBlackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutBarBlackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The tree joins root only if attachToRoot is true, and a null root is accepted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBarBlackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBarBlackBinding>inflateInternal(inflater, R.layout.layout_bar_black, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBarBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBarBlackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree that the caller must add to a hierarchy.
    return ViewDataBinding.<LayoutBarBlackBinding>inflateInternal(inflater, R.layout.layout_bar_black, null, false, component);
  }

  public static LayoutBarBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBarBlackBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must have been inflated from layout_bar_black for this cast to hold.
    return (LayoutBarBlackBinding)bind(component, view, R.layout.layout_bar_black);
  }
}
