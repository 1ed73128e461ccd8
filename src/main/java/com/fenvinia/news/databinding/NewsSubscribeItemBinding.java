/*
 * Binds the news_subscribe_item layout. inflate builds the views and bind finds a divider, a
 * description, a Material ShapeableImageView, a follow ImageView and a title by id. It holds them
 * with the RelativeLayout root, which is stored a second time as serviceListItemLayout. Each
 * public field refers to a view found during that single bind call.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class NewsSubscribeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ImageView serviceFollow;

  @NonNull
  public final RelativeLayout serviceListItemLayout;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsSubscribeItemBinding(@NonNull RelativeLayout rootView, @NonNull View dividingLine,
      @NonNull TextView itemDescription, @NonNull ShapeableImageView ivImage,
      @NonNull ImageView serviceFollow, @NonNull RelativeLayout serviceListItemLayout,
      @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.itemDescription = itemDescription;
    this.ivImage = ivImage;
    this.serviceFollow = serviceFollow;
    this.serviceListItemLayout = serviceListItemLayout;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root for bind. The parent still supplies
    // layout parameters, and attachment follows only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.news_subscribe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSubscribeItemBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the five lookups in order. Each null result breaks out with id naming the
    // view that was not found.
    missingId: {
      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The view with iv_image must be a ShapeableImageView or a subclass of it. A plain ImageView
      // with that id throws ClassCastException at this assignment.
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.service_follow;
      ImageView serviceFollow = ViewBindings.findChildViewById(rootView, id);
      if (serviceFollow == null) {
        break missingId;
      }

      // The cast root needs no id search, so this step neither checks for null nor changes id.
      RelativeLayout serviceListItemLayout = (RelativeLayout) rootView;

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      return new NewsSubscribeItemBinding((RelativeLayout) rootView, dividingLine, itemDescription,
          ivImage, serviceFollow, serviceListItemLayout, serviceListItemTitle);
    }
    // The exception message carries the resource name of the first absent id, for example
    // item_description when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
