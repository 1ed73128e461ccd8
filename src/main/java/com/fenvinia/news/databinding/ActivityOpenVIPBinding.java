/*
 * Defines the typed binding for the open-VIP layout. It exposes twelve views, among them a pay
 * button, an agree text, a checkbox-style image and several clickable rows, plus one bindable
 * OpenVIPViewModel and static factory methods. The subclass supplies the views from its mapped
 * slot array in constructor order and implements setViewModel. Callers reach views through the
 * public fields and the model through getViewModel, which returns whatever the subclass last
 * stored.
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
 * Binding for R.layout.activity_open_v_i_p.
 */
public abstract class ActivityOpenVIPBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they point at the same inflated
   * views for the life of the binding.
   */
  @NonNull
  public final android.widget.Button btnPay;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCb;

  @NonNull
  public final android.widget.RelativeLayout rlBuyHistory;

  @NonNull
  public final android.widget.RelativeLayout rlJiaozi;

  /**
   * Despite the rl prefix this one is a RecyclerView, not a RelativeLayout, so code that uses it
   * must treat it as a RecyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlMenu;

  @NonNull
  public final android.widget.RelativeLayout rlMoney;

  @NonNull
  public final android.widget.RelativeLayout rlSeeHistory;

  @NonNull
  public final android.widget.TextView tvActivation;

  @NonNull
  public final android.widget.TextView tvAgree;

  @NonNull
  public final android.widget.TextView tvJz;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Protected so the subclass setter can write it; it stays null until setViewModel runs.
   */
  @Bindable
  protected com.fenvinia.news.viewmodel.OpenVIPViewModel mViewModel;

  /**
   * Parameter order follows the subclass's slots 1 to 12; swapping two arguments of the same type,
   * such as two TextViews, would compile but wire the wrong views.
   */
  protected ActivityOpenVIPBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnPay, android.widget.ImageView ivBack, android.widget.ImageView ivCb, android.widget.RelativeLayout rlBuyHistory, android.widget.RelativeLayout rlJiaozi, androidx.recyclerview.widget.RecyclerView rlMenu, android.widget.RelativeLayout rlMoney, android.widget.RelativeLayout rlSeeHistory, android.widget.TextView tvActivation, android.widget.TextView tvAgree, android.widget.TextView tvJz, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.ivBack = ivBack;
    this.ivCb = ivCb;
    this.rlBuyHistory = rlBuyHistory;
    this.rlJiaozi = rlJiaozi;
    this.rlMenu = rlMenu;
    this.rlMoney = rlMoney;
    this.rlSeeHistory = rlSeeHistory;
    this.tvActivation = tvActivation;
    this.tvAgree = tvAgree;
    this.tvJz = tvJz;
    this.tvName = tvName;
  }

  /**
   * Implemented by the subclass and also reached through setVariable with BR.viewModel.
   */
  public abstract void setViewModel(@Nullable com.fenvinia.news.viewmodel.OpenVIPViewModel viewModel);

  /**
   * Returns the last stored model, or null before any call to setViewModel.
   */
  @Nullable
  public com.fenvinia.news.viewmodel.OpenVIPViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component registered with DataBindingUtil.
   */
  @NonNull
  public static ActivityOpenVIPBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; a null root attaches nothing.
   */
  @NonNull
  @Deprecated
  public static ActivityOpenVIPBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenVIPBinding>inflateInternal(inflater, R.layout.activity_open_v_i_p, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so no container layout params are applied.
   */
  @NonNull
  public static ActivityOpenVIPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenVIPBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenVIPBinding>inflateInternal(inflater, R.layout.activity_open_v_i_p, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_open_v_i_p layout, or the cast fails.
   */
  public static ActivityOpenVIPBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenVIPBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOpenVIPBinding)bind(component, view, R.layout.activity_open_v_i_p);
  }
}
