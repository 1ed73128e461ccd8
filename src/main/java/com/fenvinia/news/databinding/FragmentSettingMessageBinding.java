/*
 * Declares the message-settings layout's views: the included fragment_setting_bar as a nested
 * binding, three RelativeLayout rows, a RecyclerView and a SwipeRefreshLayout, plus a bindable
 * view-model slot. The subclass maps these from a slot array and implements setViewModel. The
 * inflate overloads all reach inflateInternal with R.layout.fragment_setting_message, the short
 * forms adding the default component. bind attaches to a root of this layout that already exists.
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
 * Binding for R.layout.fragment_setting_message.
 */
public abstract class FragmentSettingMessageBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included bar layout, with its own views, flags and pass, not
   * a View.
   */
  @NonNull
  public final com.fenvinia.news.databinding.FragmentSettingBarBinding actionBarLayout;

  @NonNull
  public final android.widget.RelativeLayout rlPushMessage;

  @NonNull
  public final android.widget.RelativeLayout rlSysMessage;

  @NonNull
  public final android.widget.RelativeLayout rlUserMessage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMessage;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Written by the subclass's setViewModel and read by getViewModel.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  /**
   * The Impl passes 1 for _localFieldCount, which is the bar binding observed as local field 0.
   */
  protected FragmentSettingMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenvinia.news.databinding.FragmentSettingBarBinding actionBarLayout, android.widget.RelativeLayout rlPushMessage, android.widget.RelativeLayout rlSysMessage, android.widget.RelativeLayout rlUserMessage, androidx.recyclerview.widget.RecyclerView rvMessage, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarLayout = actionBarLayout;
    this.rlPushMessage = rlPushMessage;
    this.rlSysMessage = rlSysMessage;
    this.rlUserMessage = rlUserMessage;
    this.rvMessage = rvMessage;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params. With attachToRoot true, the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingMessageBinding>inflateInternal(inflater, R.layout.fragment_setting_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attachment, so the root's layout_ attributes are not resolved
    // against a container.
    return ViewDataBinding.<FragmentSettingMessageBinding>inflateInternal(inflater, R.layout.fragment_setting_message, null, false, component);
  }

  public static FragmentSettingMessageBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_setting_message layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from this layout.
    return (FragmentSettingMessageBinding)bind(component, view, R.layout.fragment_setting_message);
  }
}
