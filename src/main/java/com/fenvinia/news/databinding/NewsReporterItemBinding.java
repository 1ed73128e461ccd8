/*
 * Binds the news_reporter_item layout. inflate builds the tree, and bind looks up a divider, a
 * description text, an image, a follow container and a title by id. It returns them with the
 * RelativeLayout root, which also serves as serviceListItemLayout. Lookups stop at the first
 * absent id, and only a fully resolved set of views reaches the private constructor.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorronex.view.LinearLayout;
import com.fenvinia.news.R;

/**
 * Binding for the news_reporter_item layout. serviceFollow uses the project's
 * com.lorronex.view.LinearLayout, not the Android widget.
 */
public final class NewsReporterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final com.lorronex.view.LinearLayout serviceFollow;

  @NonNull
  public final RelativeLayout serviceListItemLayout;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsReporterItemBinding(@NonNull RelativeLayout rootView, @NonNull View dividingLine,
      @NonNull TextView itemDescription, @NonNull ImageView ivImage,
      @NonNull com.lorronex.view.LinearLayout serviceFollow,
      @NonNull RelativeLayout serviceListItemLayout, @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.itemDescription = itemDescription;
    this.ivImage = ivImage;
    this.serviceFollow = serviceFollow;
    this.serviceListItemLayout = serviceListItemLayout;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsReporterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsReporterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. The item root is returned and then
    // attached by hand when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.news_reporter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsReporterItemBinding bind(@NonNull View rootView) {
    int id;
    // After each assignment, id holds the view just searched for. A null result breaks out with
    // that id, so the exception names exactly the view that stopped the binding.
    missingId: {
      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.service_follow;
      // findChildViewById returns whatever type the variable declares. The view with this id must
      // really be a com.lorronex.view.LinearLayout, and any other class throws ClassCastException
      // at this assignment.
      com.lorronex.view.LinearLayout serviceFollow = ViewBindings.findChildViewById(rootView, id);
      if (serviceFollow == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. A root of another type throws
      // ClassCastException here, and a missing id cannot cause a failure at this step.
      RelativeLayout serviceListItemLayout = (RelativeLayout) rootView;

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      return new NewsReporterItemBinding((RelativeLayout) rootView, dividingLine, itemDescription,
          ivImage, serviceFollow, serviceListItemLayout, serviceListItemTitle);
    }
    // This line is reached only via break. It turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
