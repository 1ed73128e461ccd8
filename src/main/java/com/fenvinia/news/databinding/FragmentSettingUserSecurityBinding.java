/*
 * Exposes the views of the fragment_setting_user_security layout as typed final fields and keeps
 * an optional SettingLoginViewModel. One field, actionBarLayout, is a nested binding for an
 * included layout; the rest are plain views. inflate creates the tree and bind wraps an existing
 * one. Both route through ViewDataBinding, whose concrete subclass finds the views and hands them
 * to the protected constructor.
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
 * Binding for R.layout.fragment_setting_user_security.
 */
public abstract class FragmentSettingUserSecurityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView accountHint;

  /**
   * A nested binding for the included fragment_setting_bar layout, so its views are reached
   * through this object.
   */
  @NonNull
  public final com.fenvinia.news.databinding.FragmentSettingBarBinding actionBarLayout;

  /**
   * Typed as a plain View, as are qq, wechat and weibo; only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final android.view.View modifyPassword;

  @NonNull
  public final android.view.View qq;

  @NonNull
  public final android.widget.TextView qqName;

  @NonNull
  public final android.widget.RelativeLayout rlDestory;

  @NonNull
  public final android.widget.RelativeLayout rlMobile;

  @NonNull
  public final android.widget.TextView tvMobile;

  @NonNull
  public final android.view.View wechat;

  @NonNull
  public final android.widget.TextView wechatName;

  @NonNull
  public final android.view.View weibo;

  @NonNull
  public final android.widget.TextView weiboName;

  /**
   * Written only by the subclass's setViewModel; null until a caller sets it.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  /**
   * The twelve arguments arrive already cast. _localFieldCount reserves observed slots in
   * ViewDataBinding, and the subclass passes 1 for the included layout.
   */
  protected FragmentSettingUserSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView accountHint, com.fenvinia.news.databinding.FragmentSettingBarBinding actionBarLayout, android.view.View modifyPassword, android.view.View qq, android.widget.TextView qqName, android.widget.RelativeLayout rlDestory, android.widget.RelativeLayout rlMobile, android.widget.TextView tvMobile, android.view.View wechat, android.widget.TextView wechatName, android.view.View weibo, android.widget.TextView weiboName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountHint = accountHint;
    this.actionBarLayout = actionBarLayout;
    this.modifyPassword = modifyPassword;
    this.qq = qq;
    this.qqName = qqName;
    this.rlDestory = rlDestory;
    this.rlMobile = rlMobile;
    this.tvMobile = tvMobile;
    this.wechat = wechat;
    this.wechatName = wechatName;
    this.weibo = weibo;
    this.weiboName = weiboName;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingUserSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingUserSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<FragmentSettingUserSecurityBinding>inflateInternal(inflater, R.layout.fragment_setting_user_security, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingUserSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingUserSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent, so the root gets no parent layout parameters.
    return ViewDataBinding.<FragmentSettingUserSecurityBinding>inflateInternal(inflater, R.layout.fragment_setting_user_security, null, false, component);
  }

  /**
   * The view must be the root of this layout's inflation; the result is cast to this type.
   */
  public static FragmentSettingUserSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingUserSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingUserSecurityBinding)bind(component, view, R.layout.fragment_setting_user_security);
  }
}
