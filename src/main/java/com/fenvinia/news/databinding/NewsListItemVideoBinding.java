/*
 * Declares the data-binding holder for news_list_item_video, exposing its collect icon, header
 * image, cover, collect count and user name views as typed fields. Each inflate and bind overload
 * either passes DataBindingUtil.getDefaultComponent() on to the deprecated overload taking an
 * explicit component, or is that overload. The deprecated overloads hand the work to
 * ViewDataBinding, which builds the concrete subclass registered for this layout. The class is
 * abstract, so callers obtain instances through these factories.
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

public abstract class NewsListItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvCollectCount1;

  @NonNull
  public final TextView tvUserName;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its observed-field tracking; the view
   * references arrive already resolved from the subclass.
   */
  protected NewsListItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCollect, ImageView ivHeader, ShapeableImageView ivIcon, TextView tvCollectCount1,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.ivHeader = ivHeader;
    this.ivIcon = ivIcon;
    this.tvCollectCount1 = tvCollectCount1;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static NewsListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag, then binds the
    // result through component, returning the typed subclass.
    return ViewDataBinding.<NewsListItemVideoBinding>inflateInternal(inflater, R.layout.news_list_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsListItemVideoBinding>inflateInternal(inflater, R.layout.news_list_item_video, null, false, component);
  }

  @NonNull
  public static NewsListItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the returned binding to this
    // type.
    return (NewsListItemVideoBinding)bind(component, view, R.layout.news_list_item_video);
  }
}
