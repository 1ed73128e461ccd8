/*
 * Declares the activity_child_detail binding type, whose one public field is the binding of an
 * included fragment_setting_bar layout rather than a view. The protected constructor stores that
 * child binding once. The inflate overloads create the layout with its binding, and bind wraps an
 * already inflated tree; the overloads without a component pass the default component.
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
 * Binding for R.layout.activity_child_detail.
 */
public abstract class ActivityChildDetailBinding extends ViewDataBinding {
  /**
   * Because actionBarLayout is itself a binding, its views are reached through its own fields and
   * its root through getRoot.
   */
  @NonNull
  public final com.fenvinia.news.databinding.FragmentSettingBarBinding actionBarLayout;

  protected ActivityChildDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenvinia.news.databinding.FragmentSettingBarBinding actionBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarLayout = actionBarLayout;
  }

  @NonNull
  public static ActivityChildDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChildDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChildDetailBinding>inflateInternal(inflater, R.layout.activity_child_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChildDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the returned root is not attached anywhere.
   */
  @NonNull
  @Deprecated
  public static ActivityChildDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChildDetailBinding>inflateInternal(inflater, R.layout.activity_child_detail, null, false, component);
  }

  public static ActivityChildDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component; the cast assumes the view came from
   * activity_child_detail.
   */
  @Deprecated
  public static ActivityChildDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChildDetailBinding)bind(component, view, R.layout.activity_child_detail);
  }
}
