/*
 * Holds typed references to the ten views of the new_detail_item_show layout and offers static
 * entry points that either inflate that layout or wrap a view already inflated from it. Every
 * inflate and bind overload ends in a ViewDataBinding helper keyed by
 * R.layout.new_detail_item_show, which builds the concrete subclass that fills these fields.
 * Callers read the fields afterwards and never construct the class directly.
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

public abstract class NewDetailItemShowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPeople;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ConstraintLayout left;

  @NonNull
  public final ConstraintLayout right;

  @NonNull
  public final TextView tvPeople;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ConstraintLayout view;

  /**
   * Subclasses pass views already found in the inflated tree, and the argument order must match
   * this parameter order: the ten slots share only three types, so a swap would still compile.
   */
  protected NewDetailItemShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPeople, ImageView ivTime, ImageView ivType, ConstraintLayout left,
      ConstraintLayout right, TextView tvPeople, TextView tvTime, TextView tvTitle,
      TextView tvType, ConstraintLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPeople = ivPeople;
    this.ivTime = ivTime;
    this.ivType = ivType;
    this.left = left;
    this.right = right;
    this.tvPeople = tvPeople;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.view = view;
  }

  @NonNull
  public static NewDetailItemShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewDetailItemShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewDetailItemShowBinding>inflateInternal(inflater, R.layout.new_detail_item_show, root, attachToRoot, component);
  }

  @NonNull
  public static NewDetailItemShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewDetailItemShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a parent, and the caller must
    // attach the returned root itself.
    return ViewDataBinding.<NewDetailItemShowBinding>inflateInternal(inflater, R.layout.new_detail_item_show, null, false, component);
  }

  public static NewDetailItemShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewDetailItemShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the helper is asked for this layout id.
    return (NewDetailItemShowBinding)bind(component, view, R.layout.new_detail_item_show);
  }
}
