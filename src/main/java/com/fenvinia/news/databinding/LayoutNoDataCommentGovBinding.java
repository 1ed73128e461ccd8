/*
 * Declares the data-binding holder for layout_no_data_comment_gov, exposing its hint image, root
 * RelativeLayout and no-data text as final fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). Data binding creates
 * the concrete subclass for the layout, which fills these fields through the protected
 * constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public abstract class LayoutNoDataCommentGovBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageHint;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvNoData;

  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * LayoutNoDataCommentGovBindingImpl passes 0.
   */
  protected LayoutNoDataCommentGovBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageHint, RelativeLayout rlView, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHint = imageHint;
    this.rlView = rlView;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static LayoutNoDataCommentGovBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the process-wide default component, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNoDataCommentGovBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true needs a non-null parent. The object returned is the concrete binding for
    // this layout id, typed as this abstract class.
    return ViewDataBinding.<LayoutNoDataCommentGovBinding>inflateInternal(inflater, R.layout.layout_no_data_comment_gov, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutNoDataCommentGovBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNoDataCommentGovBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root carries no parent layout
    // params.
    return ViewDataBinding.<LayoutNoDataCommentGovBinding>inflateInternal(inflater, R.layout.layout_no_data_comment_gov, null, false, component);
  }

  public static LayoutNoDataCommentGovBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoDataCommentGovBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of layout_no_data_comment_gov, so that data
    // binding builds a binding of this type for it.
    return (LayoutNoDataCommentGovBinding)bind(component, view, R.layout.layout_no_data_comment_gov);
  }
}
