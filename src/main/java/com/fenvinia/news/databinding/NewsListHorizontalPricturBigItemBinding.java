/*
 * Gives typed access to an item layout with a ConstraintLayout root holding a ShapeableImageView
 * and two TextViews. Both inflate overloads create the view tree from the layout resource and hand
 * it to bind. bind resolves the image, the serviceListItemPublicTime text and the title text in
 * that order, and builds the binding only when all three are present.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class NewsListHorizontalPricturBigItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView serviceListItemImage;

  /**
   * A separate TextView from the title; the two are told apart only by id.
   */
  @NonNull
  public final TextView serviceListItemPublicTime;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsListHorizontalPricturBigItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView serviceListItemImage,
      @NonNull TextView serviceListItemPublicTime, @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemPublicTime = serviceListItemPublicTime;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListHorizontalPricturBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the root and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListHorizontalPricturBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_horizontal_prictur_big_item, parent, false);
    // With attachToParent true, parent must be non-null, and the root is added to it before the
    // child lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListHorizontalPricturBigItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.service_list_item_image;
      ShapeableImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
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

      // Each argument has passed a null check above; the cast needs the layout root to be a
      // ConstraintLayout.
      return new NewsListHorizontalPricturBigItemBinding((ConstraintLayout) rootView,
          serviceListItemImage, serviceListItemPublicTime, serviceListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
