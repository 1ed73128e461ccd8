/*
 * Binds a video feed item whose root is a RelativeLayout. inflate expands paike_item_main, and
 * bind collects twenty child views into public final fields: a FrameLayout, eight image views, a
 * VideoLoadingProgressbar, a ProgressBar, a RelativeLayout, a LinearLayout, six text views and one
 * plain view. The holder keeps no state beyond these references and does no work after
 * construction. bind checks each id in a fixed order and throws a NullPointerException naming the
 * first absent one. Any layout edit that drops or renames one of these ids therefore breaks
 * binding at run time.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.common.ui.VideoLoadingProgressbar;
import com.fenvinia.news.R;

public final class PaikeItemMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivMes;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivZan;

  /**
   * bind assigns whatever view carries the pbLoading id to this type without checking it. A view
   * of another class under that id fails with ClassCastException when it is assigned.
   */
  @NonNull
  public final VideoLoadingProgressbar pbLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlLine;

  /**
   * Typed as LinearLayout. bind assigns the view found under rl_user to this type, so changing
   * that view's class in the layout breaks binding.
   */
  @NonNull
  public final LinearLayout rlUser;

  @NonNull
  public final TextView tvCollectionNum;

  @NonNull
  public final TextView tvMesNum;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvZanNum;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind. bind passes only views it has already checked
   * against null, which keeps the NonNull promise on every field.
   */
  private PaikeItemMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flVideo,
      @NonNull ImageView ivAttention, @NonNull ImageView ivCollection, @NonNull ImageView ivCover,
      @NonNull ImageView ivHeader, @NonNull ImageView ivMes, @NonNull ImageView ivPlay,
      @NonNull ImageView ivShare, @NonNull ImageView ivZan,
      @NonNull VideoLoadingProgressbar pbLoading, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlLine, @NonNull LinearLayout rlUser,
      @NonNull TextView tvCollectionNum, @NonNull TextView tvMesNum, @NonNull TextView tvShareNum,
      @NonNull TextView tvTitle, @NonNull TextView tvUsername, @NonNull TextView tvZanNum,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.ivAttention = ivAttention;
    this.ivCollection = ivCollection;
    this.ivCover = ivCover;
    this.ivHeader = ivHeader;
    this.ivMes = ivMes;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.ivZan = ivZan;
    this.pbLoading = pbLoading;
    this.progressBar = progressBar;
    this.rlLine = rlLine;
    this.rlUser = rlUser;
    this.tvCollectionNum = tvCollectionNum;
    this.tvMesNum = tvMesNum;
    this.tvShareNum = tvShareNum;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.tvZanNum = tvZanNum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaikeItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaikeItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the item's own root, which is the view bind expects. attachToParent
    // true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.paike_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaikeItemMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // There are twenty lookups, one per field. If several ids are missing, only the first in this
    // order is reported. For example, with both iv_play and tv_title gone, the message names
    // iv_play, because lookups stop there.
    missingId: {
      id = R.id.flVideo;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_attention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_mes;
      ImageView ivMes = ViewBindings.findChildViewById(rootView, id);
      if (ivMes == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      // This id is spelled in camel case, unlike most ids here, and the lookup needs the exact id
      // used in the layout.
      id = R.id.pbLoading;
      VideoLoadingProgressbar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The constructor takes the twenty children in the same
      // order as the lookups above, so adding a view means changing the field, the constructor
      // parameter and this call together.
      return new PaikeItemMainBinding((RelativeLayout) rootView, flVideo, ivAttention, ivCollection,
          ivCover, ivHeader, ivMes, ivPlay, ivShare, ivZan, pbLoading, progressBar, rlLine, rlUser,
          tvCollectionNum, tvMesNum, tvShareNum, tvTitle, tvUsername, tvZanNum, viewLine);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message. Nothing
    // is bound when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
