/*
 * Gives typed access to fragment_setting_bing_phone. It exposes two EditTexts (inputPhone,
 * inputAuth), a Button (bingBut), a TextView (getCheckcodeBtn), a back ImageView, a plain
 * statusBar view and a title TextView. Unlike the bindings with no variables, it also carries a
 * SettingLoginViewModel variable: setViewModel is abstract and implemented by the subclass, and
 * getViewModel returns the stored reference. The factory methods pass the layout id to
 * ViewDataBinding, which builds the subclass.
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
 * Binding for R.layout.fragment_setting_bing_phone.
 */
public abstract class FragmentSettingBingPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button bingBut;

  @NonNull
  public final android.widget.TextView getCheckcodeBtn;

  @NonNull
  public final android.widget.EditText inputAuth;

  @NonNull
  public final android.widget.EditText inputPhone;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * statusBar is typed as a plain View, so only generic View methods are available on it without a
   * cast.
   */
  @NonNull
  public final android.view.View statusBar;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  /**
   * The view arguments come in the order of the subclass's slots 1 to 7. mViewModel is not set
   * here and starts as null.
   */
  protected FragmentSettingBingPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button bingBut, android.widget.TextView getCheckcodeBtn, android.widget.EditText inputAuth, android.widget.EditText inputPhone, android.widget.ImageView ivBack, android.view.View statusBar, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bingBut = bingBut;
    this.getCheckcodeBtn = getCheckcodeBtn;
    this.inputAuth = inputAuth;
    this.inputPhone = inputPhone;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass; setVariable also reaches it when called with BR.viewModel.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  /**
   * Returns whatever was last stored, and null before any setViewModel call.
   */
  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is not added to
   * it.
   */
  @NonNull
  public static FragmentSettingBingPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBingPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBingPhoneBinding>inflateInternal(inflater, R.layout.fragment_setting_bing_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBingPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBingPhoneBinding>inflateInternal(inflater, R.layout.fragment_setting_bing_phone, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_setting_bing_phone; getViewModel stays
   * null until a model is set.
   */
  public static FragmentSettingBingPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBingPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingBingPhoneBinding)bind(component, view, R.layout.fragment_setting_bing_phone);
  }
}
