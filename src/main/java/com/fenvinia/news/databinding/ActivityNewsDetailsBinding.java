/*
 * Gives typed entry points for inflating or binding the news-details layout; every path ends in a
 * library call with R.layout.activity_news_details and casts the result. The layout exposes no
 * views and no variables, so this type carries nothing beyond what ViewDataBinding already holds.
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
 * Binding for R.layout.activity_news_details.
 */
public abstract class ActivityNewsDetailsBinding extends ViewDataBinding {
  /**
   * Called only from the implementing subclass; the local field count tells the base how many
   * observables it will watch.
   */
  protected ActivityNewsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component registered with DataBindingUtil, which may be null.
   */
  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; with a null root nothing is
   * attached.
   */
  @NonNull
  @Deprecated
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsDetailsBinding>inflateInternal(inflater, R.layout.activity_news_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied to the root.
   */
  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsDetailsBinding>inflateInternal(inflater, R.layout.activity_news_details, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_news_details layout for the cast to succeed.
   */
  public static ActivityNewsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewsDetailsBinding)bind(component, view, R.layout.activity_news_details);
  }
}
