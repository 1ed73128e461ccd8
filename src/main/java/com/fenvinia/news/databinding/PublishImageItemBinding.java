/*
 * Data-binding holder for publish_image_item, exposing three image views as final fields. The
 * static inflate and bind calls go through ViewDataBinding, which picks the concrete binding class
 * for this layout id. Overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvinia.news.R;

public abstract class PublishImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  /**
   * Receives views already located by the subclass, together with its count of observed local
   * fields for ViewDataBinding.
   */
  protected PublishImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, ImageView ivAdd, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
  }

  @NonNull
  public static PublishImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublishImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the library adds the inflated view to root itself.
    return ViewDataBinding.<PublishImageItemBinding>inflateInternal(inflater, R.layout.publish_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static PublishImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublishImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the binding's root starts detached.
    return ViewDataBinding.<PublishImageItemBinding>inflateInternal(inflater, R.layout.publish_image_item, null, false, component);
  }

  @NonNull
  public static PublishImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublishImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from publish_image_item.
    return (PublishImageItemBinding)bind(component, view, R.layout.publish_image_item);
  }
}
