/*
 * Binds the news_list_item_not_picture_check layout, which puts a CheckBox and an embedded plain
 * news item inside a LinearLayout root. bind finds the check box, then finds the news_item child
 * and binds it with NewsListItemNotPictureBinding.bind, so the nested views are validated too. The
 * root also serves as serviceListItemLayout.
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

public final class NewsListItemNotPictureCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final NewsListItemNotPictureBinding newsItem;

  @NonNull
  public final LinearLayout serviceListItemLayout;

  private NewsListItemNotPictureCheckBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull NewsListItemNotPictureBinding newsItem,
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
  public static NewsListItemNotPictureCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemNotPictureCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_item_not_picture_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemNotPictureCheckBinding bind(@NonNull View rootView) {
    // Lookups run in order, checkbox then news_item, and id is left at whichever one was not found
    // when the block is exited.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.news_item;
      // news_item is fetched as a plain View because its children are resolved by the nested
      // binding, not here.
      View newsItem = ViewBindings.findChildViewById(rootView, id);
      if (newsItem == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there and names the inner view's ID, not one
      // of this method's IDs.
      NewsListItemNotPictureBinding binding_newsItem = NewsListItemNotPictureBinding.bind(newsItem);

      // Same object as rootView and not looked up, so it cannot fail.
      LinearLayout serviceListItemLayout = (LinearLayout) rootView;

      return new NewsListItemNotPictureCheckBinding((LinearLayout) rootView, checkbox,
          binding_newsItem, serviceListItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
