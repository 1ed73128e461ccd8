/*
 * Holds direct references to the views of the news_detail_item_right layout, so callers can reach
 * them without repeated lookups. Both inflate overloads inflate that layout and finish in bind,
 * and bind can also be called on a view inflated elsewhere. bind resolves eight child views by id
 * in a fixed order and builds the holder only when every one is present. Otherwise it throws an
 * exception that names the first id it could not find.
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

public final class NewsDetailItemRightBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts whatever view it is given to LinearLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemStyle;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final TextView serviceListItemCommentCount;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final RelativeLayout topLine;

  @NonNull
  public final TextView tvTime;

  private NewsDetailItemRightBinding(@NonNull LinearLayout rootView, @NonNull View dividingLine,
      @NonNull TextView itemName, @NonNull TextView itemStyle, @NonNull ImageView newsImage,
      @NonNull TextView serviceListItemCommentCount, @NonNull TextView serviceListItemTitle,
      @NonNull RelativeLayout topLine, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.itemName = itemName;
    this.itemStyle = itemStyle;
    this.newsImage = newsImage;
    this.serviceListItemCommentCount = serviceListItemCommentCount;
    this.serviceListItemTitle = serviceListItemTitle;
    this.topLine = topLine;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. When attachToParent is true, the root is then added by hand, which needs a
    // non-null parent. Passing parent still lets the inflater build layout parameters suited to
    // it.
    View root = inflater.inflate(R.layout.news_detail_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailItemRightBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order. For example, if both item_style and tv_time are absent, id still
    // holds item_style when the break fires, so only item_style is reported.
    missingId: {
      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_style;
      TextView itemStyle = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.service_list_item_comment_count;
      TextView serviceListItemCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemCommentCount == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      id = R.id.top_line;
      RelativeLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new NewsDetailItemRightBinding((LinearLayout) rootView, dividingLine, itemName,
          itemStyle, newsImage, serviceListItemCommentCount, serviceListItemTitle, topLine, tvTime);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
