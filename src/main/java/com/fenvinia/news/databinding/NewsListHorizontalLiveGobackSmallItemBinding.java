/*
 * Binds a small item layout whose ConstraintLayout root holds the ivVideoRollbackHint ImageView, a
 * second ImageView and a title TextView. Creation goes through inflate, which builds the tree from
 * the layout resource, or straight through bind on an existing tree. In both cases bind checks the
 * three ids in declaration order. A binding is returned only when every lookup succeeds; otherwise
 * a NullPointerException carries the resource name of the first missing id.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsListHorizontalLiveGobackSmallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoRollbackHint;

  @NonNull
  public final ImageView serviceListItemImage;

  @NonNull
  public final TextView serviceListItemTitle;

  /**
   * Stores the views as given; bind is the only caller and passes the cast root plus the three
   * checked children.
   */
  private NewsListHorizontalLiveGobackSmallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoRollbackHint, @NonNull ImageView serviceListItemImage,
      @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.ivVideoRollbackHint = ivVideoRollbackHint;
    this.serviceListItemImage = serviceListItemImage;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListHorizontalLiveGobackSmallItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListHorizontalLiveGobackSmallItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false keeps the root detached; the explicit addView
    // below is the only attach step.
    View root = inflater.inflate(R.layout.news_list_horizontal_live_goback_small_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListHorizontalLiveGobackSmallItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The two ImageViews are checked separately by id, so a layout that renames either one fails
      // here rather than binding the wrong view.
      id = R.id.iv_video_rollback_hint;
      ImageView ivVideoRollbackHint = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRollbackHint == null) {
        break missingId;
      }

      id = R.id.service_list_item_image;
      ImageView serviceListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      return new NewsListHorizontalLiveGobackSmallItemBinding((ConstraintLayout) rootView,
          ivVideoRollbackHint, serviceListItemImage, serviceListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
