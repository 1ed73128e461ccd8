/*
 * Binds the item_detail_reporter layout: an image and three text views under a RelativeLayout
 * root. inflate creates the view tree and calls bind. bind searches for the four children in
 * declaration order and stores them in final public fields, or throws naming the first one that is
 * missing.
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

import com.fenvinia.news.R;

public final class ItemDetailReporterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReporterHead;

  @NonNull
  public final TextView tvReporterDes;

  @NonNull
  public final TextView tvReporterFollow;

  @NonNull
  public final TextView tvReporterName;

  private ItemDetailReporterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReporterHead, @NonNull TextView tvReporterDes,
      @NonNull TextView tvReporterFollow, @NonNull TextView tvReporterName) {
    this.rootView = rootView;
    this.ivReporterHead = ivReporterHead;
    this.tvReporterDes = tvReporterDes;
    this.tvReporterFollow = tvReporterFollow;
    this.tvReporterName = tvReporterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailReporterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params. Callers that need size rules from a
    // parent should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailReporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not parent. Attaching is
    // left to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_reporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailReporterBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // If iv_reporterHead and tv_reporterDes are found but tv_reporterFollow is not, control leaves
    // the block with id at R.id.tv_reporterFollow, and tv_reporterName is never looked up.
    missingId: {
      id = R.id.iv_reporterHead;
      ImageView ivReporterHead = ViewBindings.findChildViewById(rootView, id);
      if (ivReporterHead == null) {
        break missingId;
      }

      id = R.id.tv_reporterDes;
      TextView tvReporterDes = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterDes == null) {
        break missingId;
      }

      id = R.id.tv_reporterFollow;
      TextView tvReporterFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterFollow == null) {
        break missingId;
      }

      id = R.id.tv_reporterName;
      TextView tvReporterName = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterName == null) {
        break missingId;
      }

      return new ItemDetailReporterBinding((RelativeLayout) rootView, ivReporterHead, tvReporterDes,
          tvReporterFollow, tvReporterName);
    }
    // The message uses the resource name rather than the number, so a missing view is reported as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
