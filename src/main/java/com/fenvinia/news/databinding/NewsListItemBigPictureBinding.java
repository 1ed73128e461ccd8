/*
 * Binds the news_list_item_big_picture layout, a LinearLayout root with five required descendants,
 * plus the root itself exposed as serviceListItem2Layout. The inflate overloads end in bind, which
 * checks each child in sequence and throws a NullPointerException naming the first absent id. The
 * check-box variant of the item also calls this bind on its included news_item view, so the same
 * lookups run on that inner view.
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

public final class NewsListItemBigPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividingLine;

  /**
   * Holds the root again under a second name; getRoot() and this field return the same view.
   */
  @NonNull
  public final LinearLayout serviceListItem2Layout;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final ConstraintLayout serviceListItemLayoutImage;

  @NonNull
  public final TextView serviceListItemType;

  @NonNull
  public final LinearLayout serviceTypeLayout;

  @NonNull
  public final ImageView tagIv;

  private NewsListItemBigPictureBinding(@NonNull LinearLayout rootView,
      @NonNull View dividingLine, @NonNull LinearLayout serviceListItem2Layout,
      @NonNull ImageView serviceListItemImage,
      @NonNull ConstraintLayout serviceListItemLayoutImage,
      @NonNull TextView serviceListItemType, @NonNull LinearLayout serviceTypeLayout,
      @NonNull ImageView tagIv) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.serviceListItem2Layout = serviceListItem2Layout;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemLayoutImage = serviceListItemLayoutImage;
    this.serviceListItemType = serviceListItemType;
    this.serviceTypeLayout = serviceTypeLayout;
    this.tagIv = tagIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while the false flag
    // keeps it unattached until addView.
    View root = inflater.inflate(R.layout.news_list_item_big_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemBigPictureBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dividing_line;
      // Searches only the root's descendants; a root carrying this id would not match.
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      // This cast sits between lookups: a root that is not a LinearLayout throws
      // ClassCastException here, after dividing_line was already found.
      LinearLayout serviceListItem2Layout = (LinearLayout) rootView;

      id = R.id.service_list_item_image;
      ImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_layout_image;
      // The implicit cast to ConstraintLayout makes a differently typed view with this id fail
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout serviceListItemLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemLayoutImage == null) {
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

      // serviceListItem2Layout and the root argument are the same object, so the binding holds the
      // root twice.
      return new NewsListItemBigPictureBinding((LinearLayout) rootView, dividingLine,
          serviceListItem2Layout, serviceListItemImage, serviceListItemLayoutImage,
          serviceListItemType, serviceTypeLayout, tagIv);
    }
    // On the failure path the id names the lookup that broke out, for example one ending in
    // :id/tag_iv when only the last child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
