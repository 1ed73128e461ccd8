/*
 * Holds typed references to the views of fragment_modify_password_bycode, plus a
 * SettingLoginViewModel slot. The layout is a form with four EditText inputs, a getCheckcodeBtn
 * TextView, a submitBtn Button, a back ImageView, a title and two layout containers. A subclass
 * supplies the views through the constructor and decides what setViewModel does, and the static
 * inflate and bind overloads all route to variants that pass an explicit component to the library.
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

public abstract class FragmentModifyPasswordBycodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView getCheckcodeBtn;

  @NonNull
  public final EditText inputAuth;

  /**
   * inputPassword and inputPassword2 are separate fields, and nothing here compares their text.
   */
  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPassword2;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final LinearLayout linearLayoutBg;

  @NonNull
  public final LinearLayout linearLayoutParent;

  @NonNull
  public final View statusBar;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView title;

  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  protected SettingLoginViewModel mViewModel;

  /**
   * Eleven views arrive in alphabetical field order, and the four EditText parameters sit side by
   * side, so passing them in the wrong order still compiles but binds the wrong fields.
   */
  protected FragmentModifyPasswordBycodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, TextView getCheckcodeBtn, EditText inputAuth,
      EditText inputPassword, EditText inputPassword2, EditText inputPhone,
      LinearLayout linearLayoutBg, LinearLayout linearLayoutParent, View statusBar, Button submitBtn,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.getCheckcodeBtn = getCheckcodeBtn;
    this.inputAuth = inputAuth;
    this.inputPassword = inputPassword;
    this.inputPassword2 = inputPassword2;
    this.inputPhone = inputPhone;
    this.linearLayoutBg = linearLayoutBg;
    this.linearLayoutParent = linearLayoutParent;
    this.statusBar = statusBar;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);

  @Nullable
  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and no parent.
   */
  @NonNull
  public static FragmentModifyPasswordBycodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyPasswordBycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentModifyPasswordBycodeBinding>inflateInternal(inflater, R.layout.fragment_modify_password_bycode, null, false, component);
  }

  @NonNull
  public static FragmentModifyPasswordBycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller pick the parent used for layout params and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyPasswordBycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentModifyPasswordBycodeBinding>inflateInternal(inflater, R.layout.fragment_modify_password_bycode, root, attachToRoot, component);
  }

  /**
   * Attaches to a view that is already inflated; the layout id passed on names the layout it
   * should match.
   */
  @NonNull
  public static FragmentModifyPasswordBycodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyPasswordBycodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentModifyPasswordBycodeBinding)bind(component, view, R.layout.fragment_modify_password_bycode);
  }
}
