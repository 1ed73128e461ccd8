/*
 * Gives typed access to activity_search_details, a layout with no views that carry ids and no
 * variables, so the binding exposes only what ViewDataBinding offers, such as getRoot(). The
 * inflate overloads go through ViewDataBinding.inflateInternal and the bind overloads through
 * ViewDataBinding.bind, both keyed on this layout id.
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
 * Binding for R.layout.activity_search_details.
 */
public abstract class ActivitySearchDetailsBinding extends ViewDataBinding {
  /**
   * There are no view fields to fill; the subclass passes 0 observed slots.
   */
  protected ActivitySearchDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySearchDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the tree is left unattached.
    return ViewDataBinding.<ActivitySearchDetailsBinding>inflateInternal(inflater, R.layout.activity_search_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, for use as a standalone content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchDetailsBinding>inflateInternal(inflater, R.layout.activity_search_details, null, false, component);
  }

  public static ActivitySearchDetailsBinding bind(@NonNull View view) {
    // The view must be the root of an activity_search_details inflation, or another layout's
    // binding class would be looked up.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchDetailsBinding)bind(component, view, R.layout.activity_search_details);
  }
}
