/*
 * Binds an item layout whose RelativeLayout root contains a ShapeableImageView, two ImageViews, a
 * nested RelativeLayout and a TextView. Callers get an instance through inflate, which builds the
 * tree from its layout resource, or through bind on an existing tree. bind checks the five ids one
 * after another and throws a NullPointerException naming the first one not found, so an instance
 * always has all five views.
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

public final class NewsListHorizontalPaikeSmallItemZhSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final ImageView ivCollection;

  /**
   * A nested RelativeLayout found by id, separate from the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout ivContain;

  @NonNull
  public final ImageView ivPlayerBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and fed only by bind, which passes five non-null children in the same order as the
   * fields.
   */
  private NewsListHorizontalPaikeSmallItemZhSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView iv, @NonNull ImageView ivCollection,
      @NonNull RelativeLayout ivContain, @NonNull ImageView ivPlayerBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCollection = ivCollection;
    this.ivContain = ivContain;
    this.ivPlayerBtn = ivPlayerBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListHorizontalPaikeSmallItemZhSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListHorizontalPaikeSmallItemZhSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps bind working on the layout's own root; with
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.news_list_horizontal_paike_small_item_zh_search, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListHorizontalPaikeSmallItemZhSearchBinding bind(@NonNull View rootView) {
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
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_contain;
      // The lookup's result type drives the cast, so the view with iv_contain must be a
      // RelativeLayout or the assignment throws ClassCastException.
      RelativeLayout ivContain = ViewBindings.findChildViewById(rootView, id);
      if (ivContain == null) {
        break missingId;
      }

      id = R.id.iv_player_btn;
      ImageView ivPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must itself be a RelativeLayout.
      return new NewsListHorizontalPaikeSmallItemZhSearchBinding((RelativeLayout) rootView, iv,
          ivCollection, ivContain, ivPlayerBtn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
