/*
 * Gives typed access to the views of the activity_repoter_chat_list layout: its five views that
 * carry ids become final fields, set once through the protected constructor by the concrete
 * subclass. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and every bind overload ends in ViewDataBinding.bind, so callers always get the concrete class
 * for this layout.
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
 * Binding for R.layout.activity_repoter_chat_list.
 */
public abstract class ActivityRepoterChatListBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, from the slot array the subclass fills, so a reference
   * can be cached for the binding's lifetime.
   */
  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvChat;

  @NonNull
  public final android.widget.TextView topTitle;

  @NonNull
  public final android.widget.TextView tvSend;

  /**
   * _localFieldCount is how many observable slots the subclass tracks; the chat list passes 0
   * because it observes nothing.
   */
  protected ActivityRepoterChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etContent,
      android.widget.ImageView imgBack,
      androidx.recyclerview.widget.RecyclerView rvChat,
      android.widget.TextView topTitle,
      android.widget.TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.imgBack = imgBack;
    this.rvChat = rvChat;
    this.topTitle = topTitle;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivityRepoterChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever DataBindingComponent was set through
    // DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRepoterChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityRepoterChatListBinding>inflateInternal(inflater, R.layout.activity_repoter_chat_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRepoterChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which suits a view handed to setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRepoterChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRepoterChatListBinding>inflateInternal(inflater, R.layout.activity_repoter_chat_list, null, false, component);
  }

  public static ActivityRepoterChatListBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_repoter_chat_list, because the layout id
    // decides which binding class is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRepoterChatListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRepoterChatListBinding)bind(component, view, R.layout.activity_repoter_chat_list);
  }
}
