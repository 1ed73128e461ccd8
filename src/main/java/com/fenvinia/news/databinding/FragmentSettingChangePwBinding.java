/*
 * Gives typed access to fragment_setting_change_pw: a back ImageView, a TextView named
 * inputPassword, an EditText named inputPassword2 and a submit Button. It also carries a
 * SettingLoginViewModel variable: the subclass implements setViewModel, and getViewModel returns
 * the stored reference, which is null until set. The inflate and bind overloads pass the layout id
 * to ViewDataBinding, which builds the concrete subclass. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() instead.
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
 * Binding for R.layout.fragment_setting_change_pw.
 */
public abstract class FragmentSettingChangePwBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  /**
   * Typed as TextView, unlike inputPassword2, so it offers no EditText-specific methods without a
   * cast.
   */
  @NonNull
  public final android.widget.TextView inputPassword;

  @NonNull
  public final android.widget.EditText inputPassword2;

  @NonNull
  public final android.widget.Button submitBtn;

  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  /**
   * mViewModel is left null here, and only the four views are assigned.
   */
  protected FragmentSettingChangePwBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.TextView inputPassword, android.widget.EditText inputPassword2, android.widget.Button submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.inputPassword = inputPassword;
    this.inputPassword2 = inputPassword2;
    this.submitBtn = submitBtn;
  }

  /**
   * Implemented by the subclass, which decides how the stored model is used during a bind.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  /**
   * Returns the last model stored, or null if none has been set.
   */
  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller attaches the
   * returned root view.
   */
  @NonNull
  public static FragmentSettingChangePwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingChangePwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingChangePwBinding>inflateInternal(inflater, R.layout.fragment_setting_change_pw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingChangePwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingChangePwBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingChangePwBinding>inflateInternal(inflater, R.layout.fragment_setting_change_pw, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_setting_change_pw, using the default
   * DataBindingComponent.
   */
  public static FragmentSettingChangePwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingChangePwBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingChangePwBinding)bind(component, view, R.layout.fragment_setting_change_pw);
  }
}
