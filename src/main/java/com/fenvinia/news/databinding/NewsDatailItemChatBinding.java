/*
 * Holds the four id-bearing views of the news_datail_item_chat layout (an ImageView, a
 * RelativeLayout and two TextViews) and exposes static inflate and bind entry points. Each entry
 * point reaches a ViewDataBinding helper keyed by R.layout.news_datail_item_chat, which creates
 * the concrete subclass that fills these fields.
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

public abstract class NewsDatailItemChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvUserContent;

  @NonNull
  public final TextView tvUsername;

  /**
   * The subclass must pass tvUserContent before tvUsername. Both are TextViews, so swapping them
   * would still compile and bind each field to the other's view.
   */
  protected NewsDatailItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView newsImage, RelativeLayout rlHeader, TextView tvUserContent, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsImage = newsImage;
    this.rlHeader = rlHeader;
    this.tvUserContent = tvUserContent;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static NewsDatailItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDatailItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsDatailItemChatBinding>inflateInternal(inflater, R.layout.news_datail_item_chat, root, attachToRoot, component);
  }

  @NonNull
  public static NewsDatailItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDatailItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not built from a parent and the caller
    // attaches the view itself.
    return ViewDataBinding.<NewsDatailItemChatBinding>inflateInternal(inflater, R.layout.news_datail_item_chat, null, false, component);
  }

  public static NewsDatailItemChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDatailItemChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper is asked for this layout id, which is what lets the result be cast to this type.
    return (NewsDatailItemChatBinding)bind(component, view, R.layout.news_datail_item_chat);
  }
}
