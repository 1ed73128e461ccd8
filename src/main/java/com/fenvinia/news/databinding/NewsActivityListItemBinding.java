/*
 * Binds the news_activity_list_item layout to a LinearLayout root and six child views: a plain
 * View, two ImageViews, a RecyclerView and two TextViews. inflate builds the tree and passes it to
 * bind. bind finds each child by id in declaration order and returns the binding only when all six
 * exist; otherwise it throws, naming the missing id.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsActivityListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final RecyclerView newsHorizontal;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView serviceMoreTv;

  private NewsActivityListItemBinding(@NonNull LinearLayout rootView, @NonNull View dividingLine,
      @NonNull ImageView iconIv, @NonNull ImageView moreIv, @NonNull RecyclerView newsHorizontal,
      @NonNull TextView serviceListItemTitle, @NonNull TextView serviceMoreTv) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.iconIv = iconIv;
    this.moreIv = moreIv;
    this.newsHorizontal = newsHorizontal;
    this.serviceListItemTitle = serviceListItemTitle;
    this.serviceMoreTv = serviceMoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // addView then runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.news_activity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityListItemBinding bind(@NonNull View rootView) {
    // id outlives the labelled block so that the failure path can name it.
    int id;
    missingId: {
      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      // Follows the same pattern as the lookups above: set id, look up, break on null. If
      // news_horizontal is missing, id stays R.id.news_horizontal and that name goes into the
      // exception.
      id = R.id.news_horizontal;
      RecyclerView newsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (newsHorizontal == null) {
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

      // Reached only after every lookup has succeeded; the root cast requires a LinearLayout root.
      return new NewsActivityListItemBinding((LinearLayout) rootView, dividingLine, iconIv, moreIv,
          newsHorizontal, serviceListItemTitle, serviceMoreTv);
    }
    // The thrown NullPointerException carries the resource name, such as the entry for
    // news_horizontal, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
