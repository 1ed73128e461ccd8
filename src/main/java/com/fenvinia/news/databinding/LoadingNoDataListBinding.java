/*
 * Holds final references to five views of the loading_no_data_list layout for data-binding
 * callers. Every inflate and bind overload ends in the ViewDataBinding machinery with
 * R.layout.loading_no_data_list. The overloads without a component use DataBindingUtil's default
 * one. The library decides which concrete subclass to return.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public abstract class LoadingNoDataListBinding extends ViewDataBinding {
  @NonNull
  public final TextView gotoDefaultPage;

  @NonNull
  public final ImageView imageHint;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView nodataTv;

  @NonNull
  public final TextView nodataTvTwo;

  /**
   * Filled by the concrete subclass; _localFieldCount is the count of observable fields the base
   * class tracks.
   */
  protected LoadingNoDataListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gotoDefaultPage, ImageView imageHint, ConstraintLayout layout, TextView nodataTv,
      TextView nodataTvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotoDefaultPage = gotoDefaultPage;
    this.imageHint = imageHint;
    this.layout = layout;
    this.nodataTv = nodataTv;
    this.nodataTvTwo = nodataTvTwo;
  }

  @NonNull
  public static LoadingNoDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingNoDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<LoadingNoDataListBinding>inflateInternal(inflater, R.layout.loading_no_data_list, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingNoDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingNoDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, nothing attached.
    return ViewDataBinding.<LoadingNoDataListBinding>inflateInternal(inflater, R.layout.loading_no_data_list, null, false, component);
  }

  public static LoadingNoDataListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingNoDataListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree for loading_no_data_list; the cast narrows the library's result
    // to this type.
    return (LoadingNoDataListBinding)bind(component, view, R.layout.loading_no_data_list);
  }
}
