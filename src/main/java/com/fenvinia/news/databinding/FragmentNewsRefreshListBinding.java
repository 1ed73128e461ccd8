/*
 * Typed handle for the fragment_news_refresh_list layout, exposing a close ImageView, a
 * RelativeLayout and a PlayVideo player view, with no layout variables. The inflate overloads all
 * reach ViewDataBinding.inflateInternal with this layout id. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). bind wraps a view tree that was inflated earlier. The
 * concrete subclass fills the three final fields through the protected constructor.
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
 * Binding for R.layout.fragment_news_refresh_list.
 */
public abstract class FragmentNewsRefreshListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.RelativeLayout rlVideo;

  /**
   * The view's concrete type is PlayVideo, so callers can use its own methods without casting.
   */
  @NonNull
  public final com.fenvinia.news.view.PlayVideo videoplayer;

  /**
   * The local field count comes from the subclass, which passes 0.
   */
  protected FragmentNewsRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.RelativeLayout rlVideo, com.fenvinia.news.view.PlayVideo videoplayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rlVideo = rlVideo;
    this.videoplayer = videoplayer;
  }

  @NonNull
  public static FragmentNewsRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only becomes the parent if attachToRoot is true; otherwise it just supplies layout
    // params.
    return ViewDataBinding.<FragmentNewsRefreshListBinding>inflateInternal(inflater, R.layout.fragment_news_refresh_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is created detached and without parent layout params.
    return ViewDataBinding.<FragmentNewsRefreshListBinding>inflateInternal(inflater, R.layout.fragment_news_refresh_list, null, false, component);
  }

  public static FragmentNewsRefreshListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsRefreshListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type; the view must come from this layout.
    return (FragmentNewsRefreshListBinding)bind(component, view, R.layout.fragment_news_refresh_list);
  }
}
