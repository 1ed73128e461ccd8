/*
 * Binds the three children of news_list_horizontal_special_small_item, one ImageView and two
 * TextViews under a LinearLayout root, to final fields. Every inflate call routes through bind,
 * which resolves the children in declaration order. It either returns a complete binding or throws
 * a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsListHorizontalSpecialSmallItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemPublicTime;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsListHorizontalSpecialSmallItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView serviceListItemImage, @NonNull TextView serviceListItemPublicTime,
      @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemPublicTime = serviceListItemPublicTime;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListHorizontalSpecialSmallItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListHorizontalSpecialSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_horizontal_special_small_item, parent, false);
    // Attachment is left to this branch rather than the inflater; a true flag with a null parent
    // fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListHorizontalSpecialSmallItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is assigned to the shared variable before its lookup, so on a break the variable
      // holds exactly the id that failed.
      id = R.id.service_list_item_image;
      ImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_public_time;
      TextView serviceListItemPublicTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemPublicTime == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null views; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new NewsListHorizontalSpecialSmallItemBinding((LinearLayout) rootView,
          serviceListItemImage, serviceListItemPublicTime, serviceListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
