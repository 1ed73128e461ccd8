/*
 * Declares the login-settings layout's views as final typed fields. These are an EditText and a
 * TextView for credentials, an image-code row, login and back controls, three further ImageViews,
 * a CheckBox with two TextViews, two containers and a status-bar View. The subclass builds the
 * views from a slot array, passes them to the constructor and implements setViewModel, while
 * getViewModel reads the shared bindable slot. All inflate overloads reach inflateInternal with
 * R.layout.fragment_setting_login, and bind attaches to an existing root of that layout.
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
 * Binding for R.layout.fragment_setting_login.
 */
public abstract class FragmentSettingLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.TextView etImageCode;

  /**
   * Typed as a plain View, so only View methods such as setOnClickListener are available without a
   * cast.
   */
  @NonNull
  public final android.view.View forgetPasswordBtn;

  @NonNull
  public final android.widget.ImageView imageViewQq;

  @NonNull
  public final android.widget.ImageView imageViewWb;

  @NonNull
  public final android.widget.ImageView imageViewWx;

  /**
   * Typed as TextView. Because EditText extends TextView, getText and setText work whichever
   * widget the layout holds.
   */
  @NonNull
  public final android.widget.TextView inputPassword;

  @NonNull
  public final android.widget.EditText inputPhone;

  @NonNull
  public final android.widget.ImageView ivImageCode;

  @NonNull
  public final android.widget.Button loginBtn;

  @NonNull
  public final android.widget.RelativeLayout phoneLogin;

  @NonNull
  public final android.widget.LinearLayout phoneRegister;

  /**
   * Also a plain View, so layout params and visibility are the only direct handles.
   */
  @NonNull
  public final android.view.View statusBar;

  @NonNull
  public final android.widget.TextView tvClause;

  @NonNull
  public final android.widget.TextView tvImageCode;

  @NonNull
  public final android.widget.TextView tvPolicy;

  /**
   * Written by the subclass's setViewModel. Null until set.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  /**
   * Takes seventeen views in the order the subclass passes them. Two views of the same type passed
   * in swapped positions would go unnoticed at runtime.
   */
  protected FragmentSettingLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.CheckBox checkBox, android.widget.TextView etImageCode, android.view.View forgetPasswordBtn, android.widget.ImageView imageViewQq, android.widget.ImageView imageViewWb, android.widget.ImageView imageViewWx, android.widget.TextView inputPassword, android.widget.EditText inputPhone, android.widget.ImageView ivImageCode, android.widget.Button loginBtn, android.widget.RelativeLayout phoneLogin, android.widget.LinearLayout phoneRegister, android.view.View statusBar, android.widget.TextView tvClause, android.widget.TextView tvImageCode, android.widget.TextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.checkBox = checkBox;
    this.etImageCode = etImageCode;
    this.forgetPasswordBtn = forgetPasswordBtn;
    this.imageViewQq = imageViewQq;
    this.imageViewWb = imageViewWb;
    this.imageViewWx = imageViewWx;
    this.inputPassword = inputPassword;
    this.inputPhone = inputPhone;
    this.ivImageCode = ivImageCode;
    this.loginBtn = loginBtn;
    this.phoneLogin = phoneLogin;
    this.phoneRegister = phoneRegister;
    this.statusBar = statusBar;
    this.tvClause = tvClause;
    this.tvImageCode = tvImageCode;
    this.tvPolicy = tvPolicy;
  }

  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    // Returns null until setViewModel or setVariable has run.
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params. With attachToRoot true, the inflated view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingLoginBinding>inflateInternal(inflater, R.layout.fragment_setting_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attachment, so the root's layout_ attributes are not applied against
    // a container.
    return ViewDataBinding.<FragmentSettingLoginBinding>inflateInternal(inflater, R.layout.fragment_setting_login, null, false, component);
  }

  public static FragmentSettingLoginBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_setting_login layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from this layout. The component is passed through unchanged.
    return (FragmentSettingLoginBinding)bind(component, view, R.layout.fragment_setting_login);
  }
}
