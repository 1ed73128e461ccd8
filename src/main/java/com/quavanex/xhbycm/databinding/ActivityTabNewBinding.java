/*
 * Typed entry point for the activity_tab_new layout. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.activity_tab_new, and the bind overloads wrap a
 * view that already exists. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent() in its place.
 */
package com.quavanex.xhbycm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavanex.xhbycm.R;

/**
 * Binding for R.layout.activity_tab_new.
 */
public abstract class ActivityTabNewBinding extends ViewDataBinding {
  protected ActivityTabNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTabNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTabNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTabNewBinding>inflateInternal(inflater, R.layout.activity_tab_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTabNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTabNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so root is null and attachToRoot is false, and placing the view is left
    // to the caller.
    return ViewDataBinding.<ActivityTabNewBinding>inflateInternal(inflater, R.layout.activity_tab_new, null, false, component);
  }

  public static ActivityTabNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabNewBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.activity_tab_new is passed so that the binding returned matches this type before
    // the cast.
    return (ActivityTabNewBinding)bind(component, view, R.layout.activity_tab_new);
  }
}
