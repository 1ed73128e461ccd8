/*
 * Wraps an inflated news_list_item_big_picture_video layout in an object whose final fields hold
 * its sixteen named child views and its LinearLayout root. Both inflate overloads lead into bind.
 * bind looks up each view under the root in a fixed order, then either passes them all to the
 * private constructor or throws, naming the first id it could not find. Once built, the binding
 * only holds references, so callers read the public fields and getRoot instead of searching the
 * tree again. NewsListItemBigPictureVideoCheckBinding reuses bind for a nested item of this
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

public final class NewsListItemBigPictureVideoBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind only gets it by casting the view passed in,
   * so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView iconViewDetail;

  @NonNull
  public final RelativeLayout playVideoLayout;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final ConstraintLayout serviceListItemLayoutImage;

  @NonNull
  public final RelativeLayout serviceListItemLayoutVideo;

  @NonNull
  public final TextView serviceListItemPublicTime;

  @NonNull
  public final TextView serviceListItemSource;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView serviceListItemType;

  @NonNull
  public final ImageView tagIv;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView txtViewDetail;

  @NonNull
  public final TextView videoTimeTitle;

  /**
   * Custom PlayVideo view from the app's view package. The view with id videoplayer must be a
   * PlayVideo, or the generic assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PlayVideo videoplayer;

  /**
   * Private, so every instance comes from bind, which has already checked that no view argument is
   * null; the constructor only stores them.
   */
  private NewsListItemBigPictureVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull View dividingLine,
      @NonNull ImageView iconViewDetail, @NonNull RelativeLayout playVideoLayout,
      @NonNull ImageView serviceListItemImage,
      @NonNull ConstraintLayout serviceListItemLayoutImage,
      @NonNull RelativeLayout serviceListItemLayoutVideo,
      @NonNull TextView serviceListItemPublicTime, @NonNull TextView serviceListItemSource,
      @NonNull TextView serviceListItemTitle, @NonNull TextView serviceListItemType,
      @NonNull ImageView tagIv, @NonNull ImageView titleIcon, @NonNull TextView txtViewDetail,
      @NonNull TextView videoTimeTitle, @NonNull PlayVideo videoplayer) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dividingLine = dividingLine;
    this.iconViewDetail = iconViewDetail;
    this.playVideoLayout = playVideoLayout;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemLayoutImage = serviceListItemLayoutImage;
    this.serviceListItemLayoutVideo = serviceListItemLayoutVideo;
    this.serviceListItemPublicTime = serviceListItemPublicTime;
    this.serviceListItemSource = serviceListItemSource;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceListItemType = serviceListItemType;
    this.tagIv = tagIv;
    this.titleIcon = titleIcon;
    this.txtViewDetail = txtViewDetail;
    this.videoTimeTitle = videoTimeTitle;
    this.videoplayer = videoplayer;
  }

  /**
   * Returns the same LinearLayout on every call; this is the view a caller adds to a parent or
   * hands to a view holder.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params generated from a
   * parent and the caller must attach it.
   */
  @NonNull
  public static NewsListItemBigPictureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemBigPictureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // parent while still returning the inflated root itself, not parent, which bind needs.
    View root = inflater.inflate(R.layout.news_list_item_big_picture_video, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before searching, so after a break the id left in place is the one that
   * failed. The checks run in the order written: if both bottom_layout and videoplayer are absent,
   * bottom_layout is the one reported. Nothing is cached, so every call searches the tree again.
   */
  @NonNull
  public static NewsListItemBigPictureVideoBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    // On success the return inside this labelled block leaves the method, so control reaches the
    // throw below only through a break.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.icon_view_detail;
      ImageView iconViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (iconViewDetail == null) {
        break missingId;
      }

      id = R.id.play_video_layout;
      RelativeLayout playVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (playVideoLayout == null) {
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

      id = R.id.service_list_item_layout_video;
      RelativeLayout serviceListItemLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemLayoutVideo == null) {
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

      id = R.id.tag_iv;
      ImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.txt_view_detail;
      TextView txtViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDetail == null) {
        break missingId;
      }

      id = R.id.video_time_title;
      TextView videoTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeTitle == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      PlayVideo videoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is another
      // type; this happens only after all sixteen lookups have succeeded.
      return new NewsListItemBigPictureVideoBinding((LinearLayout) rootView, bottomLayout,
          dividingLine, iconViewDetail, playVideoLayout, serviceListItemImage,
          serviceListItemLayoutImage, serviceListItemLayoutVideo, serviceListItemPublicTime,
          serviceListItemSource, serviceListItemTitle, serviceListItemType, tagIv, titleIcon,
          txtViewDetail, videoTimeTitle, videoplayer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name such as the one for tag_iv instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
