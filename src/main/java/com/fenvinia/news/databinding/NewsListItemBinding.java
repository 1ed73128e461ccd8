/*
 * Binds news_list_item, a ConstraintLayout row, and exposes thirteen public view fields: text
 * views, image views, layouts and a divider. The root also appears as serviceListItemLayout. Both
 * inflate overloads route through bind, which checks each id in order and either builds the
 * binding or throws naming the first missing id. NewsListItemCheckBinding wraps this class by
 * calling bind on its nested news_item view.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class NewsListItemBinding implements ViewBinding {
  /**
   * Top view returned by getRoot. bind obtains it by casting, so the layout's root element must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentSearch;

  @NonNull
  public final View dividingLine;

  /**
   * Material ShapeableImageView. A plain ImageView under iv_image would make the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final LinearLayout llAudioTime;

  /**
   * Not found by id: bind sets it to the root view itself, so this field and getRoot() always
   * refer to the same object.
   */
  @NonNull
  public final ConstraintLayout serviceListItemLayout;

  @NonNull
  public final TextView serviceListItemPublicTime;

  @NonNull
  public final TextView serviceListItemSource;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final RelativeLayout sourceLayout;

  @NonNull
  public final ImageView tagIv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAudioTime;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private NewsListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentSearch,
      @NonNull View dividingLine, @NonNull ShapeableImageView ivImage,
      @NonNull ImageView ivOriginal, @NonNull LinearLayout llAudioTime,
      @NonNull ConstraintLayout serviceListItemLayout,
      @NonNull TextView serviceListItemPublicTime, @NonNull TextView serviceListItemSource,
      @NonNull TextView serviceListItemTitle, @NonNull RelativeLayout sourceLayout,
      @NonNull ImageView tagIv, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvAudioTime) {
    this.rootView = rootView;
    this.contentSearch = contentSearch;
    this.dividingLine = dividingLine;
    this.ivImage = ivImage;
    this.ivOriginal = ivOriginal;
    this.llAudioTime = llAudioTime;
    this.serviceListItemLayout = serviceListItemLayout;
    this.serviceListItemPublicTime = serviceListItemPublicTime;
    this.serviceListItemSource = serviceListItemSource;
    this.serviceListItemTitle = serviceListItemTitle;
    this.sourceLayout = sourceLayout;
    this.tagIv = tagIv;
    this.titleLayout = titleLayout;
    this.tvAudioTime = tvAudioTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns whatever bind produces, so a layout missing any required id fails here with
   * NullPointerException rather than later when a field is used.
   */
  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned instead of parent, while parent
    // still supplies layout params; attaching happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.news_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and each sets id first. For example, if iv_image and
   * tv_audioTime are both absent, the exception names iv_image, because the break happens there
   * before tv_audioTime is tried.
   */
  @NonNull
  public static NewsListItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.content_search;
      TextView contentSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentSearch == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_original;
      ImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.ll_audioTime;
      LinearLayout llAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (llAudioTime == null) {
        break missingId;
      }

      // Assigned between lookups with no null check, because rootView is the non-null argument.
      // The cast fails early, before the remaining lookups run, if the root is not a
      // ConstraintLayout.
      ConstraintLayout serviceListItemLayout = (ConstraintLayout) rootView;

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

      id = R.id.source_layout;
      RelativeLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.tag_iv;
      ImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_audioTime;
      TextView tvAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTime == null) {
        break missingId;
      }

      // Casts the same view that was already cast into serviceListItemLayout, so it cannot fail
      // once that earlier cast has passed.
      return new NewsListItemBinding((ConstraintLayout) rootView, contentSearch, dividingLine,
          ivImage, ivOriginal, llAudioTime, serviceListItemLayout, serviceListItemPublicTime,
          serviceListItemSource, serviceListItemTitle, sourceLayout, tagIv, titleLayout,
          tvAudioTime);
    }
    // Resolves the failing numeric id to its resource name so the exception message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
