/*
 * Gives callers a typed handle for the activity_special_column layout. It holds direct references
 * to the back, background and icon images, the news RecyclerView, its SwipeRefreshLayout and the
 * title text. An instance comes from inflating the layout or from binding a view that already
 * holds it. Each short overload fills in DataBindingUtil's default component and defers to a
 * deprecated overload that takes the component explicitly. The view fields are final and are
 * assigned only by the constructor.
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
 * Binding for R.layout.activity_special_column.
 */
public abstract class ActivitySpecialColumnBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.ImageView ivIcon;

  /**
   * Shares the same root as swipeRefresh and the image and text fields, so every reference stays
   * valid for as long as getRoot() does.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * A subclass must pass the views in this exact parameter order. Here the order is alphabetical
   * by field name, not by position in the layout.
   */
  protected ActivitySpecialColumnBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.ImageView ivBg, android.widget.ImageView ivIcon, androidx.recyclerview.widget.RecyclerView newsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySpecialColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so inflating with a parent also ends up in the deprecated
    // overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpecialColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivitySpecialColumnBinding>inflateInternal(inflater, R.layout.activity_special_column, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpecialColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpecialColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no container layout parameters until the
    // caller places it.
    return ViewDataBinding.<ActivitySpecialColumnBinding>inflateInternal(inflater, R.layout.activity_special_column, null, false, component);
  }

  public static ActivitySpecialColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpecialColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (ActivitySpecialColumnBinding)bind(component, view, R.layout.activity_special_column);
  }
}
