/*
 * Handle for fragment_follow_xc, a layout with no id'd views exposed and no variables, so only the
 * constructor and the static factories remain. inflate creates the hierarchy from the layout; bind
 * wraps an existing root. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.fragment_follow_xc.
 */
public abstract class FragmentFollowXcBinding extends ViewDataBinding {
  /**
   * Adds no state to ViewDataBinding; the subclass passes 0 observed fields.
   */
  protected FragmentFollowXcBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFollowXcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowXcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_follow_xc under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentFollowXcBinding>inflateInternal(inflater, R.layout.fragment_follow_xc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowXcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowXcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<FragmentFollowXcBinding>inflateInternal(inflater, R.layout.fragment_follow_xc, null, false, component);
  }

  public static FragmentFollowXcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowXcBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the runtime builds for view; the cast relies on it
    // belonging to this class.
    return (FragmentFollowXcBinding)bind(component, view, R.layout.fragment_follow_xc);
  }
}
