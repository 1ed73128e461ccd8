/*
 * Data binding base class for the fragment_setting_address layout. It holds a button, an editable
 * field, a read-only text, a back image, the parent LinearLayout and a title as final fields, plus
 * a SettingLoginViewModel variable. The static inflate and bind factories pass
 * R.layout.fragment_setting_address to the ViewDataBinding helpers, which create the concrete
 * subclass. That subclass fills the fields through the protected constructor and implements
 * setViewModel.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public abstract class FragmentSettingAddressBinding extends ViewDataBinding {
  @NonNull
  public final Button bingBut;

  @NonNull
  public final EditText inputAuth;

  @NonNull
  public final TextView inputPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayoutParent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewModel stores a value; getViewModel reads it back directly.
   */
  @Bindable
  protected SettingLoginViewModel mViewModel;

  /**
   * Receives views already located by the subclass; _localFieldCount is the number of observable
   * child objects the base class should track.
   */
  protected FragmentSettingAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bingBut, EditText inputAuth, TextView inputPhone,
      ImageView ivBack, LinearLayout linearLayoutParent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bingBut = bingBut;
    this.inputAuth = inputAuth;
    this.inputPhone = inputPhone;
    this.ivBack = ivBack;
    this.linearLayoutParent = linearLayoutParent;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);

  @Nullable
  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentSettingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingAddressBinding>inflateInternal(inflater, R.layout.fragment_setting_address, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentSettingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingAddressBinding>inflateInternal(inflater, R.layout.fragment_setting_address, null, false, component);
  }

  /**
   * Binds an existing view inflated from fragment_setting_address instead of creating a new one.
   */
  public static FragmentSettingAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingAddressBinding)bind(component, view, R.layout.fragment_setting_address);
  }
}
