/*
 * Binds the item_full_video_comment_child layout: one image view and four text views under a
 * RelativeLayout root. inflate creates the view tree and passes its root to bind. bind resolves
 * the five children by id and returns a binding only when all of them exist; otherwise it throws,
 * naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

/**
 * The constructor is private, so instances come only from bind, and every field holds a resolved
 * view.
 */
public final class ItemFullVideoCommentChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChildImage;

  @NonNull
  public final TextView tvChildAddress;

  @NonNull
  public final TextView tvChildUserCommentTime;

  @NonNull
  public final TextView tvChildUserContent;

  @NonNull
  public final TextView tvChildUsername;

  private ItemFullVideoCommentChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChildImage, @NonNull TextView tvChildAddress,
      @NonNull TextView tvChildUserCommentTime, @NonNull TextView tvChildUserContent,
      @NonNull TextView tvChildUsername) {
    this.rootView = rootView;
    this.ivChildImage = ivChildImage;
    this.tvChildAddress = tvChildAddress;
    this.tvChildUserCommentTime = tvChildUserCommentTime;
    this.tvChildUserContent = tvChildUserContent;
    this.tvChildUsername = tvChildUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullVideoCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no parent layout params. Use the three-argument
    // overload when a specific parent must size the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullVideoCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because addView below does the attaching. So attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_full_video_comment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullVideoCommentChildBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one jumps to the error below.
    int id;
    // After a break, id holds the last id tried. For example, if the first three lookups succeed
    // and tv_child_user_content returns null, that id is reported.
    missingId: {
      id = R.id.iv_child_image;
      ImageView ivChildImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChildImage == null) {
        break missingId;
      }

      id = R.id.tv_child_address;
      TextView tvChildAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvChildAddress == null) {
        break missingId;
      }

      id = R.id.tv_child_user_comment_time;
      TextView tvChildUserCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChildUserCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_child_user_content;
      TextView tvChildUserContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChildUserContent == null) {
        break missingId;
      }

      id = R.id.tv_child_username;
      TextView tvChildUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvChildUsername == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a non-RelativeLayout root fails
      // here with ClassCastException.
      return new ItemFullVideoCommentChildBinding((RelativeLayout) rootView, ivChildImage,
          tvChildAddress, tvChildUserCommentTime, tvChildUserContent, tvChildUsername);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
