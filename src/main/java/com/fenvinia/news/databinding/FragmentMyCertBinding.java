/*
 * Wraps the my-cert layout in a typed binding that exposes a TabLayout, a ViewPager2 and the
 * nested LayoutBarBinding for the included top bar; it has no bindable variable. inflate and bind
 * hand the layout id to ViewDataBinding, with DataBindingUtil's default component unless one is
 * supplied. The subclass passes the views and the nested binding into the constructor, which
 * stores them as final fields.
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
 * Binding for R.layout.fragment_my_cert.
 */
public abstract class FragmentMyCertBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never null afterwards.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout newsColumnListView;

  /**
   * Set once in the constructor alongside the TabLayout and never null afterwards.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 newsPager;

  /**
   * Holds the binding of the included top bar, not a View; the bar's views are reached through its
   * own fields.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LayoutBarBinding viewTopBar;

  protected FragmentMyCertBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout newsColumnListView, androidx.viewpager2.widget.ViewPager2 newsPager, com.fenvinia.news.databinding.LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static FragmentMyCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCertBinding>inflateInternal(inflater, R.layout.fragment_my_cert, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentMyCertBinding>inflateInternal(inflater, R.layout.fragment_my_cert, null, false, component);
  }

  public static FragmentMyCertBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_my_cert layout, including its bar include, for the
    // binding to resolve.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCertBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyCertBinding)bind(component, view, R.layout.fragment_my_cert);
  }
}
