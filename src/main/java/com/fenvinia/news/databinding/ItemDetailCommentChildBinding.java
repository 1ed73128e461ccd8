/*
 * Binds the item_detail_comment_child layout: three images, two LinearLayouts and six text views
 * under a RelativeLayout root. Its field names match ItemDetailCommentBinding without rvChild and
 * tvOpen. The two classes share no type beyond ViewBinding, so code filling both must handle each
 * one separately. inflate produces the view tree, and bind checks all eleven children before any
 * holder exists, throwing with the first absent id.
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

public final class ItemDetailCommentChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivRootTip;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvZanNum;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes the
   * views in only after every lookup has succeeded.
   */
  private ItemDetailCommentChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHeader, @NonNull ImageView ivRootTip, @NonNull ImageView ivZan,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llZan, @NonNull TextView tvContent,
      @NonNull TextView tvLocation, @NonNull TextView tvReply, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivRootTip = ivRootTip;
    this.ivZan = ivZan;
    this.llContent = llContent;
    this.llZan = llZan;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are whatever the
    // inflater produces without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, and
    // bind needs that root. Attaching is left to addView, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_detail_comment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCommentChildBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // The eleven lookups run in declaration order, and the first miss jumps out. For instance, a
    // missing tv_location leaves id at R.id.tv_location, so the message names that view even if
    // later ones are also absent.
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_rootTip;
      ImageView ivRootTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRootTip == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_zanNum;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The cast then requires the root to be a
      // RelativeLayout.
      return new ItemDetailCommentChildBinding((RelativeLayout) rootView, ivHeader, ivRootTip, ivZan,
          llContent, llZan, tvContent, tvLocation, tvReply, tvTime, tvUserName, tvZanNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
