/*
 * Binds news_list_item_live_big, a LinearLayout root with ten required children: three ImageViews,
 * a LinearLayout, a RelativeLayout, a plain View and four TextViews. Each inflate overload
 * inflates the layout and delegates to bind, which also accepts a root inflated elsewhere. bind
 * resolves the ten ids one after another and calls the private constructor only when all are
 * found, so every public field is non-null. The first absent id stops the lookup and is reported
 * in a NullPointerException.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsListItemLiveBigBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgItemImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView imageTag;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final RelativeLayout serviceListItemLayoutImage;

  @NonNull
  public final TextView serviceListItemPublicTime;

  @NonNull
  public final TextView serviceListItemSource;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView serviceListItemType;

  /**
   * Takes ten children plus the root. Arguments of the same type (three ImageViews, four
   * TextViews) are told apart only by position, so bind must pass them in exactly this order.
   */
  private NewsListItemLiveBigBinding(
    @NonNull LinearLayout rootView,
    @NonNull ImageView bgItemImage,
    @NonNull LinearLayout bottomLayout,
    @NonNull View dividingLine,
    @NonNull ImageView imageTag,
    @NonNull ImageView serviceListItemImage,
    @NonNull RelativeLayout serviceListItemLayoutImage,
    @NonNull TextView serviceListItemPublicTime,
    @NonNull TextView serviceListItemSource,
    @NonNull TextView serviceListItemTitle,
    @NonNull TextView serviceListItemType
  ) {
    this.rootView = rootView;
    this.bgItemImage = bgItemImage;
    this.bottomLayout = bottomLayout;
    this.dividingLine = dividingLine;
    this.imageTag = imageTag;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemLayoutImage = serviceListItemLayoutImage;
    this.serviceListItemPublicTime = serviceListItemPublicTime;
    this.serviceListItemSource = serviceListItemSource;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceListItemType = serviceListItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemLiveBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemLiveBigBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // The inflater is told not to attach; the next lines attach by hand, which dereferences parent
    // and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.news_list_item_live_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemLiveBigBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed check breaks out with id holding the missing view's id, skipping
    // the remaining lookups and the constructor call.
    missingId: {
      id = R.id.bg_item_image;
      ImageView bgItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bgItemImage == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // The result is assigned to a LinearLayout. If the layout put a different widget type under
      // bottom_layout, the implicit cast of the generic result would throw ClassCastException
      // rather than return null.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.image_tag;
      ImageView imageTag = ViewBindings.findChildViewById(rootView, id);
      if (imageTag == null) {
        break missingId;
      }

      id = R.id.service_list_item_image;
      ImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_layout_image;
      RelativeLayout serviceListItemLayoutImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.service_list_item_type;
      TextView serviceListItemType = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemType == null) {
        break missingId;
      }

      return new NewsListItemLiveBigBinding((LinearLayout) rootView, bgItemImage, bottomLayout,
          dividingLine, imageTag, serviceListItemImage, serviceListItemLayoutImage,
          serviceListItemPublicTime, serviceListItemSource, serviceListItemTitle,
          serviceListItemType);
    }
    // For example, with bg_item_image present but bottom_layout absent, the second check breaks
    // and id is R.id.bottom_layout. The message then ends with id/bottom_layout, and the eight
    // later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
