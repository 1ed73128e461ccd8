/*
 * Exposes the eighteen id-bearing views of news_datail_item_hot_comment_discuss as public final
 * fields for direct access. Names containing Child mirror names without it, such as ivImage and
 * ivChildImage, and each is a separate view with its own id. The subclass finds the views in the
 * inflated tree and passes them to the protected constructor in a fixed order. The static inflate
 * and bind methods create or wrap the tree through ViewDataBinding, using the default component
 * when none is given.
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
 * Binding for R.layout.news_datail_item_hot_comment_discuss.
 */
public abstract class NewsDatailItemHotCommentDiscussBinding extends ViewDataBinding {
  /**
   * Declared as TextView, so any TextView subclass under R.id.content_search passes the subclass
   * cast.
   */
  @NonNull
  public final android.widget.TextView contentSearch;

  @NonNull
  public final android.widget.ImageView ivChildImage;

  @NonNull
  public final android.widget.ImageView ivChildZan;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.ImageView ivZan;

  /**
   * rlChild and rlChildMore are held as RelativeLayout, so the layout must use that class or a
   * subclass under those ids.
   */
  @NonNull
  public final android.widget.RelativeLayout rlChild;

  @NonNull
  public final android.widget.RelativeLayout rlChildMore;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvChildAddress;

  /**
   * Every Child field has a counterpart without Child in its name; the two are distinct views, so
   * updating one never changes the other.
   */
  @NonNull
  public final android.widget.TextView tvChildNumber;

  @NonNull
  public final android.widget.TextView tvChildUserCommentTime;

  @NonNull
  public final android.widget.TextView tvChildUserContent;

  @NonNull
  public final android.widget.TextView tvChildUsername;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvNumber;

  @NonNull
  public final android.widget.TextView tvUserCommentTime;

  @NonNull
  public final android.widget.TextView tvUserContent;

  @NonNull
  public final android.widget.TextView tvUsername;

  /**
   * Parameters follow the id names in sorted order and match slots 1 to 18 in the subclass. For
   * example, the eighth view argument, slot 8 from R.id.tv_address, becomes tvAddress. Reordering
   * either side swaps views or throws on a type mismatch.
   */
  protected NewsDatailItemHotCommentDiscussBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView contentSearch, android.widget.ImageView ivChildImage, android.widget.ImageView ivChildZan, android.widget.ImageView ivImage, android.widget.ImageView ivZan, android.widget.RelativeLayout rlChild, android.widget.RelativeLayout rlChildMore, android.widget.TextView tvAddress, android.widget.TextView tvChildAddress, android.widget.TextView tvChildNumber, android.widget.TextView tvChildUserCommentTime, android.widget.TextView tvChildUserContent, android.widget.TextView tvChildUsername, android.widget.TextView tvCount, android.widget.TextView tvNumber, android.widget.TextView tvUserCommentTime, android.widget.TextView tvUserContent, android.widget.TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentSearch = contentSearch;
    this.ivChildImage = ivChildImage;
    this.ivChildZan = ivChildZan;
    this.ivImage = ivImage;
    this.ivZan = ivZan;
    this.rlChild = rlChild;
    this.rlChildMore = rlChildMore;
    this.tvAddress = tvAddress;
    this.tvChildAddress = tvChildAddress;
    this.tvChildNumber = tvChildNumber;
    this.tvChildUserCommentTime = tvChildUserCommentTime;
    this.tvChildUserContent = tvChildUserContent;
    this.tvChildUsername = tvChildUsername;
    this.tvCount = tvCount;
    this.tvNumber = tvNumber;
    this.tvUserCommentTime = tvUserCommentTime;
    this.tvUserContent = tvUserContent;
    this.tvUsername = tvUsername;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned view itself.
   */
  @NonNull
  public static NewsDatailItemHotCommentDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDatailItemHotCommentDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsDatailItemHotCommentDiscussBinding>inflateInternal(inflater, R.layout.news_datail_item_hot_comment_discuss, root, attachToRoot, component);
  }

  /**
   * Null parent: layout_ attributes on the layout's root are ignored until the view is added to a
   * container.
   */
  @NonNull
  public static NewsDatailItemHotCommentDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the path with an explicit component; the overloads without one pass
   * DataBindingUtil.getDefaultComponent() into it.
   */
  @NonNull
  @Deprecated
  public static NewsDatailItemHotCommentDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewsDatailItemHotCommentDiscussBinding>inflateInternal(inflater, R.layout.news_datail_item_hot_comment_discuss, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout instead of inflating again, so the same child
   * views are reused.
   */
  public static NewsDatailItemHotCommentDiscussBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDatailItemHotCommentDiscussBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsDatailItemHotCommentDiscussBinding)bind(component, view, R.layout.news_datail_item_hot_comment_discuss);
  }
}
