/*
 * Binds a news item layout that shows a title, three images (left, center, right), a
 * search-content text, and a bottom row with source and time. bind resolves nine children by id in
 * order and throws a NullPointerException naming the first missing one. The row container is not
 * looked up; it is taken as the root itself. The inflate overloads inflate the layout and feed it
 * to bind, and NewsListItemPictureBookCheckBinding also calls bind on a nested view of this
 * layout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvinia.news.R;

public final class NewsListItemPictureBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView contentSearch;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ShapeableImageView newsImageCenter;

  @NonNull
  public final ShapeableImageView newsImageLeft;

  @NonNull
  public final ShapeableImageView newsImageRight;

  /**
   * Refers to the same object as rootView; both are set from the view passed to bind.
   */
  @NonNull
  public final LinearLayout serviceListItem3Layout;

  @NonNull
  public final TextView serviceListItemPublicTime;

  @NonNull
  public final TextView serviceListItemSource;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsListItemPictureBookBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView contentSearch,
      @NonNull View dividingLine, @NonNull ShapeableImageView newsImageCenter,
      @NonNull ShapeableImageView newsImageLeft, @NonNull ShapeableImageView newsImageRight,
      @NonNull LinearLayout serviceListItem3Layout, @NonNull TextView serviceListItemPublicTime,
      @NonNull TextView serviceListItemSource, @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentSearch = contentSearch;
    this.dividingLine = dividingLine;
    this.newsImageCenter = newsImageCenter;
    this.newsImageLeft = newsImageLeft;
    this.newsImageRight = newsImageRight;
    this.serviceListItem3Layout = serviceListItem3Layout;
    this.serviceListItemPublicTime = serviceListItemPublicTime;
    this.serviceListItemSource = serviceListItemSource;
    this.serviceListItemTitle = serviceListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemPictureBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemPictureBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is always this item's LinearLayout; attachToParent
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.news_list_item_picture_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemPictureBookBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks to the throw below, with id still set to the resource
    // that failed.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_search;
      TextView contentSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentSearch == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.news_image_center;
      // The three images are typed as ShapeableImageView, so a view of another type under these
      // ids fails with ClassCastException at the assignment.
      ShapeableImageView newsImageCenter = ViewBindings.findChildViewById(rootView, id);
      if (newsImageCenter == null) {
        break missingId;
      }

      id = R.id.news_image_left;
      ShapeableImageView newsImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (newsImageLeft == null) {
        break missingId;
      }

      id = R.id.news_image_right;
      ShapeableImageView newsImageRight = ViewBindings.findChildViewById(rootView, id);
      if (newsImageRight == null) {
        break missingId;
      }

      // No lookup here: the root itself is this container, so it can never be reported missing.
      // Both casts on rootView require the layout's top view to be a LinearLayout.
      LinearLayout serviceListItem3Layout = (LinearLayout) rootView;

      id = R.id.service_list_item_public_time;
      TextView serviceListItemPublicTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemPublicTime == null) {
        break missingId;
      }

      id = R.id.service_list_item_source;
      TextView serviceListItemSource = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemSource == null) {
        break missingId;
      }

      id = R.id.service_list_item_title;
      TextView serviceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListItemTitle == null) {
        break missingId;
      }

      return new NewsListItemPictureBookBinding((LinearLayout) rootView, bottomLayout, contentSearch,
          dividingLine, newsImageCenter, newsImageLeft, newsImageRight, serviceListItem3Layout,
          serviceListItemPublicTime, serviceListItemSource, serviceListItemTitle);
    }
    // Builds the message from the resource name of the id that failed; for a missing
    // content_search the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
