/*
 * Declares the data-binding holder for the news_detail_item_room layout: ten public view
 * references, filled by subclasses through the protected constructor, plus static factories. Every
 * inflate overload resolves to ViewDataBinding.inflateInternal with the same layout id. Both bind
 * overloads go to ViewDataBinding.bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The concrete object that callers receive is built by the
 * data-binding runtime, because this class is abstract.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;
import com.fenvinia.news.view.PlayVideo;

public abstract class NewsDetailItemRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconDot;

  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final PlayVideo player;

  @NonNull
  public final RecyclerView rvSmall;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View view;

  @NonNull
  public final WebView wvContent;

  /**
   * _localFieldCount tells the base class how many observable local fields it tracks. The view
   * arguments are stored exactly as passed, with no null checks.
   */
  protected NewsDetailItemRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, ImageView ivIcon, ImageView ivIconDot, ConstraintLayout ll, PlayVideo player,
      RecyclerView rvSmall, TextView tvR, TextView tvTime, View view, WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivIcon = ivIcon;
    this.ivIconDot = ivIconDot;
    this.ll = ll;
    this.player = player;
    this.rvSmall = rvSmall;
    this.tvR = tvR;
    this.tvTime = tvTime;
    this.view = view;
    this.wvContent = wvContent;
  }

  @NonNull
  public static NewsDetailItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is attached to root; the returned binding still
    // wraps the layout's own root view, not root.
    return ViewDataBinding.<NewsDetailItemRoomBinding>inflateInternal(inflater, R.layout.news_detail_item_room, root, attachToRoot, component);
  }

  @NonNull
  public static NewsDetailItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the layout root gets no container layout
    // parameters.
    return ViewDataBinding.<NewsDetailItemRoomBinding>inflateInternal(inflater, R.layout.news_detail_item_room, null, false, component);
  }

  @NonNull
  public static NewsDetailItemRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the runtime with this layout id so that it builds the binding for the given
    // view; the result is cast to this class.
    return (NewsDetailItemRoomBinding)bind(component, view, R.layout.news_detail_item_room);
  }
}
