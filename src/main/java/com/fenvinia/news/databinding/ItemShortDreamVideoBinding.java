/*
 * Binds the item_short_dream_video layout: three action images, six LinearLayout containers, a
 * detail RelativeLayout, five text views and a ShortDreamVideoPlayer, all under a LinearLayout
 * root. Either inflate overload inflates the layout and passes the root to bind. bind resolves the
 * sixteen children in a fixed order and constructs the binding only when all are found. Otherwise
 * it throws a NullPointerException naming the first missing ID, and the lookups after that one
 * never run.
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
import com.fenvinia.news.view.ShortDreamVideoPlayer;

public final class ItemShortDreamVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDismissController;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final ShortDreamVideoPlayer videoplayer;

  /**
   * bind is the only caller and passes views it has already checked for null, so every public
   * field here is non-null once constructed.
   */
  private ItemShortDreamVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivDismissController,
      @NonNull ImageView ivLike, @NonNull LinearLayout llCollect, @NonNull LinearLayout llDes,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llReport, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llShare, @NonNull RelativeLayout rlDetail,
      @NonNull TextView tvCollectCount, @NonNull TextView tvDes, @NonNull TextView tvLikeCount,
      @NonNull TextView tvName, @NonNull TextView tvTotal,
      @NonNull ShortDreamVideoPlayer videoplayer) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivDismissController = ivDismissController;
    this.ivLike = ivLike;
    this.llCollect = llCollect;
    this.llDes = llDes;
    this.llLike = llLike;
    this.llReport = llReport;
    this.llRight = llRight;
    this.llShare = llShare;
    this.rlDetail = rlDetail;
    this.tvCollectCount = tvCollectCount;
    this.tvDes = tvDes;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvTotal = tvTotal;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortDreamVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortDreamVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, with attach set to false; the addView below
    // attaches when asked, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_short_dream_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortDreamVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block. If
    // ll_report were the first absent view, id would be R.id.ll_report at the break; the message
    // would name it, and ll_right through videoplayer would not be searched.
    missingId: {
      id = R.id.iv_collect;
      // findChildViewById searches only beneath this root, so an ID such as tv_name that other
      // item layouts also use resolves to this layout's own view.
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_dismissController;
      ImageView ivDismissController = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissController == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout llDes = ViewBindings.findChildViewById(rootView, id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.tv_collectCount;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_likeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      // The generic result is cast to ShortDreamVideoPlayer on assignment, so a view of another
      // class under this ID throws a ClassCastException.
      ShortDreamVideoPlayer videoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter list exactly; several
      // neighbouring parameters share a type, so a swap would still compile.
      return new ItemShortDreamVideoBinding((LinearLayout) rootView, ivCollect, ivDismissController,
          ivLike, llCollect, llDes, llLike, llReport, llRight, llShare, rlDetail, tvCollectCount,
          tvDes, tvLikeCount, tvName, tvTotal, videoplayer);
    }
    // The numeric ID is turned into its full resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
