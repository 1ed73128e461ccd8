/*
 * Data binding base class for fragment_setting_bar_webview. It is a title bar with back and menu
 * images, a title text, and a status-bar view. It declares no variables, so it only holds the
 * views. Its static inflate and bind factories pass the layout id to the ViewDataBinding helpers,
 * and the concrete subclass fills the four fields through the protected constructor.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public abstract class FragmentSettingBarWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView menuBtn;

  /**
   * Declared as a plain View, so callers can size or color it but get no widget-specific methods.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive already located by the subclass; _localFieldCount is forwarded to size the base
   * class's observer table.
   */
  protected FragmentSettingBarWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, ImageView menuBtn, View statusBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.menuBtn = menuBtn;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated bar.
   */
  @NonNull
  public static FragmentSettingBarWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBarWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBarWebviewBinding>inflateInternal(inflater, R.layout.fragment_setting_bar_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBarWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBarWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBarWebviewBinding>inflateInternal(inflater, R.layout.fragment_setting_bar_webview, null, false, component);
  }

  /**
   * Wraps an existing view inflated from fragment_setting_bar_webview.
   */
  public static FragmentSettingBarWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBarWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSettingBarWebviewBinding)bind(component, view, R.layout.fragment_setting_bar_webview);
  }
}
