/*
 * Provides typed, final references to the eight views of comment_button_message_layout: five
 * action icons, an input LinearLayout, a comment-count TextView and a read TextView. Callers
 * create an instance only through the static inflate or bind overloads, which delegate to
 * ViewDataBinding with R.layout.comment_button_message_layout. The concrete subclass then finds
 * each view in the tree. Because no variables are declared, the binding carries no state beyond
 * these views.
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
 * Binding for R.layout.comment_button_message_layout.
 */
public abstract class CommentButtonMessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCollect;

  @NonNull
  public final android.widget.ImageView ivComment;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.ImageView ivZan;

  @NonNull
  public final android.widget.LinearLayout llInput;

  @NonNull
  public final android.widget.TextView tvCommentCount;

  @NonNull
  public final android.widget.TextView txtRead;

  /**
   * Arguments arrive in the fixed order used by the subclass's bindings array, indices 1 to 8.
   * Adding or reordering a view means changing both sides together.
   */
  protected CommentButtonMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCollect, android.widget.ImageView ivComment, android.widget.ImageView ivMore, android.widget.ImageView ivShare, android.widget.ImageView ivZan, android.widget.LinearLayout llInput, android.widget.TextView tvCommentCount, android.widget.TextView txtRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivZan = ivZan;
    this.llInput = llInput;
    this.tvCommentCount = tvCommentCount;
    this.txtRead = txtRead;
  }

  @NonNull
  public static CommentButtonMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added
    // to root and root's own view is what the inflater hands back internally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentButtonMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels into this call, so the layout id appears only here and in the
    // other component-taking overload.
    return ViewDataBinding.<CommentButtonMessageLayoutBinding>inflateInternal(inflater, R.layout.comment_button_message_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommentButtonMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentButtonMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the result is detached and sized by its own layout attributes.
    return ViewDataBinding.<CommentButtonMessageLayoutBinding>inflateInternal(inflater, R.layout.comment_button_message_layout, null, false, component);
  }

  public static CommentButtonMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentButtonMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from comment_button_message_layout for the cast to hold, since the
    // library picks the binding by the view's layout.
    return (CommentButtonMessageLayoutBinding)bind(component, view, R.layout.comment_button_message_layout);
  }
}
