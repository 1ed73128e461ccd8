/*
 * Holds typed references to the email-settings layout's button, two EditTexts and back ImageView,
 * plus a bindable view-model slot. It offers the inflate and bind entry points for
 * R.layout.fragment_setting_email. The constructor only stores the views the subclass maps, and
 * the subclass supplies setViewModel. The short factory forms add the default component and
 * delegate to the deprecated forms, which call inflateInternal or bind.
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
 * Binding for R.layout.fragment_setting_email.
 */
public abstract class FragmentSettingEmailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBind;

  @NonNull
  public final android.widget.EditText etEmailNew;

  @NonNull
  public final android.widget.EditText etEmilOld;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Written by the subclass and read by getViewModel. It is null until a model is set.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  /**
   * Each view is stored once in a final field, so a binding always refers to the views of the
   * layout it was built from.
   */
  protected FragmentSettingEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnBind, android.widget.EditText etEmailNew, android.widget.EditText etEmilOld, android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBind = btnBind;
    this.etEmailNew = etEmailNew;
    this.etEmilOld = etEmilOld;
    this.ivBack = ivBack;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot controls whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingEmailBinding>inflateInternal(inflater, R.layout.fragment_setting_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument overload with no parent and no attachment.
    return ViewDataBinding.<FragmentSettingEmailBinding>inflateInternal(inflater, R.layout.fragment_setting_email, null, false, component);
  }

  public static FragmentSettingEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (FragmentSettingEmailBinding)bind(component, view, R.layout.fragment_setting_email);
  }
}
