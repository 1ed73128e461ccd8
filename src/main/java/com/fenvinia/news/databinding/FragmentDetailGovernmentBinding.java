/*
 * Declares the handle for fragment_detail_government: a TabLayout, a ViewPager2 and two TextViews,
 * which the subclass finds and this class stores as final public fields, plus a
 * LeaderListViewModel variable. The inflate overloads call inflateInternal with this layout id,
 * filling in DataBindingUtil.getDefaultComponent() when no component is passed. The bind overloads
 * cast the library's binding for an existing view. mViewModel is read by getViewModel; only the
 * concrete setViewModel writes it.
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
 * Binding for R.layout.fragment_detail_government.
 */
public abstract class FragmentDetailGovernmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout govColumnListView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 govPager;

  /**
   * Declared as a TextView, so callers get TextView methods on imgSearch.
   */
  @NonNull
  public final android.widget.TextView imgSearch;

  @NonNull
  public final android.widget.TextView topTitle;

  @Bindable
  protected com.fenvinia.news.viewmodel.LeaderListViewModel mViewModel;

  /**
   * The views arrive already resolved and cast by the subclass. _localFieldCount is 0 there, since
   * nothing observable is bound.
   */
  protected FragmentDetailGovernmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout govColumnListView, androidx.viewpager2.widget.ViewPager2 govPager, android.widget.TextView imgSearch, android.widget.TextView topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.govColumnListView = govColumnListView;
    this.govPager = govPager;
    this.imgSearch = imgSearch;
    this.topTitle = topTitle;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.LeaderListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.LeaderListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDetailGovernmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree joins root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailGovernmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailGovernmentBinding>inflateInternal(inflater, R.layout.fragment_detail_government, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailGovernmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailGovernmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentDetailGovernmentBinding>inflateInternal(inflater, R.layout.fragment_detail_government, null, false, component);
  }

  public static FragmentDetailGovernmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailGovernmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view belongs to a tree inflated from fragment_detail_government.
    return (FragmentDetailGovernmentBinding)bind(component, view, R.layout.fragment_detail_government);
  }
}
