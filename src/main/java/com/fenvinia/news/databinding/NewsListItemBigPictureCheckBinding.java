/*
 * Binds the news_list_item_big_picture_check layout, a LinearLayout root with a CheckBox and an
 * included news_item view that is bound as a NewsListItemBigPictureBinding. bind finds both
 * children, then binds the inner view with that class's own bind. A missing view inside news_item
 * therefore raises that class's NullPointerException rather than this one's. The root is exposed a
 * second time as serviceListItemLayout.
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

public final class NewsListItemBigPictureCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Nested binding for the included view; its getRoot() is the news_item view found in bind.
   */
  @NonNull
  public final NewsListItemBigPictureBinding newsItem;

  @NonNull
  public final LinearLayout serviceListItemLayout;

  private NewsListItemBigPictureCheckBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull NewsListItemBigPictureBinding newsItem,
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
  public static NewsListItemBigPictureCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemBigPictureCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_item_big_picture_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemBigPictureCheckBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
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
      // Runs the inner binding's full sequence of lookups; on a missing inner child it throws
      // before this method's error path can report anything.
      NewsListItemBigPictureBinding binding_newsItem = NewsListItemBigPictureBinding.bind(newsItem);

      // The root doubles as this container, cast only after both lookups have passed.
      LinearLayout serviceListItemLayout = (LinearLayout) rootView;

      return new NewsListItemBigPictureCheckBinding((LinearLayout) rootView, checkbox,
          binding_newsItem, serviceListItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
