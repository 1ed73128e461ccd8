/*
 * Exposes the thirteen id-bearing views of the fragment_setting_user_info layout as typed final
 * fields and keeps an optional SettingLoginViewModel. This layout includes no other layouts, so
 * every field is a direct view rather than a nested binding. inflate creates the tree and bind
 * wraps an existing one. Both go through ViewDataBinding, which creates the concrete subclass, and
 * the subclass passes the located views to the protected constructor.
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
 * Binding for R.layout.fragment_setting_user_info.
 */
public abstract class FragmentSettingUserInfoBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final android.view.View introductionName;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivUserIcon;

  @NonNull
  public final android.widget.RelativeLayout rlAddress;

  @NonNull
  public final android.widget.RelativeLayout rlEmail;

  @NonNull
  public final android.widget.RelativeLayout rlIcon;

  /**
   * Typed as LinearLayout, unlike the other rl fields, which are RelativeLayout; code touching it
   * must use the LinearLayout type.
   */
  @NonNull
  public final android.widget.LinearLayout rlLevel;

  @NonNull
  public final android.widget.RelativeLayout rlNickName;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvEmail;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvSign;

  /**
   * Assigned only by the subclass's setViewModel; null until a caller sets it.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  /**
   * The thirteen view arguments arrive in the same order as the fields are declared.
   * _localFieldCount is passed straight to ViewDataBinding, and the subclass passes 0 because
   * nothing here is observed.
   */
  protected FragmentSettingUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View introductionName, android.widget.ImageView ivBack, android.widget.ImageView ivUserIcon, android.widget.RelativeLayout rlAddress, android.widget.RelativeLayout rlEmail, android.widget.RelativeLayout rlIcon, android.widget.LinearLayout rlLevel, android.widget.RelativeLayout rlNickName, android.widget.TextView tvAddress, android.widget.TextView tvEmail, android.widget.TextView tvLevel, android.widget.TextView tvNickName, android.widget.TextView tvSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introductionName = introductionName;
    this.ivBack = ivBack;
    this.ivUserIcon = ivUserIcon;
    this.rlAddress = rlAddress;
    this.rlEmail = rlEmail;
    this.rlIcon = rlIcon;
    this.rlLevel = rlLevel;
    this.rlNickName = rlNickName;
    this.tvAddress = tvAddress;
    this.tvEmail = tvEmail;
    this.tvLevel = tvLevel;
    this.tvNickName = tvNickName;
    this.tvSign = tvSign;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentSettingUserInfoBinding>inflateInternal(inflater, R.layout.fragment_setting_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentSettingUserInfoBinding>inflateInternal(inflater, R.layout.fragment_setting_user_info, null, false, component);
  }

  /**
   * Works only on a view inflated from this layout; the result is cast to this type.
   */
  public static FragmentSettingUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingUserInfoBinding)bind(component, view, R.layout.fragment_setting_user_info);
  }
}
