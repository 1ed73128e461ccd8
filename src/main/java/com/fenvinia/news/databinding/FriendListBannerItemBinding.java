/*
 * View binding for friend_list_banner_item, holding an image and a title under a ConstraintLayout
 * root. bind checks the two ids in a fixed order and builds the binding only when both are found.
 * Otherwise it throws a NullPointerException naming the first missing id. inflate creates the tree
 * unattached, optionally adds it to parent, and then calls bind.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class FriendListBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  private FriendListBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView serviceListItemImage, @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards, so bind always gets this layout's root; a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.friend_list_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListBannerItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.service_list_item_image;
      ImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      // id is reassigned before each lookup. For example, if the image exists but the title does
      // not, the message names service_list_item_title.
      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FriendListBannerItemBinding((ConstraintLayout) rootView, serviceListItemImage,
          serviceListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
