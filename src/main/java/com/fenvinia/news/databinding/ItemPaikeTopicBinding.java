/*
 * Binds the item_paike_topic layout, holding a cover ImageView and four TextViews (des, name,
 * video count, zan number) under a RelativeLayout root. inflate builds the view tree and calls
 * bind; bind can also wrap a view inflated elsewhere. bind searches for each child by ID in a
 * fixed order inside a labeled block and, at the first lookup that returns null, breaks out with
 * id naming that view. The exception path after the block turns that ID into its resource name, so
 * exactly one missing view is reported per call even when several are absent.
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

public final class ItemPaikeTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final TextView tvZanNum;

  private ItemPaikeTopicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull TextView tvVideoCount,
      @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvVideoCount = tvVideoCount;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaikeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaikeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the parent's layout parameters while letting
    // the caller choose attachment; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_paike_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaikeTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      // The cover is checked first, so a layout missing both iv_cover and tv_des reports iv_cover.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_des;
      // Each found view is implicitly cast to the declared type, so a view with this ID that is
      // not a TextView throws ClassCastException rather than the missing-view exception.
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_videoCount;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      id = R.id.tv_zanNum;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so missing children
      // take precedence over a wrong root type.
      return new ItemPaikeTopicBinding((RelativeLayout) rootView, ivCover, tvDes, tvName,
          tvVideoCount, tvZanNum);
    }
    // id keeps the value set just before the failed lookup, e.g. tv_videoCount if the first three
    // children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
