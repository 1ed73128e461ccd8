/*
 * Gives typed access to activity_shortcut_hint_detail, whose only view with an id, a back image,
 * becomes a final field set by the concrete subclass. The inflate overloads go through
 * ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind, so the
 * layout id decides which binding class is built.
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
 * Binding for R.layout.activity_shortcut_hint_detail.
 */
public abstract class ActivityShortcutHintDetailBinding extends ViewDataBinding {
  /**
   * Final, so a reference held by a caller stays valid for the binding's lifetime.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * _localFieldCount is the number of observed slots the subclass reports.
   */
  protected ActivityShortcutHintDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }

  @NonNull
  public static ActivityShortcutHintDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortcutHintDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the tree is not added to it.
    return ViewDataBinding.<ActivityShortcutHintDetailBinding>inflateInternal(inflater, R.layout.activity_shortcut_hint_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShortcutHintDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortcutHintDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null root means XML layout params on the root are not resolved against a parent.
    return ViewDataBinding.<ActivityShortcutHintDetailBinding>inflateInternal(inflater, R.layout.activity_shortcut_hint_detail, null, false, component);
  }

  public static ActivityShortcutHintDetailBinding bind(@NonNull View view) {
    // The view must be the root of an activity_shortcut_hint_detail inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShortcutHintDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind builds the class registered for this layout id.
    return (ActivityShortcutHintDetailBinding)bind(component, view, R.layout.activity_shortcut_hint_detail);
  }
}
