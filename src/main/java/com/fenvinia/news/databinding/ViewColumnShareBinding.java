/*
 * Declares the data-binding class for the view_column_share layout: thirteen final view references
 * plus static factories. Every inflate overload funnels into ViewDataBinding.inflateInternal with
 * this layout id, and both bind overloads into the base bind with the same id; the forms without a
 * component pass DataBindingUtil.getDefaultComponent(). The class is abstract, so what those calls
 * return is a concrete subclass that supplies the views.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so instances take part in the
 * data-binding rebind cycle even when, as here, the layout binds no expressions.
 */
public abstract class ViewColumnShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDeskAgree;

  @NonNull
  public final LinearLayout llAddColumn;

  @NonNull
  public final LinearLayout llAddDeskTip;

  @NonNull
  public final LinearLayout llColumnShare;

  @NonNull
  public final LinearLayout llShareColumn;

  @NonNull
  public final RelativeLayout relativeCloumnSharePanel;

  @NonNull
  public final RelativeLayout relativeCreateShortcutHintPanel;

  @NonNull
  public final TextView tvColumnAddDesk;

  @NonNull
  public final TextView tvColumnShare;

  @NonNull
  public final TextView tvCreateShortcutDetail;

  @NonNull
  public final TextView tvCreateShortcutReturn;

  @NonNull
  public final TextView tvTitleHint;

  @NonNull
  public final TextView tvTitleMiddleHint;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding; the view references are stored once and never reassigned.
   */
  protected ViewColumnShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDeskAgree, LinearLayout llAddColumn, LinearLayout llAddDeskTip,
      LinearLayout llColumnShare, LinearLayout llShareColumn,
      RelativeLayout relativeCloumnSharePanel, RelativeLayout relativeCreateShortcutHintPanel,
      TextView tvColumnAddDesk, TextView tvColumnShare, TextView tvCreateShortcutDetail,
      TextView tvCreateShortcutReturn, TextView tvTitleHint, TextView tvTitleMiddleHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeskAgree = btnDeskAgree;
    this.llAddColumn = llAddColumn;
    this.llAddDeskTip = llAddDeskTip;
    this.llColumnShare = llColumnShare;
    this.llShareColumn = llShareColumn;
    this.relativeCloumnSharePanel = relativeCloumnSharePanel;
    this.relativeCreateShortcutHintPanel = relativeCreateShortcutHintPanel;
    this.tvColumnAddDesk = tvColumnAddDesk;
    this.tvColumnShare = tvColumnShare;
    this.tvCreateShortcutDetail = tvCreateShortcutDetail;
    this.tvCreateShortcutReturn = tvCreateShortcutReturn;
    this.tvTitleHint = tvTitleHint;
    this.tvTitleMiddleHint = tvTitleMiddleHint;
  }

  @NonNull
  public static ViewColumnShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload with the default component filled in, so both share one code
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewColumnShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot reaches the inflater as given, so attaching is handled by the inflate call
    // itself, not by this class.
    return ViewDataBinding.<ViewColumnShareBinding>inflateInternal(inflater, R.layout.view_column_share, root, attachToRoot, component);
  }

  @NonNull
  public static ViewColumnShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewColumnShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the inflated tree stands alone without container layout
    // params.
    return ViewDataBinding.<ViewColumnShareBinding>inflateInternal(inflater, R.layout.view_column_share, null, false, component);
  }

  public static ViewColumnShareBinding bind(@NonNull View view) {
    // Delegates with the default component, so both bind overloads behave the same apart from
    // which component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewColumnShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type; this cast succeeds only if the
    // binding created for this layout id is a ViewColumnShareBinding.
    return (ViewColumnShareBinding)bind(component, view, R.layout.view_column_share);
  }
}
