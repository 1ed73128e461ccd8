/*
 * Binds a layout whose ConstraintLayout root holds a ShapeableImageView, a TextView and a
 * LinearLayout, and exposes them as final fields. Callers can inflate the layout, which hands the
 * new root to bind, or call bind on a view tree they already have. Both paths end in the same
 * child lookup. bind finds the three children in order and builds the object only when all are
 * found, so every field is non-null once an instance exists.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class NewsListBannerPublicClassItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final LinearLayout spaceTagLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private NewsListBannerPublicClassItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView serviceListItemImage, @NonNull TextView serviceListItemTitle,
      @NonNull LinearLayout spaceTagLayout) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
    this.spaceTagLayout = spaceTagLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListBannerPublicClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListBannerPublicClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached until the step below; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.news_list_banner_public_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListBannerPublicClassItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.service_list_item_image;
      ShapeableImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.space_tag_layout;
      LinearLayout spaceTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceTagLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new NewsListBannerPublicClassItemBinding((ConstraintLayout) rootView,
          serviceListItemImage, serviceListItemTitle, spaceTagLayout);
    }
    // Turns the id of the first child not found into its resource name, for example the name of
    // space_tag_layout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
