/*
 * Gives typed access to the layout_bar_resume view tree. The static inflate methods build a new
 * tree from the layout, and the bind methods wrap an existing root. All of them go through
 * ViewDataBinding and use the default component when none is passed. No child views are exposed,
 * so callers work with getRoot on the returned binding.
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
 * Binding for R.layout.layout_bar_resume.
 */
public abstract class LayoutBarResumeBinding extends ViewDataBinding {
  /**
   * Takes no view references, only what ViewDataBinding needs; the subclass passes 0 as the count
   * of observed fields.
   */
  protected LayoutBarResumeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static LayoutBarResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBarResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBarResumeBinding>inflateInternal(inflater, R.layout.layout_bar_resume, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add the returned root to
   * a container itself.
   */
  @NonNull
  public static LayoutBarResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBarResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBarResumeBinding>inflateInternal(inflater, R.layout.layout_bar_resume, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_bar_resume instead of creating a new tree.
   */
  public static LayoutBarResumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBarResumeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBarResumeBinding)bind(component, view, R.layout.layout_bar_resume);
  }
}
