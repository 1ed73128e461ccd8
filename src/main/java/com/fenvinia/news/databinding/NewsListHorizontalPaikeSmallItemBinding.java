/*
 * Exposes the four children of an item layout rooted at a RelativeLayout: a ShapeableImageView,
 * two ImageViews and a TextView. inflate creates the tree from the layout resource and delegates
 * to bind, which searches for iv, iv_collection, play_tag_image and tv_title in that order. The
 * constructor runs only after all four are found, so callers never see a partly filled binding.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class NewsListHorizontalPaikeSmallItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ShapeableImageView, so bind's generic lookup casts to that class; a plain ImageView
   * with this id would throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView playTagImage;

  @NonNull
  public final TextView tvTitle;

  private NewsListHorizontalPaikeSmallItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView iv, @NonNull ImageView ivCollection,
      @NonNull ImageView playTagImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCollection = ivCollection;
    this.playTagImage = playTagImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListHorizontalPaikeSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is unattached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListHorizontalPaikeSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_horizontal_paike_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListHorizontalPaikeSmallItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      // Reached only if iv was found; a missing iv_collection makes the exception name
      // iv_collection.
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.play_tag_image;
      ImageView playTagImage = ViewBindings.findChildViewById(rootView, id);
      if (playTagImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout fails with ClassCastException if the layout's top element
      // is another type.
      return new NewsListHorizontalPaikeSmallItemBinding((RelativeLayout) rootView, iv, ivCollection,
          playTagImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
