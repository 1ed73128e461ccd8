/*
 * Binds the item_follow_paike row layout to typed fields. inflate builds the view tree from that
 * layout, then bind looks up each required child by id and passes them all to the private
 * constructor. The root must be a RelativeLayout, and it is stored twice: as the value of getRoot
 * and as serviceListItemLayout. Binding either fills every field with a non-null view or throws,
 * so callers never get a partly filled instance.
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
 * Holds direct references to the row's views so callers can update them without searching the tree
 * again.
 */
public final class ItemFollowPaikeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView serviceFollow;

  @NonNull
  public final RelativeLayout serviceListItemLayout;

  @NonNull
  public final TextView serviceListItemTitle;

  private ItemFollowPaikeBinding(@NonNull RelativeLayout rootView, @NonNull View dividingLine,
      @NonNull TextView itemDescription, @NonNull ImageView ivImage,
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
  public static ItemFollowPaikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowPaikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params. Attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_follow_paike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowPaikeBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one jumps to the error below.
    int id;
    // The labelled block sends every failed lookup to one error path. id keeps the id that failed:
    // if iv_image is absent, the message names iv_image, not dividing_line.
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
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.service_follow;
      ImageView serviceFollow = ViewBindings.findChildViewById(rootView, id);
      if (serviceFollow == null) {
        break missingId;
      }

      // There is no lookup here, because the layout's own root serves as serviceListItemLayout.
      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout serviceListItemLayout = (RelativeLayout) rootView;

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      return new ItemFollowPaikeBinding((RelativeLayout) rootView, dividingLine, itemDescription,
          ivImage, serviceFollow, serviceListItemLayout, serviceListItemTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
