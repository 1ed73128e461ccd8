/*
 * Gives callers a typed handle for the activity_shortcut_middle_redirect layout, exposing its one
 * progress ImageView. An instance comes either from inflating the layout with an inflate overload
 * or from attaching to an already inflated view with bind. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones, which do the actual
 * work through ViewDataBinding.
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
 * Binding for R.layout.activity_shortcut_middle_redirect.
 */
public abstract class ActivityShortcutMiddleRedirectBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found for img_progress, and never
   * reassigned afterwards.
   */
  @NonNull
  public final android.widget.ImageView imgProgress;

  protected ActivityShortcutMiddleRedirectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgProgress = imgProgress;
  }

  @NonNull
  public static ActivityShortcutMiddleRedirectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortcutMiddleRedirectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches it to root only when attachToRoot is true.
    // It returns the binding typed as this class.
    return ViewDataBinding.<ActivityShortcutMiddleRedirectBinding>inflateInternal(inflater, R.layout.activity_shortcut_middle_redirect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShortcutMiddleRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortcutMiddleRedirectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityShortcutMiddleRedirectBinding>inflateInternal(inflater, R.layout.activity_shortcut_middle_redirect, null, false, component);
  }

  public static ActivityShortcutMiddleRedirectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShortcutMiddleRedirectBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view whose tree was inflated from this layout and returns its binding cast to this
    // type.
    return (ActivityShortcutMiddleRedirectBinding)bind(component, view, R.layout.activity_shortcut_middle_redirect);
  }
}
