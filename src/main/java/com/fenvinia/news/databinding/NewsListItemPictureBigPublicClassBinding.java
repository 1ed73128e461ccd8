/*
 * Wraps one inflated news list item layout that has a big picture area, a video player area,
 * title, source, time and tag views, and gives typed, non-null references to each. A caller either
 * inflates the layout through an inflate overload or passes an already inflated view to bind. Both
 * paths end in bind, which resolves sixteen child views by id in a fixed order and builds the
 * instance around the root. If any id is absent, bind stops at the first one and throws a
 * NullPointerException naming that resource, so a returned binding always has all its views set.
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

/**
 * Fixed once built: every field is final and set only by the private constructor, which only bind
 * calls.
 */
public final class NewsListItemPictureBigPublicClassBinding implements ViewBinding {
  /**
   * The inflated top-level view; it is private and exposed through getRoot so callers add or reuse
   * the whole item through one reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final LinearLayout playTagImage;

  @NonNull
  public final RelativeLayout playVideoLayout;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final ConstraintLayout serviceListItemLayoutImage;

  @NonNull
  public final ConstraintLayout serviceListItemLayoutVideo;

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
  public final TextView tagTitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView videoTimeTitle;

  /**
   * Typed as the app's PlayVideo view, so a view of another type under this id fails in bind with
   * a ClassCastException at the assignment rather than a null.
   */
  @NonNull
  public final PlayVideo videoplayer;

  private NewsListItemPictureBigPublicClassBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull View dividingLine,
      @NonNull LinearLayout playTagImage, @NonNull RelativeLayout playVideoLayout,
      @NonNull ImageView serviceListItemImage,
      @NonNull ConstraintLayout serviceListItemLayoutImage,
      @NonNull ConstraintLayout serviceListItemLayoutVideo,
      @NonNull TextView serviceListItemPublicTime, @NonNull TextView serviceListItemSource,
      @NonNull TextView serviceListItemTitle, @NonNull TextView serviceListItemType,
      @NonNull ImageView tagIv, @NonNull TextView tagTitle, @NonNull LinearLayout titleLayout,
      @NonNull TextView videoTimeTitle, @NonNull PlayVideo videoplayer) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dividingLine = dividingLine;
    this.playTagImage = playTagImage;
    this.playVideoLayout = playVideoLayout;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemLayoutImage = serviceListItemLayoutImage;
    this.serviceListItemLayoutVideo = serviceListItemLayoutVideo;
    this.serviceListItemPublicTime = serviceListItemPublicTime;
    this.serviceListItemSource = serviceListItemSource;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceListItemType = serviceListItemType;
    this.tagIv = tagIv;
    this.tagTitle = tagTitle;
    this.titleLayout = titleLayout;
    this.videoTimeTitle = videoTimeTitle;
    this.videoplayer = videoplayer;
  }

  /**
   * Satisfies ViewBinding by returning the same view that bind received, already narrowed to
   * LinearLayout by the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is created without parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static NewsListItemPictureBigPublicClassBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemPictureBigPublicClassBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so root is the item view
    // itself rather than the parent; passing parent still lets the inflater build layout params
    // for it.
    View root = inflater.inflate(R.layout.news_list_item_picture_big_public_class, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as a recycled item view; rootView
   * must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static NewsListItemPictureBigPublicClassBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, and only reaching the
    // end of the block returns a binding.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id; the lookups run in this order, so if both bottom_layout and tag_iv are absent,
      // only bottom_layout is reported.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.play_tag_image;
      LinearLayout playTagImage = ViewBindings.findChildViewById(rootView, id);
      if (playTagImage == null) {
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
      ConstraintLayout serviceListItemLayoutVideo = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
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

      // Every lookup has succeeded at this point, so all sixteen children are non-null, which
      // matches the @NonNull field annotations.
      return new NewsListItemPictureBigPublicClassBinding((LinearLayout) rootView, bottomLayout,
          dividingLine, playTagImage, playVideoLayout, serviceListItemImage,
          serviceListItemLayoutImage, serviceListItemLayoutVideo, serviceListItemPublicTime,
          serviceListItemSource, serviceListItemTitle, serviceListItemType, tagIv, tagTitle,
          titleLayout, videoTimeTitle, videoplayer);
    }
    // Turns the numeric id into its package-qualified resource name for the message, so a missing
    // tag_title is reported by that name instead of by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
