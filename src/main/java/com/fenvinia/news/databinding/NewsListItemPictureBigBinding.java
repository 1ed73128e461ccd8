/*
 * Binds the news_list_item_picture_big layout: a LinearLayout root containing fifteen required
 * views. They include title and type texts, an image and its ConstraintLayout, two ImageViews
 * named ivAudio and ivOriginal, a tag row, a bottom row and a PlayVideo player. inflate loads the
 * layout, optionally attaches it, and delegates to bind. bind resolves every child by ID in a
 * fixed order and either returns a holder with all fields non-null or throws naming the first ID
 * it could not find. NewsListItemPictureBigCheckBinding calls bind on an embedded copy of this
 * layout.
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
import com.fenvinia.news.view.PlayVideo;

public final class NewsListItemPictureBigBinding implements ViewBinding {
  /**
   * rootView is the outer LinearLayout returned by getRoot. Unlike the plain item binding, no
   * public field aliases it; llRoot is a separate child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView contentSearch;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivOriginal;

  /**
   * Despite its name, llRoot is a descendant located by R.id.ll_root, not the binding root.
   */
  @NonNull
  public final LinearLayout llRoot;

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

  @NonNull
  public final TextView serviceListItemType;

  @NonNull
  public final LinearLayout spaceTagLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * PlayVideo is an app view class. Its type is enforced when bind assigns the lookup result, so a
   * view of another class under that ID fails with ClassCastException.
   */
  @NonNull
  public final PlayVideo videoplayer;

  private NewsListItemPictureBigBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView contentSearch,
      @NonNull View dividingLine, @NonNull ImageView ivAudio, @NonNull ImageView ivOriginal,
      @NonNull LinearLayout llRoot, @NonNull ImageView serviceListItemImage,
      @NonNull ConstraintLayout serviceListItemLayoutImage,
      @NonNull TextView serviceListItemPublicTime, @NonNull TextView serviceListItemSource,
      @NonNull TextView serviceListItemTitle, @NonNull TextView serviceListItemType,
      @NonNull LinearLayout spaceTagLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull PlayVideo videoplayer) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentSearch = contentSearch;
    this.dividingLine = dividingLine;
    this.ivAudio = ivAudio;
    this.ivOriginal = ivOriginal;
    this.llRoot = llRoot;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemLayoutImage = serviceListItemLayoutImage;
    this.serviceListItemPublicTime = serviceListItemPublicTime;
    this.serviceListItemSource = serviceListItemSource;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceListItemType = serviceListItemType;
    this.spaceTagLayout = spaceTagLayout;
    this.titleLayout = titleLayout;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemPictureBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemPictureBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create the root's layout params
    // from parent; attachToParent true then adds the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.news_list_item_picture_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemPictureBigBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being looked up, so across fifteen sequential lookups the
    // exception reports only the first missing one. For example, if bottom_layout and
    // content_search exist but dividing_line does not, the later IDs are never checked.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById infers its return type from the assignment, so the RelativeLayout type
      // is checked here. The bottom-title variant binds a LinearLayout under the same
      // bottom_layout ID.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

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

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_original;
      ImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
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

      id = R.id.service_list_item_type;
      TextView serviceListItemType = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemType == null) {
        break missingId;
      }

      id = R.id.space_tag_layout;
      LinearLayout spaceTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceTagLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      // Last lookup; reaching the return below means all fifteen children were found.
      PlayVideo videoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new NewsListItemPictureBigBinding((LinearLayout) rootView, bottomLayout, contentSearch,
          dividingLine, ivAudio, ivOriginal, llRoot, serviceListItemImage,
          serviceListItemLayoutImage, serviceListItemPublicTime, serviceListItemSource,
          serviceListItemTitle, serviceListItemType, spaceTagLayout, titleLayout, videoplayer);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
