/*
 * Declares the data-binding holder for paike_list_item_video. It exposes four child views as final
 * fields, plus static inflate and bind entry points that resolve the concrete binding through the
 * data binding library. The overloads without a component argument pass DataBindingUtil's default
 * component. The deprecated ones take a component explicitly, and every path ends in
 * inflateInternal or the inherited bind, keyed by the layout id.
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

public abstract class PaikeListItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCount;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final TextView tvCount;

  /**
   * Subclasses supply the already located views and their count of observed local fields, which is
   * passed through to ViewDataBinding.
   */
  protected PaikeListItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCount, ImageView ivIcon, RelativeLayout rlCount, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCount = ivCount;
    this.ivIcon = ivIcon;
    this.rlCount = rlCount;
    this.tvCount = tvCount;
  }

  @NonNull
  public static PaikeListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaikeListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding holders, attaching is left to the library: with attachToRoot true,
    // the inflated view is added to root.
    return ViewDataBinding.<PaikeListItemVideoBinding>inflateInternal(inflater, R.layout.paike_list_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static PaikeListItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaikeListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned binding's root is a detached view tree.
    return ViewDataBinding.<PaikeListItemVideoBinding>inflateInternal(inflater, R.layout.paike_list_item_video, null, false, component);
  }

  @NonNull
  public static PaikeListItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaikeListItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view. The cast holds
    // only if the view was inflated from paike_list_item_video.
    return (PaikeListItemVideoBinding)bind(component, view, R.layout.paike_list_item_video);
  }
}
