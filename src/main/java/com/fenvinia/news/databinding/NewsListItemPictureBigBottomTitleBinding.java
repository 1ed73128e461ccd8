/*
 * Binds the news_list_item_picture_big_bottom_title layout: a LinearLayout root with seven
 * required children, namely a bottom row, a divider, an image with a ConstraintLayout, and time,
 * source and title texts. inflate loads and optionally attaches the root. bind then resolves each
 * child by ID in declaration order, throws on the first absent one, and wraps the views in a final
 * holder. Unlike the big picture item, it binds no search text, type label or video player.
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

public final class NewsListItemPictureBigBottomTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottom_layout is a LinearLayout in this layout; a view of a different class under that ID
   * would fail on assignment in bind.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final ConstraintLayout serviceListItemLayoutImage;

  @NonNull
  public final TextView serviceListItemPublicTime;

  @NonNull
  public final TextView serviceListItemSource;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsListItemPictureBigBottomTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull View dividingLine,
      @NonNull ImageView serviceListItemImage,
      @NonNull ConstraintLayout serviceListItemLayoutImage,
      @NonNull TextView serviceListItemPublicTime, @NonNull TextView serviceListItemSource,
      @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dividingLine = dividingLine;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemLayoutImage = serviceListItemLayoutImage;
    this.serviceListItemPublicTime = serviceListItemPublicTime;
    this.serviceListItemSource = serviceListItemSource;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemPictureBigBottomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemPictureBigBottomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs a non-null parent and adds the
    // view after inflation.
    View root = inflater.inflate(R.layout.news_list_item_picture_big_bottom_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemPictureBigBottomTitleBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so the failure path can name the first missing view.
    // For example, if only service_list_item_title is absent, the first six lookups succeed and
    // the message names the title ID.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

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

      id = R.id.service_list_item_public_time;
      TextView serviceListItemPublicTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemPublicTime == null) {
        break missingId;
      }

      id = R.id.service_list_item_source;
      TextView serviceListItemSource = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemSource == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      // All seven children exist here; rootView is cast to LinearLayout unchecked, so a root of
      // another class throws ClassCastException instead.
      return new NewsListItemPictureBigBottomTitleBinding((LinearLayout) rootView, bottomLayout,
          dividingLine, serviceListItemImage, serviceListItemLayoutImage, serviceListItemPublicTime,
          serviceListItemSource, serviceListItemTitle);
    }
    // The name comes from the view's Resources, giving the package:type/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
