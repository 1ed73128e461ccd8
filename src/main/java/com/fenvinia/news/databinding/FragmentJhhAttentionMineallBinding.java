/*
 * Abstract binding for fragment_jhh_attention_mineall that exposes back and menu buttons, a
 * TabLayout and a ViewPager2 as public final fields, plus a bindable JhhAttentionViewModel. The
 * subclass resolves the views and passes them to the protected constructor in a fixed order.
 * Static inflate overloads hand the layout id to ViewDataBinding.inflateInternal, and bind
 * attaches to a root that is already inflated. The overloads without a component use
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
 * Binding for R.layout.fragment_jhh_attention_mineall.
 */
public abstract class FragmentJhhAttentionMineallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.ImageView menuBtn;

  /**
   * Despite the field name, this is a TabLayout.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout newsColumnListView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 newsPager;

  /**
   * Holds null until the subclass's setViewModel assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.JhhAttentionViewModel mViewModel;

  /**
   * The views are assigned by position only. backBtn and menuBtn are both ImageViews, so swapping
   * them would compile but wire the wrong views.
   */
  protected FragmentJhhAttentionMineallBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.ImageView menuBtn, com.google.android.material.tabs.TabLayout newsColumnListView, androidx.viewpager2.widget.ViewPager2 newsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.menuBtn = menuBtn;
    this.newsColumnListView = newsColumnListView;
    this.newsPager = newsPager;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.JhhAttentionViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.JhhAttentionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentJhhAttentionMineallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionMineallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, which relies on the layout id matching this binding.
    return ViewDataBinding.<FragmentJhhAttentionMineallBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_mineall, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJhhAttentionMineallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJhhAttentionMineallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root comes back detached, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentJhhAttentionMineallBinding>inflateInternal(inflater, R.layout.fragment_jhh_attention_mineall, null, false, component);
  }

  public static FragmentJhhAttentionMineallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJhhAttentionMineallBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_jhh_attention_mineall for this cast to hold.
    return (FragmentJhhAttentionMineallBinding)bind(component, view, R.layout.fragment_jhh_attention_mineall);
  }
}
