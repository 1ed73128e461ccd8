/*
 * Data binding base class for the fragment_setting_about layout. It exposes the layout's views as
 * final fields, keeps the SettingLoginViewModel variable, and offers static inflate and bind
 * factories. Every factory hands the layout id to the ViewDataBinding helpers, which build the
 * concrete subclass, and that subclass fills the fields through the protected constructor.
 * actionBarLayout is a nested binding for an included bar layout, not a plain view. Callers obtain
 * a binding from a factory and then call setViewModel, which the subclass implements.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public abstract class FragmentSettingAboutBinding extends ViewDataBinding {
  /**
   * Binding of the included fragment_setting_bar layout, so the bar's back button, menu button and
   * title are reached through it.
   */
  @NonNull
  public final FragmentSettingBarBinding actionBarLayout;

  @NonNull
  public final RelativeLayout column;

  @NonNull
  public final TextView context;

  @NonNull
  public final TextView desp;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout seviceHint;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvReport1;

  @NonNull
  public final TextView tvReport2;

  @NonNull
  public final RelativeLayout version;

  @NonNull
  public final TextView versionDesc;

  @NonNull
  public final TextView versionName;

  /**
   * Stays null until setViewModel is called; getViewModel returns whatever was last stored.
   */
  @Bindable
  protected SettingLoginViewModel mViewModel;

  /**
   * The subclass passes views it has already located; _localFieldCount tells the base class how
   * many observable child objects to watch.
   */
  protected FragmentSettingAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentSettingBarBinding actionBarLayout, RelativeLayout column, TextView context,
      TextView desp, ImageView logo, RelativeLayout main, TextView name,
      RelativeLayout seviceHint, TextView tvRecord, TextView tvReport1, TextView tvReport2,
      RelativeLayout version, TextView versionDesc, TextView versionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarLayout = actionBarLayout;
    this.column = column;
    this.context = context;
    this.desp = desp;
    this.logo = logo;
    this.main = main;
    this.name = name;
    this.seviceHint = seviceHint;
    this.tvRecord = tvRecord;
    this.tvReport1 = tvReport1;
    this.tvReport2 = tvReport2;
    this.version = version;
    this.versionDesc = versionDesc;
    this.versionName = versionName;
  }

  public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);

  @Nullable
  public SettingLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned root view is
   * not added to it.
   */
  @NonNull
  public static FragmentSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed through unchanged, so any binding adapters it supplies apply
   * to this layout.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingAboutBinding>inflateInternal(inflater, R.layout.fragment_setting_about, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, which suits callers that add the root view
   * themselves.
   */
  @NonNull
  public static FragmentSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingAboutBinding>inflateInternal(inflater, R.layout.fragment_setting_about, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_setting_about instead of inflating a new
   * one.
   */
  public static FragmentSettingAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingAboutBinding)bind(component, view, R.layout.fragment_setting_about);
  }
}
