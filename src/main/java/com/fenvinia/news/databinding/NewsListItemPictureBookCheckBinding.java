/*
 * Binds a selectable variant of the picture book item: a LinearLayout root holding a CheckBox and
 * an included item view with id news_item. bind finds the checkbox, then finds news_item and binds
 * it with NewsListItemPictureBookBinding.bind, so the nested views are reached as
 * newsItem.serviceListItemTitle and so on.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsListItemPictureBookCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final NewsListItemPictureBookBinding newsItem;

  @NonNull
  public final LinearLayout serviceListItemLayout;

  private NewsListItemPictureBookCheckBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull NewsListItemPictureBookBinding newsItem,
      @NonNull LinearLayout serviceListItemLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.newsItem = newsItem;
    this.serviceListItemLayout = serviceListItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemPictureBookCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemPictureBookCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the outer layout is inflated; the nested item is part of that same inflation, and bind
    // wraps it.
    View root = inflater.inflate(R.layout.news_list_item_picture_book_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemPictureBookCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.news_item;
      // Looked up as a plain View because only the nested binding needs the concrete types.
      View newsItem = ViewBindings.findChildViewById(rootView, id);
      if (newsItem == null) {
        break missingId;
      }
      // A view missing inside news_item makes the nested bind throw, not this method's error path,
      // so the message names the inner id, such as news_image_left.
      NewsListItemPictureBookBinding binding_newsItem = NewsListItemPictureBookBinding.bind(newsItem);

      // Same object as the root; there is no lookup, so it cannot be reported missing.
      LinearLayout serviceListItemLayout = (LinearLayout) rootView;

      return new NewsListItemPictureBookCheckBinding((LinearLayout) rootView, checkbox,
          binding_newsItem, serviceListItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
