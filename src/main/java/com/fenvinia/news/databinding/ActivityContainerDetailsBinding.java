/*
 * Exposes the single content FrameLayout of the activity_container_details layout, with factories
 * that inflate the layout or wrap a root that is already inflated. The class has no view model
 * field, so the binding carries only the view reference set by the protected constructor.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public abstract class ActivityContainerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  /**
   * The subclass passes in the located FrameLayout, which is stored once and never reassigned.
   */
  protected ActivityContainerDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static ActivityContainerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContainerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContainerDetailsBinding>inflateInternal(inflater, R.layout.activity_container_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContainerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContainerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContainerDetailsBinding>inflateInternal(inflater, R.layout.activity_container_details, null, false, component);
  }

  public static ActivityContainerDetailsBinding bind(@NonNull View view) {
    // Expects view to be the root of an inflated activity_container_details layout; the default
    // component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContainerDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class result to this binding type.
    return (ActivityContainerDetailsBinding)bind(component, view, R.layout.activity_container_details);
  }
}
