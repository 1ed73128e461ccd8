/*
 * Turns the video_full_item layout into one object holding typed references to twenty of its
 * views, plus the root, so callers reach them without repeated lookups. inflate builds the tree
 * with a LayoutInflater, optionally adds it to a parent, and passes the root to bind; bind can
 * also be called directly on a tree inflated elsewhere. bind looks up every required id in a fixed
 * order and throws at the first one absent, so a binding is only ever built when all twenty views
 * exist. All fields are final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;
import com.fenvinia.news.view.SpeedVideoPlayer;

/**
 * getRoot is narrowed from View to RelativeLayout here, the same type bind casts the root to.
 */
public final class VideoFullItemBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and is what getRoot returns; it must be a RelativeLayout or the
   * cast in bind throws.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBlockchain;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivLishenVideo;

  @NonNull
  public final ImageView ivMes;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final LinearLayout rlUser;

  @NonNull
  public final TextView tvCollectionNum;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvMesNum;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvSourceName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZanNum;

  /**
   * Declared as SpeedVideoPlayer from the app's view package, so the element with id videoPlayer
   * must be that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SpeedVideoPlayer videoPlayer;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every reference
   * arriving here was already checked non-null.
   */
  private VideoFullItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBlockchain,
      @NonNull ImageView ivCollection, @NonNull ImageView ivLishenVideo,
      @NonNull ImageView ivMes, @NonNull ImageView ivShare, @NonNull ImageView ivZan,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlLine, @NonNull LinearLayout rlUser,
      @NonNull TextView tvCollectionNum, @NonNull TextView tvComment, @NonNull TextView tvDetail,
      @NonNull TextView tvFollow, @NonNull TextView tvMesNum, @NonNull TextView tvShareNum,
      @NonNull TextView tvSourceName, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvZanNum, @NonNull SpeedVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.ivBlockchain = ivBlockchain;
    this.ivCollection = ivCollection;
    this.ivLishenVideo = ivLishenVideo;
    this.ivMes = ivMes;
    this.ivShare = ivShare;
    this.ivZan = ivZan;
    this.llTitle = llTitle;
    this.rlLine = rlLine;
    this.rlUser = rlUser;
    this.tvCollectionNum = tvCollectionNum;
    this.tvComment = tvComment;
    this.tvDetail = tvDetail;
    this.tvFollow = tvFollow;
    this.tvMesNum = tvMesNum;
    this.tvShareNum = tvShareNum;
    this.tvSourceName = tvSourceName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvZanNum = tvZanNum;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFullItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.video_full_item, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFullItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, for the message below.
    int id;
    // Each break leaves the block at the first missing view and skips every later lookup, so only
    // that first one is reported, in the order listed here. If iv_mes and tv_time are both absent,
    // id is left at R.id.iv_mes and the message names iv_mes.
    missingId: {
      id = R.id.iv_blockchain;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when none of them carries the id.
      ImageView ivBlockchain = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockchain == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_lishenVideo;
      ImageView ivLishenVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivLishenVideo == null) {
        break missingId;
      }

      id = R.id.iv_mes;
      ImageView ivMes = ViewBindings.findChildViewById(rootView, id);
      if (ivMes == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rlLine;
      RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.rl_user;
      LinearLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.tv_collection_num;
      TextView tvCollectionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionNum == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_mes_num;
      TextView tvMesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMesNum == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.tv_sourceName;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      SpeedVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast still throws ClassCastException if
      // the layout's top element is not a RelativeLayout.
      return new VideoFullItemBinding((RelativeLayout) rootView, ivBlockchain, ivCollection,
          ivLishenVideo, ivMes, ivShare, ivZan, llTitle, rlLine, rlUser, tvCollectionNum, tvComment,
          tvDetail, tvFollow, tvMesNum, tvShareNum, tvSourceName, tvTime, tvTitle, tvZanNum,
          videoPlayer);
    }
    // getResourceName gives the full name, e.g. "com.fenvinia.news:id/iv_share", so the message tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the non-null contract of the fields: no binding with a missing reference
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
