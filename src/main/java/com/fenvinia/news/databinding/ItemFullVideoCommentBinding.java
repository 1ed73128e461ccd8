/*
 * Declares typed fields for the thirteen views of the item_full_video_comment data-binding layout,
 * one of them a nested RecyclerView. The concrete subclass in ItemFullVideoCommentBindingImpl
 * resolves the views and passes them to the protected constructor. The inflate and bind factories
 * end in ViewDataBinding, which creates the binding registered for this layout and returns it as
 * this type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads, so only those name the layout id.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.news.R;

/**
 * Abstract because it only declares the fields. ItemFullVideoCommentBindingImpl extracts the views
 * and supplies them through the constructor.
 */
public abstract class ItemFullVideoCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCollapsing;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExpanding;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUserCommentTime;

  @NonNull
  public final TextView tvUserContent;

  @NonNull
  public final TextView tvUsername;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The views arrive
   * already resolved, so this constructor only stores them.
   */
  protected ItemFullVideoCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, ImageView ivZan, LinearLayout ll1, LinearLayout llChild,
      RecyclerView rvChild, TextView tvAddress, TextView tvCollapsing, TextView tvCount,
      TextView tvExpanding, TextView tvNumber, TextView tvUserCommentTime, TextView tvUserContent,
      TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivZan = ivZan;
    this.ll1 = ll1;
    this.llChild = llChild;
    this.rvChild = rvChild;
    this.tvAddress = tvAddress;
    this.tvCollapsing = tvCollapsing;
    this.tvCount = tvCount;
    this.tvExpanding = tvExpanding;
    this.tvNumber = tvNumber;
    this.tvUserCommentTime = tvUserCommentTime;
    this.tvUserContent = tvUserContent;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static ItemFullVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component, so both paths produce the same kind of
    // binding.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_full_video_comment with the given parent and attach
    // flag. It returns the binding created for the new root.
    return ViewDataBinding.<ItemFullVideoCommentBinding>inflateInternal(inflater, R.layout.item_full_video_comment, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFullVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation with no parent and no attaching, so the root gets no parent layout
    // params.
    return ViewDataBinding.<ItemFullVideoCommentBinding>inflateInternal(inflater, R.layout.item_full_video_comment, null, false, component);
  }

  public static ItemFullVideoCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFullVideoCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id. The cast assumes view was inflated
    // from item_full_video_comment.
    return (ItemFullVideoCommentBinding)bind(component, view, R.layout.item_full_video_comment);
  }
}
