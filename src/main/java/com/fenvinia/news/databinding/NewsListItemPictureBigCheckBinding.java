/*
 * Binds the news_list_item_picture_big_check layout, pairing a CheckBox with an embedded
 * big-picture news item inside a LinearLayout root. bind locates the check box and the news_item
 * child, then delegates to NewsListItemPictureBigBinding.bind, so all fifteen inner views are
 * required as well. The root is also exposed as serviceListItemLayout.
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

public final class NewsListItemPictureBigCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * newsItem is a full nested binding, so its views are reached as newsItem.videoplayer,
   * newsItem.serviceListItemTitle and so on, and its getRoot is the news_item view.
   */
  @NonNull
  public final NewsListItemPictureBigBinding newsItem;

  @NonNull
  public final LinearLayout serviceListItemLayout;

  private NewsListItemPictureBigCheckBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull NewsListItemPictureBigBinding newsItem,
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
  public static NewsListItemPictureBigCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemPictureBigCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_item_picture_big_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemPictureBigCheckBinding bind(@NonNull View rootView) {
    // Only checkbox and news_item are tracked in id; the nested views are checked by the inner
    // bind.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.news_item;
      View newsItem = ViewBindings.findChildViewById(rootView, id);
      if (newsItem == null) {
        break missingId;
      }
      // Exceptions from the nested bind name the inner missing ID. For example, a news_item
      // lacking its videoplayer reports videoplayer, not news_item.
      NewsListItemPictureBigBinding binding_newsItem = NewsListItemPictureBigBinding.bind(newsItem);

      // Same object as rootView and not looked up, so it cannot fail.
      LinearLayout serviceListItemLayout = (LinearLayout) rootView;

      return new NewsListItemPictureBigCheckBinding((LinearLayout) rootView, checkbox,
          binding_newsItem, serviceListItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
