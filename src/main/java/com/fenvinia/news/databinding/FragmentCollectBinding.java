/*
 * Gives typed access to the five views of the fragment_collect layout: a back icon, a tab strip,
 * two text views and a ViewPager2. It also provides the static inflate and bind factories. The
 * layout declares no variables, so the class only stores views and offers no variable setter.
 * Shorter factory overloads add DataBindingUtil.getDefaultComponent() and call the deprecated
 * variants that take a component.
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
 * Binding for R.layout.fragment_collect.
 */
public abstract class FragmentCollectBinding extends ViewDataBinding {
  /**
   * Final and non-null: set once in the constructor and usable for the whole life of the binding.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * tab is a Material TabLayout and vp a ViewPager2; linking the two is left to the code that owns
   * this binding.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tab;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp;

  /**
   * Receives the views in declaration order and stores them; the subclass passes 0 for
   * _localFieldCount.
   */
  protected FragmentCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, com.google.android.material.tabs.TabLayout tab, android.widget.TextView tvEdit, android.widget.TextView tvTitle, androidx.viewpager2.widget.ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tab = tab;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation always uses the fixed fragment_collect resource id.
    return ViewDataBinding.<FragmentCollectBinding>inflateInternal(inflater, R.layout.fragment_collect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCollectBinding>inflateInternal(inflater, R.layout.fragment_collect, null, false, component);
  }

  public static FragmentCollectBinding bind(@NonNull View view) {
    // Uses the default component to wrap an existing root view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a root inflated from fragment_collect, since the result is cast to this type.
    return (FragmentCollectBinding)bind(component, view, R.layout.fragment_collect);
  }
}
