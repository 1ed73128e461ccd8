/*
 * Declares the data-binding type for the news_list_item_audio layout, holding four child views as
 * final fields. Its static inflate and bind methods do no view work themselves. They pass the
 * layout id and a binding component to ViewDataBinding, which creates the concrete subclass and
 * maps the views into the protected constructor. The overloads without a component supply the
 * default one from DataBindingUtil.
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

import com.fenvinia.news.R;

public abstract class NewsListItemAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCount;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its tracking of observable
   * fields with it.
   */
  protected NewsListItemAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCount, ImageView ivIcon, TextView tvCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCount = ivCount;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NewsListItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal handles inflation, optional attachment and binding together for this layout
    // id.
    return ViewDataBinding.<NewsListItemAudioBinding>inflateInternal(inflater, R.layout.news_list_item_audio, parent, attachToParent, component);
  }

  @NonNull
  public static NewsListItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsListItemAudioBinding>inflateInternal(inflater, R.layout.news_list_item_audio, null, false, component);
  }

  @NonNull
  public static NewsListItemAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind of ViewDataBinding returns the general binding type for the layout, so the
    // cast relies on this layout id mapping to a subclass of this type.
    return (NewsListItemAudioBinding)bind(component, view, R.layout.news_list_item_audio);
  }
}
