/*
 * Binds the hot_topic_list_item layout, a RelativeLayout root holding a title TextView and an
 * ImageView, to typed fields. inflate builds the tree, and bind resolves both children, throwing
 * if either is absent so no instance carries a null field.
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

public final class HotTopicListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final ImageView titleNum;

  private HotTopicListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView serviceListItemTitle,
      @NonNull ImageView titleNum) {
    this.rootView = rootView;
    this.layout = layout;
    this.serviceListItemTitle = serviceListItemTitle;
    this.titleNum = titleNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the inflated root without attaching it; attaching happens by
    // hand, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.hot_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTopicListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as layout because a child lookup never returns rootView itself, so
      // layout and getRoot give the same view.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.title_num;
      // Here title_num must be an ImageView; the generic lookup casts at assignment, so a view of
      // another class under this ID throws ClassCastException.
      ImageView titleNum = ViewBindings.findChildViewById(rootView, id);
      if (titleNum == null) {
        break missingId;
      }

      return new HotTopicListItemBinding((RelativeLayout) rootView, layout, serviceListItemTitle,
          titleNum);
    }
    // Reports the first ID in lookup order whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
