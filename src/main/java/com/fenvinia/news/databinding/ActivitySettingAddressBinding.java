/*
 * Gives typed access to activity_setting_address: four views with ids become final fields, and a
 * bindable SettingLoginViewModel is kept in mViewModel. The subclass writes that field through
 * setViewModel and getViewModel reads it back. The inflate and bind overloads reach
 * ViewDataBinding with this layout id, which decides the concrete class built.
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
 * Binding for R.layout.activity_setting_address.
 */
public abstract class ActivitySettingAddressBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBind;

  @NonNull
  public final android.widget.TextView etAddress;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvAddress;

  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  /**
   * The subclass passes 0 observed slots, so the view model itself is not observed for changes.
   */
  protected ActivitySettingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnBind, android.widget.TextView etAddress, android.widget.ImageView ivBack, android.widget.TextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBind = btnBind;
    this.etAddress = etAddress;
    this.ivBack = ivBack;
    this.tvAddress = tvAddress;
  }

  /**
   * Abstract so the concrete class decides how a new view model is stored; setVariable with
   * BR.viewModel also ends up here.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params.
    return ViewDataBinding.<ActivitySettingAddressBinding>inflateInternal(inflater, R.layout.activity_setting_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingAddressBinding>inflateInternal(inflater, R.layout.activity_setting_address, null, false, component);
  }

  public static ActivitySettingAddressBinding bind(@NonNull View view) {
    // The view must be the root of an activity_setting_address inflation, since the layout id
    // picks the class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingAddressBinding)bind(component, view, R.layout.activity_setting_address);
  }
}
