/*
 * Declares the handle for fragment_detail_activity_layout, a layout with no views by id and no
 * variables, so the constructor only forwards to ViewDataBinding. The inflate overloads go through
 * inflateInternal with this layout id, using the default component when none is given. bind casts
 * the library's binding for an existing view to this type.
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
 * Binding for R.layout.fragment_detail_activity_layout.
 */
public abstract class FragmentDetailActivityLayoutBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots to reserve; the concrete subclass passes 0.
   */
  protected FragmentDetailActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailActivityLayoutBinding>inflateInternal(inflater, R.layout.fragment_detail_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the result is detached and has no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentDetailActivityLayoutBinding>inflateInternal(inflater, R.layout.fragment_detail_activity_layout, null, false, component);
  }

  public static FragmentDetailActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from fragment_detail_activity_layout.
    return (FragmentDetailActivityLayoutBinding)bind(component, view, R.layout.fragment_detail_activity_layout);
  }
}
