/*
 * Declares the typed view fields for the font size settings screen and the static factories that
 * produce them, with no view model or other bindable variable. Each size choice, from small
 * through normal, large and extra large to super large, is a RelativeLayout row paired with a
 * TextView. A WebView holds sample content, and an included settings bar is exposed as its own
 * nested binding. Every non-deprecated factory supplies the library's default component and
 * forwards to a deprecated overload that inflates or binds fragment_setting_fontsize.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public abstract class FragmentSettingFontsizeBinding extends ViewDataBinding {
  /**
   * Nested binding for the included settings bar layout, not a plain view.
   */
  @NonNull
  public final FragmentSettingBarBinding actionBarLayout;

  /**
   * A WebView, not a TextView, despite the field name.
   */
  @NonNull
  public final WebView demoTxt;

  /**
   * Each size row stands next to the TextView holding its label, so a row and its text can be
   * handled separately.
   */
  @NonNull
  public final RelativeLayout txtExtraLarge;

  @NonNull
  public final TextView txtExtraLargeTxt;

  @NonNull
  public final RelativeLayout txtLarge;

  @NonNull
  public final TextView txtLargeTxt;

  @NonNull
  public final RelativeLayout txtNormal;

  @NonNull
  public final TextView txtNormalTxt;

  @NonNull
  public final RelativeLayout txtSmall;

  @NonNull
  public final TextView txtSmallTxt;

  @NonNull
  public final RelativeLayout txtSuperLarge;

  @NonNull
  public final TextView txtSuperLargeTxt;

  /**
   * The base class keeps only the component, the root and the observed-field count. The remaining
   * arguments are stored as public final fields.
   */
  protected FragmentSettingFontsizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentSettingBarBinding actionBarLayout, WebView demoTxt,
      RelativeLayout txtExtraLarge, TextView txtExtraLargeTxt, RelativeLayout txtLarge,
      TextView txtLargeTxt, RelativeLayout txtNormal, TextView txtNormalTxt,
      RelativeLayout txtSmall, TextView txtSmallTxt, RelativeLayout txtSuperLarge,
      TextView txtSuperLargeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarLayout = actionBarLayout;
    this.demoTxt = demoTxt;
    this.txtExtraLarge = txtExtraLarge;
    this.txtExtraLargeTxt = txtExtraLargeTxt;
    this.txtLarge = txtLarge;
    this.txtLargeTxt = txtLargeTxt;
    this.txtNormal = txtNormal;
    this.txtNormalTxt = txtNormalTxt;
    this.txtSmall = txtSmall;
    this.txtSmallTxt = txtSmallTxt;
    this.txtSuperLarge = txtSuperLarge;
    this.txtSuperLargeTxt = txtSuperLargeTxt;
  }

  @NonNull
  public static FragmentSettingFontsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and forwards to the four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingFontsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent.
    return ViewDataBinding.<FragmentSettingFontsizeBinding>inflateInternal(inflater, R.layout.fragment_setting_fontsize, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSettingFontsizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingFontsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root.
    return ViewDataBinding.<FragmentSettingFontsizeBinding>inflateInternal(inflater, R.layout.fragment_setting_fontsize, null, false, component);
  }

  @NonNull
  public static FragmentSettingFontsizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingFontsizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_setting_fontsize layout for the returned
    // binding to fit this cast.
    return (FragmentSettingFontsizeBinding)bind(component, view, R.layout.fragment_setting_fontsize);
  }
}
