/*
 * Exposes the views of the user_login_phone_code layout as typed final fields and holds one
 * bindable SettingLoginViewModel reference, on top of the data binding library's ViewDataBinding.
 * Callers get an instance through the static inflate or bind factories. These pass the layout id
 * to ViewDataBinding and return the binding the library creates for it. A subclass hands the views
 * to the protected constructor and implements setViewModel. After construction the view fields
 * never change, while mViewModel is written by setViewModel and read back by getViewModel.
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

public abstract class UserLoginPhoneCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView getCheckcodeBtn;

  @NonNull
  public final ImageView imageViewQq;

  @NonNull
  public final ImageView imageViewWb;

  @NonNull
  public final ImageView imageViewWx;

  @NonNull
  public final EditText inputAuth;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final LinearLayout linearLayoutParent;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView msgSwitchTxt;

  @NonNull
  public final TextView otherLoginTitle;

  @NonNull
  public final RelativeLayout phoneLogin;

  @NonNull
  public final LinearLayout phoneRegister;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvClause;

  @NonNull
  public final TextView tvPolicy;

  @Bindable
  protected SettingLoginViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in the field of the same name. Several parameters share
   * a type (four ImageViews, five TextViews). A caller that swaps two of them still compiles but
   * binds the wrong view.
   */
  protected UserLoginPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, CheckBox checkBox, TextView getCheckcodeBtn, ImageView imageViewQq,
      ImageView imageViewWb, ImageView imageViewWx, EditText inputAuth, EditText inputPhone,
      LinearLayout linearLayoutParent, Button loginBtn, TextView msgSwitchTxt,
      TextView otherLoginTitle, RelativeLayout phoneLogin, LinearLayout phoneRegister, View statusBar,
      TextView tvClause, TextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.checkBox = checkBox;
    this.getCheckcodeBtn = getCheckcodeBtn;
    this.imageViewQq = imageViewQq;
    this.imageViewWb = imageViewWb;
    this.imageViewWx = imageViewWx;
    this.inputAuth = inputAuth;
    this.inputPhone = inputPhone;
    this.linearLayoutParent = linearLayoutParent;
    this.loginBtn = loginBtn;
    this.msgSwitchTxt = msgSwitchTxt;
    this.otherLoginTitle = otherLoginTitle;
    this.phoneLogin = phoneLogin;
    this.phoneRegister = phoneRegister;
    this.statusBar = statusBar;
    this.tvClause = tvClause;
    this.tvPolicy = tvPolicy;
  }

  /**
   * Left abstract so the concrete binding decides whether storing a view model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);

  @Nullable
  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserLoginPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserLoginPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.user_login_phone_code under root, attaching it only when
    // attachToRoot is true, and returns the binding typed by the explicit type argument.
    return ViewDataBinding.<UserLoginPhoneCodeBinding>inflateInternal(inflater, R.layout.user_login_phone_code, root, attachToRoot, component);
  }

  @NonNull
  public static UserLoginPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserLoginPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree has no parent, so the caller must
    // add binding's root view to a container itself.
    return ViewDataBinding.<UserLoginPhoneCodeBinding>inflateInternal(inflater, R.layout.user_login_phone_code, null, false, component);
  }

  @NonNull
  public static UserLoginPhoneCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserLoginPhoneCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a user_login_phone_code tree. The static ViewDataBinding.bind
    // resolves the binding for that layout id, and the cast narrows the result to this type.
    return (UserLoginPhoneCodeBinding)bind(component, view, R.layout.user_login_phone_code);
  }
}
