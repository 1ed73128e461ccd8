/*
 * Holds typed references to the views of one inflated subscription_number_item layout: a
 * RelativeLayout root with a divider View, an ImageView, three TextViews, and a field that refers
 * to the root itself. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up four children by id, reuses the root for the layout field, then looks up the title. The
 * first id not found ends the lookups with an exception naming it.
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

public final class SubscriptionNumberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView serviceFollow;

  /**
   * Refers to the same object as the root, not to a separate child, because bind fills it from
   * rootView rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout serviceListItemLayout;

  @NonNull
  public final TextView serviceListItemTitle;

  private SubscriptionNumberItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividingLine, @NonNull TextView itemDescription, @NonNull ImageView ivImage,
      @NonNull TextView serviceFollow, @NonNull RelativeLayout serviceListItemLayout,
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
  public static SubscriptionNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent contributes only layout parameters. addView below
    // attaches the root when the caller asks.
    View root = inflater.inflate(R.layout.subscription_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionNumberItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still naming it.
    int id;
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
      TextView serviceFollow = ViewBindings.findChildViewById(rootView, id);
      if (serviceFollow == null) {
        break missingId;
      }

      // Taken from the root instead of found by id, so no lookup and no missing-view check applies
      // to it. This cast throws ClassCastException before the title lookup if the root is not a
      // RelativeLayout.
      RelativeLayout serviceListItemLayout = (RelativeLayout) rootView;

      // The last lookup runs after the root cast. A missing title is reported only when the root
      // already has the expected type.
      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as serviceListItemLayout, so both
      // fields point to the same view.
      return new SubscriptionNumberItemBinding((RelativeLayout) rootView, dividingLine,
          itemDescription, ivImage, serviceFollow, serviceListItemLayout, serviceListItemTitle);
    }
    // id holds the first unfound id in lookup order. For example, with dividing_line present but
    // item_description absent, the message names item_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
