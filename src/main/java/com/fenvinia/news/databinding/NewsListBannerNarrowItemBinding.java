/*
 * Binds the news_list_banner_narrow_item layout: a ConstraintLayout root with an item image, a
 * title and a special tag image. Both inflate paths inflate the layout detached, optionally add
 * the root to a parent, and then call bind. bind looks up the three children in order and throws
 * with the resource name of the first one missing.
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

public final class NewsListBannerNarrowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView, so unlike the wider banner item's ShapeableImageView it carries no shape
   * styling of its own.
   */
  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final ImageView specialTagIv;

  private NewsListBannerNarrowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView serviceListItemImage, @NonNull TextView serviceListItemTitle,
      @NonNull ImageView specialTagIv) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
    this.specialTagIv = specialTagIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListBannerNarrowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListBannerNarrowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; the explicit addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_list_banner_narrow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListBannerNarrowItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The lookup order is image, then title, then tag. For example, if title and tag are both
    // absent, the message names service_list_item_title.
    missingId: {
      id = R.id.service_list_item_image;
      ImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.special_tag_iv;
      ImageView specialTagIv = ViewBindings.findChildViewById(rootView, id);
      if (specialTagIv == null) {
        break missingId;
      }

      return new NewsListBannerNarrowItemBinding((ConstraintLayout) rootView, serviceListItemImage,
          serviceListItemTitle, specialTagIv);
    }
    // Converts the failed id to its package:type/entry name; throws Resources.NotFoundException if
    // the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
