/*
 * Gives typed access to the banner, logo, top bar, tab strip and pager of the fragment_jhh_list
 * layout, with no layout variables. The inflate overloads build the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that already exists. Forms
 * without a component argument use DataBindingUtil.getDefaultComponent(). The subclass passes the
 * five views from its mapped array into the protected constructor.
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
 * Binding for R.layout.fragment_jhh_list.
 */
public abstract class FragmentJhhListBinding extends ViewDataBinding {
  /**
   * The Banner type comes from the com.youth.banner library.
   */
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.RelativeLayout rlTop;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabJhh;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpJhh;

  /**
   * The subclass passes 0 for _localFieldCount; nothing here is observed.
   */
  protected FragmentJhhListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, android.widget.ImageView ivLogo, android.widget.RelativeLayout rlTop, com.google.android.material.tabs.TabLayout tabJhh, androidx.viewpager.widget.ViewPager vpJhh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivLogo = ivLogo;
    this.rlTop = rlTop;
    this.tabJhh = tabJhh;
    this.vpJhh = vpJhh;
  }

  @NonNull
  public static FragmentJhhListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form. attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJhhListBinding>inflateInternal(inflater, R.layout.fragment_jhh_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJhhListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller is responsible for attaching the root.
    return ViewDataBinding.<FragmentJhhListBinding>inflateInternal(inflater, R.layout.fragment_jhh_list, null, false, component);
  }

  public static FragmentJhhListBinding bind(@NonNull View view) {
    // Valid only for a view inflated from fragment_jhh_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJhhListBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because the library's bind returns a general ViewDataBinding.
    return (FragmentJhhListBinding)bind(component, view, R.layout.fragment_jhh_list);
  }
}
