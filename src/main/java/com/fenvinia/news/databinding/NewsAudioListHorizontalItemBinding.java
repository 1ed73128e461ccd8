/*
 * Binds the news_audio_list_horizontal_item layout, a LinearLayout root with one ImageView and one
 * TextView. inflate creates the tree, and bind checks both children by id, returning the binding
 * or throwing with the first missing id's resource name.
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

public final class NewsAudioListHorizontalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsAudioListHorizontalItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView serviceListItemImage, @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAudioListHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAudioListHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the add is done below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.news_audio_list_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAudioListHorizontalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first, so if both views are missing the error names
      // service_list_item_image.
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

      // rootView is cast to LinearLayout without a check, so a different root type throws here.
      return new NewsAudioListHorizontalItemBinding((LinearLayout) rootView, serviceListItemImage,
          serviceListItemTitle);
    }
    // id still holds the failing lookup's id when control breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
