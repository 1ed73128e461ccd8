/*
 * Declares the typed view handles of the news_list_item_single_video layout and the static ways to
 * obtain them: inflate a new row, or bind a view already inflated from that layout. Every path
 * ends in ViewDataBinding, which creates the generated subclass that fills these fields. The
 * overloads without a component use DataBindingUtil's default component, and the ones taking a
 * component are deprecated.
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
 * Binding for R.layout.news_list_item_single_video.
 */
public abstract class NewsListItemSingleVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentSearch;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final com.lorronex.view.MarqueeTextView serviceListItemTitle;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Subclasses pass in views they have already found in the inflated tree. _localFieldCount is how
   * many observable fields the subclass watches; the implementation in this package passes 0.
   */
  protected NewsListItemSingleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView contentSearch, android.widget.ImageView ivIcon, com.lorronex.view.MarqueeTextView serviceListItemTitle, android.widget.TextView tvTime, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentSearch = contentSearch;
    this.ivIcon = ivIcon;
    this.serviceListItemTitle = serviceListItemTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NewsListItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the row to root, while false only uses root
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsListItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsListItemSingleVideoBinding>inflateInternal(inflater, R.layout.news_list_item_single_video, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsListItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This inflates with no parent and unattached, so the root gets no parent layout parameters.
    return ViewDataBinding.<NewsListItemSingleVideoBinding>inflateInternal(inflater, R.layout.news_list_item_single_video, null, false, component);
  }

  public static NewsListItemSingleVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemSingleVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one. The layout id
    // is what selects this binding class, which is why the cast holds.
    return (NewsListItemSingleVideoBinding)bind(component, view, R.layout.news_list_item_single_video);
  }
}
