/*
 * Binds the news_list_item_not_picture layout, a LinearLayout root holding a search-content text,
 * a divider, and text views for time, source and title. inflate loads the layout and delegates to
 * bind. bind resolves each child by ID, stops at the first absent one and throws naming it, and
 * otherwise builds an immutable holder whose public fields expose the views.
 * NewsListItemNotPictureCheckBinding reuses bind on an embedded copy of this layout.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class NewsListItemNotPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentSearch;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final LinearLayout serviceListItemLayout;

  @NonNull
  public final TextView serviceListItemPublicTime;

  @NonNull
  public final TextView serviceListItemSource;

  @NonNull
  public final TextView serviceListItemTitle;

  private NewsListItemNotPictureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentSearch, @NonNull View dividingLine,
      @NonNull LinearLayout serviceListItemLayout, @NonNull TextView serviceListItemPublicTime,
      @NonNull TextView serviceListItemSource, @NonNull TextView serviceListItemTitle) {
    this.rootView = rootView;
    this.contentSearch = contentSearch;
    this.dividingLine = dividingLine;
    this.serviceListItemLayout = serviceListItemLayout;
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
  public static NewsListItemNotPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemNotPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching is done
    // separately so bind always receives the layout root. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.news_list_item_not_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemNotPictureBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested resource ID, so breaking out of the labeled
    // block leaves it pointing at the view that was absent.
    int id;
    missingId: {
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

      // serviceListItemLayout is the root itself, cast rather than looked up, so it can never
      // trigger the missing-ID path.
      LinearLayout serviceListItemLayout = (LinearLayout) rootView;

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

      return new NewsListItemNotPictureBinding((LinearLayout) rootView, contentSearch, dividingLine,
          serviceListItemLayout, serviceListItemPublicTime, serviceListItemSource,
          serviceListItemTitle);
    }
    // Reached only via break. For example, if content_search and dividing_line are found but
    // service_list_item_public_time is not, id holds the public-time ID and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
