/*
 * Supplies static factories that inflate layout_bar_feedback or attach to an existing view. All of
 * them end in ViewDataBinding.inflateInternal or the library's bind lookup, keyed by this layout's
 * id. The class declares no view fields, so callers reach only the root through the base class,
 * and the subclass carries out the rebind cycle.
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
 * Binding for R.layout.layout_bar_feedback.
 */
public abstract class LayoutBarFeedbackBinding extends ViewDataBinding {
  /**
   * Only forwards to the base constructor, because there are no views to store.
   */
  protected LayoutBarFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutBarFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBarFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed as this class.
    return ViewDataBinding.<LayoutBarFeedbackBinding>inflateInternal(inflater, R.layout.layout_bar_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBarFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBarFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBarFeedbackBinding>inflateInternal(inflater, R.layout.layout_bar_feedback, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static LayoutBarFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBarFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_bar_feedback.
    return (LayoutBarFeedbackBinding)bind(component, view, R.layout.layout_bar_feedback);
  }
}
