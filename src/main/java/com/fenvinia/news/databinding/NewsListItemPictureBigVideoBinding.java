/*
 * Binds a small big-picture item layout whose LinearLayout root holds an image, the
 * ConstraintLayout around it, and a title. inflate creates the view and hands it to bind. bind
 * finds the three children by id in order and either returns a binding with all of them set or
 * throws a NullPointerException naming the first id not found.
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

import com.fenvinia.news.R;

public final class NewsListItemPictureBigVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final ConstraintLayout serviceListItemLayoutImage;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsListItemPictureBigVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView serviceListItemImage,
      @NonNull ConstraintLayout serviceListItemLayoutImage,
      @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemLayoutImage = serviceListItemLayoutImage;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemPictureBigVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemPictureBigVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so root is the item itself; passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.news_list_item_picture_big_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemPictureBigVideoBinding bind(@NonNull View rootView) {
    // Holds the last id tried, and after a break that id is the one reported; a layout that lacks
    // only service_list_item_title fails after the image and its container were found.
    int id;
    missingId: {
      id = R.id.service_list_item_image;
      ImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_layout_image;
      ConstraintLayout serviceListItemLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemLayoutImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout; any other type
      // throws ClassCastException here.
      return new NewsListItemPictureBigVideoBinding((LinearLayout) rootView, serviceListItemImage,
          serviceListItemLayoutImage, serviceListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
