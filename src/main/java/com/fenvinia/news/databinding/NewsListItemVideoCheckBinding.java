/*
 * Binds the news_list_item_video_check layout, a LinearLayout row with a CheckBox beside an
 * included news item. bind finds the checkbox and the included view by id and wraps the included
 * view in the NewsListItemVideoBinding data binding. It returns a holder whose
 * serviceListItemLayout is the root itself.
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

public final class NewsListItemVideoCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final NewsListItemVideoBinding newsItem;

  @NonNull
  public final LinearLayout serviceListItemLayout;

  private NewsListItemVideoCheckBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull NewsListItemVideoBinding newsItem,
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
  public static NewsListItemVideoCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemVideoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_list_item_video_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemVideoCheckBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.news_item;
      // Looked up as a plain View because the included layout gets its own binding object rather
      // than a single typed widget.
      View newsItem = ViewBindings.findChildViewById(rootView, id);
      if (newsItem == null) {
        break missingId;
      }
      // Goes through the single-argument bind, so the default DataBindingComponent is used for the
      // nested binding.
      NewsListItemVideoBinding binding_newsItem = NewsListItemVideoBinding.bind(newsItem);

      // No lookup is done here because the root serves as serviceListItemLayout, so only the
      // checkbox and news_item ids can trigger the exception below.
      LinearLayout serviceListItemLayout = (LinearLayout) rootView;

      return new NewsListItemVideoCheckBinding((LinearLayout) rootView, checkbox, binding_newsItem,
          serviceListItemLayout);
    }
    // Reached only on failure; id names whichever of checkbox or news_item was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
