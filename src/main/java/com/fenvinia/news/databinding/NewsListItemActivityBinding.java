/*
 * Binds the news_list_item_activity layout, a LinearLayout root whose nine required children are
 * text views, image views and one untyped divider. Callers either inflate the layout through one
 * of the two inflate overloads or hand an existing root to bind. Both paths end in the same
 * sequential lookup, which returns a fully populated binding or throws a NullPointerException for
 * the first child it cannot find. Every field is final and set once, so the binding mirrors the
 * view tree only as it was at bind time.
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

public final class NewsListItemActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView itemPublicTime;

  @NonNull
  public final TextView itemSum;

  @NonNull
  public final ImageView itemTypeIv;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final ImageView ivSum;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvType;

  private NewsListItemActivityBinding(@NonNull LinearLayout rootView, @NonNull View dividingLine,
      @NonNull TextView itemPublicTime, @NonNull TextView itemSum, @NonNull ImageView itemTypeIv,
      @NonNull ImageView ivItemImage, @NonNull ImageView ivSum, @NonNull ImageView ivTime,
      @NonNull TextView tvItemTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.itemPublicTime = itemPublicTime;
    this.itemSum = itemSum;
    this.itemTypeIv = itemTypeIv;
    this.ivItemImage = ivItemImage;
    this.ivSum = ivSum;
    this.ivTime = ivTime;
    this.tvItemTitle = tvItemTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add it to a container before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_item_activity, parent, false);
    // With attachToParent set, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dividing_line;
      // Declared as a plain View, so any widget carrying dividing_line is accepted; only its
      // absence fails.
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern; their order decides which id the exception
      // names when several are missing.
      id = R.id.item_public_time;
      TextView itemPublicTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPublicTime == null) {
        break missingId;
      }

      id = R.id.item_sum;
      TextView itemSum = ViewBindings.findChildViewById(rootView, id);
      if (itemSum == null) {
        break missingId;
      }

      id = R.id.item_type_iv;
      ImageView itemTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeIv == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.iv_sum;
      ImageView ivSum = ViewBindings.findChildViewById(rootView, id);
      if (ivSum == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Four parameters are ImageViews and four are TextViews, so swapping two of the same type
      // here would still compile but bind the wrong views.
      return new NewsListItemActivityBinding((LinearLayout) rootView, dividingLine, itemPublicTime,
          itemSum, itemTypeIv, ivItemImage, ivSum, ivTime, tvItemTitle, tvType);
    }
    // Runs only after a break; the successful path returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
