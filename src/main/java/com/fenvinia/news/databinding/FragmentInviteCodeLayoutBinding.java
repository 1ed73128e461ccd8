/*
 * Declares the nine view handles of fragment_invite_code_layout and a SettingLoginViewModel slot,
 * with factories that inflate or bind the layout. The Impl subclass supplies the views through the
 * constructor and implements setViewModel. getViewModel here simply reads back what was stored.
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
 * Binding for R.layout.fragment_invite_code_layout.
 */
public abstract class FragmentInviteCodeLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's mapped array; the remaining view fields follow in order
   * through slot 9.
   */
  @NonNull
  public final android.widget.TextView etCode;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCode;

  @NonNull
  public final android.widget.ImageView ivScan;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.LinearLayout llCode;

  @NonNull
  public final android.widget.TextView tvBind;

  @NonNull
  public final android.widget.TextView tvCode;

  @NonNull
  public final android.widget.TextView tvPerson;

  /**
   * Written only by the subclass's setViewModel, and null until one is set.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.SettingLoginViewModel mViewModel;

  /**
   * Parameter order matches the subclass's slots 1 to 9. Reordering either side would put views in
   * the wrong fields or fail a cast.
   */
  protected FragmentInviteCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView etCode, android.widget.ImageView ivBack, android.widget.ImageView ivCode, android.widget.ImageView ivScan, android.widget.ImageView ivShare, android.widget.LinearLayout llCode, android.widget.TextView tvBind, android.widget.TextView tvCode, android.widget.TextView tvPerson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.ivCode = ivCode;
    this.ivScan = ivScan;
    this.ivShare = ivShare;
    this.llCode = llCode;
    this.tvBind = tvBind;
    this.tvCode = tvCode;
    this.tvPerson = tvPerson;
  }

  /**
   * The subclass stores the model; a call does not by itself refresh any view.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.SettingLoginViewModel viewModel);

  @Nullable
  public com.fenvinia.news.viewmodel.SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInviteCodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root gives layout parameters and receives the view when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteCodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload takes an explicit component. The layout id is fixed, so the result is always
    // this layout's binding.
    return ViewDataBinding.<FragmentInviteCodeLayoutBinding>inflateInternal(inflater, R.layout.fragment_invite_code_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInviteCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteCodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated without a parent and not attached.
    return ViewDataBinding.<FragmentInviteCodeLayoutBinding>inflateInternal(inflater, R.layout.fragment_invite_code_layout, null, false, component);
  }

  public static FragmentInviteCodeLayoutBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInviteCodeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_invite_code_layout.
    return (FragmentInviteCodeLayoutBinding)bind(component, view, R.layout.fragment_invite_code_layout);
  }
}
