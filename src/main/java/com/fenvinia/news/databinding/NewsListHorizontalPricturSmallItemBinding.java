/*
 * Holds typed references to the four child views of the news_list_horizontal_prictur_small_item
 * layout, whose root is a CardView. Both inflate overloads inflate that layout and end in bind,
 * which looks up each child by id in a fixed order. The first missing child stops the lookup and
 * is reported by resource name in a NullPointerException. The private constructor is reached only
 * after every lookup succeeds, so a built binding never holds a null view.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class NewsListHorizontalPricturSmallItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final ShapeableImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView subscriptionTv;

  private NewsListHorizontalPricturSmallItemBinding(@NonNull CardView rootView,
      @NonNull ImageView followIv, @NonNull ShapeableImageView serviceListItemImage,
      @NonNull TextView serviceListItemTitle, @NonNull TextView subscriptionTv) {
    this.rootView = rootView;
    this.followIv = followIv;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
    this.subscriptionTv = subscriptionTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListHorizontalPricturSmallItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListHorizontalPricturSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params; attaching happens in
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_list_horizontal_prictur_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListHorizontalPricturSmallItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.follow_iv;
      // The lookup searches the root's descendants and the assignment casts the result, so a child
      // with this id but another view type throws ClassCastException instead of reaching the null
      // check.
      ImageView followIv = ViewBindings.findChildViewById(rootView, id);
      if (followIv == null) {
        break missingId;
      }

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

      id = R.id.subscription_tv;
      TextView subscriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTv == null) {
        break missingId;
      }

      // The root itself must be a CardView, or this cast throws ClassCastException.
      return new NewsListHorizontalPricturSmallItemBinding((CardView) rootView, followIv,
          serviceListItemImage, serviceListItemTitle, subscriptionTv);
    }
    // getResourceName gives package:type/entry, so an absent follow_iv produces a message ending
    // in :id/follow_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
