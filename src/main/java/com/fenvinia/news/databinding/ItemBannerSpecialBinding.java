/*
 * Binds the item_banner_special layout, rooted at a ConstraintLayout, and exposes an image, a text
 * label, a LinearLayout container and a tag image. inflate builds the hierarchy and passes it to
 * bind, which resolves the four children by id in order and throws on the first one absent. Some
 * of these ids also appear in other bindings here. Each lookup searches only the root it is given,
 * so the same id in different layouts does not clash.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class ItemBannerSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemType;

  /**
   * Bound only as a container; views inside it get no fields in this class.
   */
  @NonNull
  public final LinearLayout serviceTypeLayout;

  @NonNull
  public final ImageView tagIv;

  private ItemBannerSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView serviceListItemImage, @NonNull TextView serviceListItemType,
      @NonNull LinearLayout serviceTypeLayout, @NonNull ImageView tagIv) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemType = serviceListItemType;
    this.serviceTypeLayout = serviceTypeLayout;
    this.tagIv = tagIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout root rather than parent.
    // Attaching, if requested, is done by addView and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_banner_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerSpecialBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing:
      // service_list_item_image is checked first and tag_iv last.
      id = R.id.service_list_item_image;
      ShapeableImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_type;
      TextView serviceListItemType = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemType == null) {
        break missingId;
      }

      id = R.id.service_type_layout;
      LinearLayout serviceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeLayout == null) {
        break missingId;
      }

      id = R.id.tag_iv;
      ImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      // All four children were found. The root cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new ItemBannerSpecialBinding((ConstraintLayout) rootView, serviceListItemImage,
          serviceListItemType, serviceTypeLayout, tagIv);
    }
    // Resolves the remembered id to its "package:id/entry" name; a missing tag_iv, for example,
    // gives a message ending in ":id/tag_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
