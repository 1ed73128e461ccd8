/*
 * Gives callers a typed handle for the activity_vip_activation layout. It holds the submit button,
 * the card text view and the back image. An instance comes from one of the inflate overloads or
 * from bind on an already inflated view. The short overloads fill in DataBindingUtil's default
 * component and delegate to deprecated overloads that call ViewDataBinding. The fields are final
 * and assigned once in the constructor.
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
 * Binding for R.layout.activity_vip_activation.
 */
public abstract class ActivityVipActivationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSubmit;

  /**
   * Declared as TextView, so code reading the card entry through this field has only the TextView
   * API without a cast.
   */
  @NonNull
  public final android.widget.TextView etCard;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Parameter order is btnSubmit, etCard, ivBack, alphabetical by field name, and subclasses must
   * pass views in that order.
   */
  protected ActivityVipActivationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSubmit, android.widget.TextView etCard, android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etCard = etCard;
    this.ivBack = ivBack;
  }

  @NonNull
  public static ActivityVipActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated root to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityVipActivationBinding>inflateInternal(inflater, R.layout.activity_vip_activation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ActivityVipActivationBinding>inflateInternal(inflater, R.layout.activity_vip_activation, null, false, component);
  }

  public static ActivityVipActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipActivationBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout.
    return (ActivityVipActivationBinding)bind(component, view, R.layout.activity_vip_activation);
  }
}
