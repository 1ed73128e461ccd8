/*
 * Binds the news_user_item layout. inflate creates the views, and bind looks up six children by
 * id: a divider, description and follower-count texts, two images and a title. It then wraps them
 * with the RelativeLayout root, which is also returned as serviceListItemLayout. The first id that
 * does not resolve ends bind with an exception, so a returned binding has every field set.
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

public final class NewsUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemFollowCount;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView serviceFollow;

  @NonNull
  public final RelativeLayout serviceListItemLayout;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsUserItemBinding(@NonNull RelativeLayout rootView, @NonNull View dividingLine,
      @NonNull TextView itemDescription, @NonNull TextView itemFollowCount,
      @NonNull ImageView ivImage, @NonNull ImageView serviceFollow,
      @NonNull RelativeLayout serviceListItemLayout, @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.itemDescription = itemDescription;
    this.itemFollowCount = itemFollowCount;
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
  public static NewsUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root, not the parent, comes back from this call. That root is what bind wraps. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.news_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsUserItemBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one id variable. A break at any of them leaves id on the failing view, for
    // example item_follow_count when only that view is absent.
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

      id = R.id.item_follow_count;
      TextView itemFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (itemFollowCount == null) {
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

      // This value comes from the cast root and not from a lookup. A RelativeLayout root always
      // passes this step, and any other root type throws ClassCastException.
      RelativeLayout serviceListItemLayout = (RelativeLayout) rootView;

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      return new NewsUserItemBinding((RelativeLayout) rootView, dividingLine, itemDescription,
          itemFollowCount, ivImage, serviceFollow, serviceListItemLayout, serviceListItemTitle);
    }
    // The message shows the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
