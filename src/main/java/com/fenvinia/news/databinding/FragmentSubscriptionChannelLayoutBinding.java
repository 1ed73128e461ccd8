/*
 * Abstract binding for the subscription channel layout that exposes its six views with ids and two
 * view-model variables. An implementing subclass passes the views in through the constructor and
 * supplies the two setters; the getters read back the protected fields those setters fill. The
 * static inflate and bind methods all resolve to the same layout resource. The shorter overloads
 * fill in the default binding component and delegate to the variants that take an explicit one.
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
 * Binding for R.layout.fragment_subscription_channel_layout.
 */
public abstract class FragmentSubscriptionChannelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvBtn;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Filled only by the subclass's setSettingViewModel. It stays null until that is called.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mSettingViewModel;

  /**
   * Filled only by the subclass's setViewModel. getViewModel returns null until then.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.NewsListViewModel mViewModel;

  /**
   * _localFieldCount tells the parent how many observable fields to track. The views come already
   * resolved from the subclass's bindings array.
   */
  protected FragmentSubscriptionChannelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, androidx.recyclerview.widget.RecyclerView listView, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvBtn, android.widget.TextView tvContent, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.listView = listView;
    this.toolbar = toolbar;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  /**
   * Implemented by the subclass, which also routes the settingViewModel variable id here from
   * setVariable.
   */
  public abstract void setSettingViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel settingViewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getSettingViewModel() {
    return mSettingViewModel;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.NewsListViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.NewsListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil. attachToRoot decides whether the new tree is
   * added to root or root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSubscriptionChannelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionChannelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, with the layout resource fixed to
    // fragment_subscription_channel_layout.
    return ViewDataBinding.<FragmentSubscriptionChannelLayoutBinding>inflateInternal(inflater, R.layout.fragment_subscription_channel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionChannelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionChannelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriptionChannelLayoutBinding>inflateInternal(inflater, R.layout.fragment_subscription_channel_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated, using the default component.
   */
  public static FragmentSubscriptionChannelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionChannelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (FragmentSubscriptionChannelLayoutBinding)bind(component, view, R.layout.fragment_subscription_channel_layout);
  }
}
