/*
 * Declares the data-binding holder for layout_no_data_comment_list, with the same three views as
 * the comment-gov variant: a hint image, a RelativeLayout root and a no-data text view. All
 * inflate and bind overloads resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.layout_no_data_comment_list. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete binding created by data binding for that
 * layout sets the fields through the protected constructor.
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

public abstract class LayoutNoDataCommentListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageHint;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvNoData;

  /**
   * Called only by the concrete subclass, which passes 0 observable fields and the views it mapped
   * from the layout.
   */
  protected LayoutNoDataCommentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageHint, RelativeLayout rlView, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHint = imageHint;
    this.rlView = rlView;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static LayoutNoDataCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, so plain callers never handle one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNoDataCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true needs a non-null parent. The return is typed as this class although the
    // object is the concrete binding for the layout.
    return ViewDataBinding.<LayoutNoDataCommentListBinding>inflateInternal(inflater, R.layout.layout_no_data_comment_list, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutNoDataCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNoDataCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and with no parent layout params.
    return ViewDataBinding.<LayoutNoDataCommentListBinding>inflateInternal(inflater, R.layout.layout_no_data_comment_list, null, false, component);
  }

  public static LayoutNoDataCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoDataCommentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for the root view of layout_no_data_comment_list; otherwise the cast to this type
    // cannot hold.
    return (LayoutNoDataCommentListBinding)bind(component, view, R.layout.layout_no_data_comment_list);
  }
}
