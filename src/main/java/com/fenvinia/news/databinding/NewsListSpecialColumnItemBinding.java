/*
 * Binds the news_list_special_column_item layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds two ImageView and two TextView children by id and stores
 * them, with the RelativeLayout root, in one binding whose fields never change. Every lookup is
 * required, so removing or renaming one of those ids in the layout makes bind throw instead of
 * returning a binding with a null field.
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

public final class NewsListSpecialColumnItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemStyle;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView serviceListItemTitle;

  @NonNull
  public final TextView serviceMoreTv;

  private NewsListSpecialColumnItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemStyle, @NonNull ImageView moreIv,
      @NonNull TextView serviceListItemTitle, @NonNull TextView serviceMoreTv) {
    this.rootView = rootView;
    this.itemStyle = itemStyle;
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
  public static NewsListSpecialColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListSpecialColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters, while
    // the call still returns the item root rather than the parent. The root is then attached by
    // hand. When attachToParent is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.news_list_special_column_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListSpecialColumnItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the first view not found.
    // The views are checked in the order item_style, more_iv, service_list_item_title,
    // service_more_tv.
    missingId: {
      id = R.id.item_style;
      ImageView itemStyle = ViewBindings.findChildViewById(rootView, id);
      if (itemStyle == null) {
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

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new NewsListSpecialColumnItemBinding((RelativeLayout) rootView, itemStyle, moreIv,
          serviceListItemTitle, serviceMoreTv);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
