/*
 * Binds news_list_item_big_picture_video_check, a LinearLayout root holding a CheckBox and an
 * included big-picture video item. bind finds the checkbox and the news_item view, then passes the
 * nested view to NewsListItemBigPictureVideoBinding.bind. The item's sixteen children are
 * therefore reached through newsItem rather than through fields of this class.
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

public final class NewsListItemBigPictureVideoCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Holds a full nested binding rather than a plain View, so callers reach the item's children as
   * newsItem.videoplayer and the like.
   */
  @NonNull
  public final NewsListItemBigPictureVideoBinding newsItem;

  /**
   * Same object as rootView: bind takes it from the root instead of looking it up, so it always
   * equals getRoot().
   */
  @NonNull
  public final LinearLayout serviceListItemLayout;

  private NewsListItemBigPictureVideoCheckBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull NewsListItemBigPictureVideoBinding newsItem,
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
  public static NewsListItemBigPictureVideoCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemBigPictureVideoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params; attaching happens on the next lines and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.news_list_item_big_picture_video_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemBigPictureVideoCheckBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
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
      // If a child inside the nested item is missing, this call throws with that child's id, so a
      // failure here may name an id from the inner layout rather than from this one.
      NewsListItemBigPictureVideoBinding binding_newsItem = NewsListItemBigPictureVideoBinding.bind(newsItem);

      // No lookup is needed because the root view itself is this layout; a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout serviceListItemLayout = (LinearLayout) rootView;

      return new NewsListItemBigPictureVideoCheckBinding((LinearLayout) rootView, checkbox,
          binding_newsItem, serviceListItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
