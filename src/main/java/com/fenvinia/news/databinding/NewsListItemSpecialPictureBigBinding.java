/*
 * Holds typed references to the views of the news_list_item_special_picture_big layout, whose root
 * is a LinearLayout. Callers get an instance only through inflate or bind. inflate builds the view
 * tree and hands its root to bind. bind looks up the seven required children by id and passes them
 * to the private constructor, so every public field is non-null and never changes once built. A
 * missing child stops construction with a NullPointerException naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsListItemSpecialPictureBigBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout instead of
   * the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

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

  private NewsListItemSpecialPictureBigBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull View dividingLine,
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
  public static NewsListItemSpecialPictureBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemSpecialPictureBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is wanted, so the parent only
    // supplies layout params. The explicit addView below does the attaching, and the value handed
    // to bind is always the inflated root, never the parent.
    View root = inflater.inflate(R.layout.news_list_item_special_picture_big, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemSpecialPictureBigBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // Children are searched in a fixed order, and the first one not found ends the lookup. Each
      // result is cast to the declared local type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast only after all children are found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new NewsListItemSpecialPictureBigBinding((LinearLayout) rootView, bottomLayout,
          dividingLine, serviceListItemImage, serviceListItemLayoutImage,
          serviceListItemPublicTime, serviceListItemSource, serviceListItemTitle);
    }
    // Example: if bottom_layout is found but dividing_line is not, id still holds
    // R.id.dividing_line. The message then ends with that id's full resource name in
    // package:type/entry form, ending in id/dividing_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
