/*
 * Declares the data binding type for the search news item, with typed fields for a collection
 * icon, a shaped icon and a title. Unlike the ViewBinding classes, it extends ViewDataBinding and
 * is abstract. Its inflate and bind overloads pass the layout id to ViewDataBinding, which builds
 * the instance, and the result is cast to this type.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public abstract class NewsListItemSearchNewsPkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the implementing class; _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected NewsListItemSearchNewsPkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCollection, ShapeableImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollection = ivCollection;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NewsListItemSearchNewsPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The non-deprecated overloads use DataBindingUtil's default component; the deprecated ones
    // let a caller supply a component directly.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemSearchNewsPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is forwarded to inflateInternal, so attachment follows the data binding
    // library's own handling rather than the addView step the other bindings use.
    return ViewDataBinding.<NewsListItemSearchNewsPkBinding>inflateInternal(inflater, R.layout.news_list_item_search_news_pk, parent, attachToParent, component);
  }

  @NonNull
  public static NewsListItemSearchNewsPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemSearchNewsPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsListItemSearchNewsPkBinding>inflateInternal(inflater, R.layout.news_list_item_search_news_pk, null, false, component);
  }

  /**
   * The view must come from news_list_item_search_news_pk, because the layout id passed to
   * ViewDataBinding.bind is fixed to it.
   */
  public static NewsListItemSearchNewsPkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemSearchNewsPkBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemSearchNewsPkBinding)bind(component, view, R.layout.news_list_item_search_news_pk);
  }
}
