/*
 * Binding type for the sign_foot layout, which exposes no child views, so only the root is
 * reachable through getRoot. The static inflate and bind methods all reach ViewDataBinding, which
 * returns the generated subclass. The forms taking a component are deprecated; the rest pass
 * DataBindingUtil's default component.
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
 * Binding for R.layout.sign_foot.
 */
public abstract class SignFootBinding extends ViewDataBinding {
  /**
   * There are no view fields to set; only the root and the observed-field count go to the base
   * class.
   */
  protected SignFootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SignFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignFootBinding>inflateInternal(inflater, R.layout.sign_foot, root, attachToRoot, component);
  }

  @NonNull
  public static SignFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is created detached and without parent layout parameters.
    return ViewDataBinding.<SignFootBinding>inflateInternal(inflater, R.layout.sign_foot, null, false, component);
  }

  public static SignFootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignFootBinding bind(@NonNull View view, @Nullable Object component) {
    // Accepts a view inflated from sign_foot and returns its binding.
    return (SignFootBinding)bind(component, view, R.layout.sign_foot);
  }
}
