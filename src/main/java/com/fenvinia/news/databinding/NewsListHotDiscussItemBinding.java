/*
 * Wraps the news_list_hot_discuss_item layout, a RelativeLayout root with five required children
 * of three widget types. Inflation and binding share one path: both inflate overloads call bind,
 * which checks each child in turn. It builds the binding only when all five are present, and
 * otherwise throws with the missing id's resource name.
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

public final class NewsListHotDiscussItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemStyle;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView serviceMoreTv;

  private NewsListHotDiscussItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemStyle, @NonNull LinearLayout layoutMore, @NonNull ImageView moreIv,
      @NonNull TextView serviceListItemTitle, @NonNull TextView serviceMoreTv) {
    this.rootView = rootView;
    this.itemStyle = itemStyle;
    this.layoutMore = layoutMore;
    this.moreIv = moreIv;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceMoreTv = serviceMoreTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListHotDiscussItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListHotDiscussItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent matters even though attachment is deferred, because the root's layout_
    // attributes are resolved against it.
    View root = inflater.inflate(R.layout.news_list_hot_discuss_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListHotDiscussItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order item_style, layout_more, more_iv, service_list_item_title,
      // service_more_tv; if both more_iv and service_more_tv are absent, only more_iv is named in
      // the exception.
      id = R.id.item_style;
      ImageView itemStyle = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle == null) {
        break missingId;
      }

      id = R.id.layout_more;
      // The LinearLayout type is enforced by the implicit cast on assignment; a different view
      // with this id fails with ClassCastException, not the missing-view error.
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.service_more_tv;
      TextView serviceMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceMoreTv == null) {
        break missingId;
      }

      return new NewsListHotDiscussItemBinding((RelativeLayout) rootView, itemStyle, layoutMore,
          moreIv, serviceListItemTitle, serviceMoreTv);
    }
    // The message joins the fixed prefix with the full resource name, such as one ending in
    // :id/layout_more when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
