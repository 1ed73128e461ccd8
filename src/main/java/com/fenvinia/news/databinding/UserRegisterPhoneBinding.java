/*
 * Gives typed access to the user_register_phone layout's views, among them three EditTexts for
 * phone, code and password, plus a bindable SettingLoginViewModel. The static inflate and bind
 * overloads route through ViewDataBinding with R.layout.user_register_phone and return the binding
 * the library produces for that layout. A concrete subclass fills the final view fields once
 * through the protected constructor and supplies setViewModel, which getViewModel reads back.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public abstract class UserRegisterPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView getCheckcodeBtn;

  @NonNull
  public final EditText inputAuth;

  @NonNull
  public final EditText inputPass;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final LinearLayout linearLayoutParent;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView msgSwitchTxt;

  @NonNull
  public final RelativeLayout phoneLogin;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvClause;

  @NonNull
  public final TextView tvPolicy;

  @Bindable
  protected SettingLoginViewModel mViewModel;

  /**
   * Assigns each view argument to its same-named field with no checks. inputAuth, inputPass and
   * inputPhone are all EditText, and tvClause, tvPolicy, msgSwitchTxt and getCheckcodeBtn are all
   * TextView. Swapping two of them compiles but wires the wrong view.
   */
  protected UserRegisterPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, CheckBox checkBox, TextView getCheckcodeBtn, EditText inputAuth,
      EditText inputPass, EditText inputPhone, LinearLayout linearLayoutParent, Button loginBtn,
      ImageView logo, TextView msgSwitchTxt, RelativeLayout phoneLogin, View statusBar,
      TextView tvClause, TextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.checkBox = checkBox;
    this.getCheckcodeBtn = getCheckcodeBtn;
    this.inputAuth = inputAuth;
    this.inputPass = inputPass;
    this.inputPhone = inputPhone;
    this.linearLayoutParent = linearLayoutParent;
    this.loginBtn = loginBtn;
    this.logo = logo;
    this.msgSwitchTxt = msgSwitchTxt;
    this.phoneLogin = phoneLogin;
    this.statusBar = statusBar;
    this.tvClause = tvClause;
    this.tvPolicy = tvPolicy;
  }

  /**
   * The concrete binding decides whether setting the model also requests a rebind.
   */
  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);

  @Nullable
  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.user_register_phone under root, attached only if attachToRoot is true, and
    // returns the library's binding cast through the type argument.
    return ViewDataBinding.<UserRegisterPhoneBinding>inflateInternal(inflater, R.layout.user_register_phone, root, attachToRoot, component);
  }

  @NonNull
  public static UserRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller places it.
    return ViewDataBinding.<UserRegisterPhoneBinding>inflateInternal(inflater, R.layout.user_register_phone, null, false, component);
  }

  @NonNull
  public static UserRegisterPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserRegisterPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated user_register_phone tree, since the library looks the
    // binding up by that layout id before the cast.
    return (UserRegisterPhoneBinding)bind(component, view, R.layout.user_register_phone);
  }
}
