/*
 * Exposes the single WebView of fragment_h5_column through a binding with no data variables, plus
 * the inflate and bind factories that construct it.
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
 * Binding for R.layout.fragment_h5_column.
 */
public abstract class FragmentH5ColumnBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's mapped array.
   */
  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Stores the view passed in and forwards the subclass's local field count unchanged.
   */
  protected FragmentH5ColumnBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentH5ColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentH5ColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentH5ColumnBinding>inflateInternal(inflater, R.layout.fragment_h5_column, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentH5ColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentH5ColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so layout parameters from a container are not applied.
    return ViewDataBinding.<FragmentH5ColumnBinding>inflateInternal(inflater, R.layout.fragment_h5_column, null, false, component);
  }

  public static FragmentH5ColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentH5ColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library finds for view with this layout id.
    return (FragmentH5ColumnBinding)bind(component, view, R.layout.fragment_h5_column);
  }
}
