/*
 * Exposes the views of the fragment_setting_reporter_list layout as typed final fields and keeps
 * an optional SettingLoginViewModel. The static inflate overloads inflate the layout, and bind
 * wraps an already inflated tree. Both delegate to ViewDataBinding, which creates the concrete
 * subclass. That subclass finds every view and passes it to the protected constructor, so each
 * field is set once and never changes.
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
 * Binding for R.layout.fragment_setting_reporter_list.
 */
public abstract class FragmentSettingReporterListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View baoliaoButton;

  /**
   * A nested binding for the included loading layout; its inner views are reached through it, not
   * directly.
   */
  @NonNull
  public final com.fenvinia.news.databinding.LoadingFollowNoDataBinding loadLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  @NonNull
  public final android.widget.RelativeLayout rlSearch;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  /**
   * The arguments arrive already cast by the subclass. _localFieldCount reserves observed slots in
   * ViewDataBinding, and the subclass passes 1 for the single included layout.
   */
  protected FragmentSettingReporterListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.view.View baoliaoButton, com.fenvinia.news.databinding.LoadingFollowNoDataBinding loadLayout, androidx.recyclerview.widget.RecyclerView newsList, android.widget.RelativeLayout rlSearch, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.baoliaoButton = baoliaoButton;
    this.loadLayout = loadLayout;
    this.newsList = newsList;
    this.rlSearch = rlSearch;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingReporterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingReporterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only lends
    // layout parameters.
    return ViewDataBinding.<FragmentSettingReporterListBinding>inflateInternal(inflater, R.layout.fragment_setting_reporter_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingReporterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingReporterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentSettingReporterListBinding>inflateInternal(inflater, R.layout.fragment_setting_reporter_list, null, false, component);
  }

  /**
   * The view must come from this layout's inflation; otherwise the cast or the lookup fails.
   */
  public static FragmentSettingReporterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingReporterListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingReporterListBinding)bind(component, view, R.layout.fragment_setting_reporter_list);
  }
}
